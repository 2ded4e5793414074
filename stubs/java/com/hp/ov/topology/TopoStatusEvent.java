// Stand-in for the topology console's web framework (com.hp.ov.topology): a status event of the topology server; not the real product.
package com.hp.ov.topology;

/**
 * A status change of a node or interface: its specific event number, the object's ovwdb id, the new
 * status number, the extra data VB5 (the change time, as the server sends it) and the time it was
 * sent, in seconds since 1970.
 */
public class TopoStatusEvent {

    private final int specificEvent;
    private final int ovwId;
    private final int status;
    private final String extraDataVB5;
    private final long sentTimeEpocSecs;

    public TopoStatusEvent(int specificEvent, int ovwId, int status, String extraDataVB5, long sentTimeEpocSecs) {
        this.specificEvent = specificEvent;
        this.ovwId = ovwId;
        this.status = status;
        this.extraDataVB5 = extraDataVB5;
        this.sentTimeEpocSecs = sentTimeEpocSecs;
    }

    public int getSpecificEvent() {
        return specificEvent;
    }

    public int getOvwIdForNodeOrIface() {
        return ovwId;
    }

    public int getStatus() {
        return status;
    }

    public String getExtraDataVB5() {
        return extraDataVB5;
    }

    public long getSentTimeEpocSecs() {
        return sentTimeEpocSecs;
    }

    public String toString() {
        return "event " + specificEvent + " ovwId " + ovwId + " status " + status + " VB5 " + extraDataVB5
            + " sent " + sentTimeEpocSecs;
    }
}
