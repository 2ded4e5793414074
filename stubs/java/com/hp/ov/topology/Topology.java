// Stand-in for the topology console's web framework (com.hp.ov.topology): status numbers of topology objects; not the real product.
package com.hp.ov.topology;

import com.hp.ov.nmtopology.NmosEntity;
import com.hp.ov.nmtopology.ObjectStatus;

/**
 * Turns the server's statuses into the status numbers that pages and maps show (ObjectStatus's
 * numbering).
 */
public final class Topology {

    private Topology() {
    }

    /** The status number; a null status gives ObjectStatus.NO_STATUS. */
    public static int getPolledStatusNum(NmosEntity entity, ObjectStatus status) {
        return (status == null) ? ObjectStatus.NO_STATUS : getPolledStatusNum(entity, status.getStatus());
    }

    /** A number outside the numbering gives ObjectStatus.UNKNOWN. */
    public static int getPolledStatusNum(NmosEntity entity, int status) {
        return ObjectStatus.isValid(status) ? status : ObjectStatus.UNKNOWN;
    }
}
