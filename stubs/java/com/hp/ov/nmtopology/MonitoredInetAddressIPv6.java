// Stand-in for the topology server's Java API (com.hp.ov.nmtopology): a monitored IPv6 address; not the real product.
package com.hp.ov.nmtopology;

import java.util.List;

/**
 * An IPv6 address that the server monitors: its own key, its ping status, the prefix group it
 * belongs to (null for none) and its DNS names.
 */
public class MonitoredInetAddressIPv6 extends InetAddressIPv6 {

    private final ObjID addressID;
    private final ObjID subnetID;
    private final ObjectStatus pingStatus;
    final List dnsNames;

    MonitoredInetAddressIPv6(long id, String address, int scope, ObjID subnetID,
                             ObjectStatus pingStatus, List dnsNames) {
        super(address, scope);
        this.addressID = new ObjID(id);
        this.subnetID = subnetID;
        this.pingStatus = pingStatus;
        this.dnsNames = dnsNames;
    }

    public ObjID getAddressID() {
        return addressID;
    }

    public ObjID getSubnetID() {
        return subnetID;
    }

    public ObjectStatus getPingStatus() {
        return pingStatus;
    }
}
