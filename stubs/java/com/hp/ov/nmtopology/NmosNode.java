// Stand-in for the topology server's Java API (com.hp.ov.nmtopology): a node; not the real product.
package com.hp.ov.nmtopology;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A node and its interfaces. Nodes sort by name and are equal by their key.
 */
public class NmosNode extends NmosEntity implements Comparable {

    private final Boolean router;
    private final Boolean manageable;
    final Map interfaces = new LinkedHashMap();

    NmosNode(long id, String name, String descr, Boolean router, Boolean manageable,
             ObjectStatus overall, ObjectStatus global, ObjectStatus site, long changed) {
        super(id, name, descr, overall, global, site, changed);
        this.router = router;
        this.manageable = manageable;
    }

    /** Null where the topology doesn't tell whether the node routes or can be managed. */
    public Map getCapabilities() {
        if (router == null && manageable == null)
            return null;
        Map capabilities = new LinkedHashMap();
        capabilities.put("router", Boolean.valueOf(isRouter()));
        capabilities.put("manageable", Boolean.valueOf(isManageable()));
        return capabilities;
    }

    public boolean isRouter() {
        return Boolean.TRUE.equals(router);
    }

    public boolean isManageable() {
        return Boolean.TRUE.equals(manageable);
    }

    /** The node's interfaces by their key. */
    public Map getInterfaces() throws NmosTopoAPIException {
        return new LinkedHashMap(interfaces);
    }

    public int getNNMObjectId() {
        return (int) getNNMObjID().getLongValue();
    }

    List monitoredAddresses() {
        List addresses = new ArrayList();
        for (Iterator it = interfaces.values().iterator(); it.hasNext();)
            addresses.addAll(((NmosInterface) it.next()).monitoredAddresses());
        return addresses;
    }

    public int compareTo(Object o) {
        return getName().compareTo(((NmosNode) o).getName());
    }

    public boolean equals(Object o) {
        return (o instanceof NmosNode) && getObjID().equals(((NmosNode) o).getObjID());
    }

    public int hashCode() {
        return getObjID().hashCode();
    }
}
