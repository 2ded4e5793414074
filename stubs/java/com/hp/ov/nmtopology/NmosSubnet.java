// Stand-in for the topology server's Java API (com.hp.ov.nmtopology): a prefix group; not the real product.
package com.hp.ov.nmtopology;

import java.util.ArrayList;
import java.util.List;

/**
 * A prefix group: an IPv6 address pool. Its end points are the addresses that name it; its scope
 * is theirs.
 */
public class NmosSubnet extends NmosEntity {

    final List endPoints = new ArrayList();
    int scope;

    NmosSubnet(long id, String name, String descr, ObjectStatus overall, long changed) {
        super(id, name, descr, overall, null, null, changed);
    }

    public List getSubnetEndPoints() {
        return new ArrayList(endPoints);
    }
}
