// Stand-in for the topology server's Java API (com.hp.ov.nmtopology): the IPv6 monitoring data of a node or interface; not the real product.
package com.hp.ov.nmtopology;

import java.util.ArrayList;
import java.util.List;

public class MonitoredIPv6Aspect {

    private final NmosEntity entity;

    MonitoredIPv6Aspect(NmosEntity entity) {
        this.entity = entity;
    }

    public ObjectStatus getGlobalStatus() {
        return entity.globalStatus;
    }

    public ObjectStatus getSiteLocalStatus() {
        return entity.siteLocalStatus;
    }

    /** An interface's own addresses; a node's from all its interfaces. */
    public List getMonitoredIPv6Addresses() throws NmosTopoAPIException {
        return new ArrayList(entity.monitoredAddresses());
    }
}
