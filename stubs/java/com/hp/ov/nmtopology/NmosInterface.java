// Stand-in for the topology server's Java API (com.hp.ov.nmtopology): an interface; not the real product.
package com.hp.ov.nmtopology;

import java.util.ArrayList;
import java.util.List;

/**
 * An interface of a node, with its MAC address and its IPv6 addresses.
 */
public class NmosInterface extends NmosEntity {

    private final String physicalAddress;
    final List addresses = new ArrayList();

    NmosInterface(long id, String name, String descr, String physicalAddress,
                  ObjectStatus overall, ObjectStatus global, ObjectStatus site) {
        super(id, name, descr, overall, global, site, 0);
        this.physicalAddress = physicalAddress;
    }

    public String getPhysicalAddress() {
        return physicalAddress;
    }

    public int getNNMObjectID() {
        return (int) getNNMObjID().getLongValue();
    }

    List monitoredAddresses() {
        return addresses;
    }
}
