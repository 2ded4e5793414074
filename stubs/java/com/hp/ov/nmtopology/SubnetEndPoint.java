// Stand-in for the topology server's Java API (com.hp.ov.nmtopology): a prefix group's end point; not the real product.
package com.hp.ov.nmtopology;

/**
 * One address in a prefix group: the keys of its node, its interface and the address itself.
 */
public class SubnetEndPoint {

    private final ObjID nodeID;
    private final ObjID ifID;
    private final ObjID addressID;

    SubnetEndPoint(ObjID nodeID, ObjID ifID, ObjID addressID) {
        this.nodeID = nodeID;
        this.ifID = ifID;
        this.addressID = addressID;
    }

    public ObjID getNodeID() {
        return nodeID;
    }

    public ObjID getIFID() {
        return ifID;
    }

    public ObjID getAddressID() {
        return addressID;
    }
}
