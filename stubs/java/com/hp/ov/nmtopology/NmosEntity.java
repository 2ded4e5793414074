// Stand-in for the topology server's Java API (com.hp.ov.nmtopology): an object of the topology; not the real product.
package com.hp.ov.nmtopology;

import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * What nodes, interfaces and prefix groups share: their key (the ovwdb id), name, description,
 * statuses and the time of their last status change.
 */
public abstract class NmosEntity {

    private final ObjID objID;
    private final String name;
    private final String descr;
    private final ObjectStatus overallStatus;
    final ObjectStatus globalStatus;
    final ObjectStatus siteLocalStatus;
    private final Date statusChangeTime;

    NmosEntity(long id, String name, String descr, ObjectStatus overallStatus,
               ObjectStatus globalStatus, ObjectStatus siteLocalStatus, long changedEpochSecs) {
        this.objID = new ObjID(id);
        this.name = name;
        this.descr = descr;
        this.overallStatus = overallStatus;
        this.globalStatus = globalStatus;
        this.siteLocalStatus = siteLocalStatus;
        this.statusChangeTime = new Date(changedEpochSecs * 1000);
    }

    public ObjID getObjID() {
        return objID;
    }

    /** The ovwdb id, which is also the server's key. */
    public ObjID getNNMObjID() {
        return objID;
    }

    public String getName() {
        return name;
    }

    public String getDescr() {
        return descr;
    }

    public ObjectStatus getV6OverallStatus() {
        return overallStatus;
    }

    public Date getStatusChangeTime() {
        return statusChangeTime;
    }

    /** The IPv6 addresses monitored on this object; none unless it is a node or an interface. */
    List monitoredAddresses() {
        return Collections.EMPTY_LIST;
    }
}
