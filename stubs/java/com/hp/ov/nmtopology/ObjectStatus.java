// Stand-in for the topology server's Java API (com.hp.ov.nmtopology): a status value; not the real product.
package com.hp.ov.nmtopology;

/**
 * A status as the server keeps it. The numbering below is the one numbering of statuses used by
 * the server, the console framework, the map's objects and the status events.
 */
public class ObjectStatus {

    public static final int NO_STATUS = 0;
    public static final int NORMAL = 1;
    public static final int UNKNOWN = 2;
    public static final int WARNING = 3;
    public static final int MINOR = 4;
    public static final int MAJOR = 5;
    public static final int CRITICAL = 6;

    private static final String[] NAMES = {
        "No Status", "Normal", "Unknown", "Warning", "Minor", "Major", "Critical"
    };

    private final int status;

    public ObjectStatus(int status) {
        this.status = status;
    }

    /** The status number. */
    public int getStatus() {
        return status;
    }

    public String toString() {
        return getName(status);
    }

    public static boolean isValid(int status) {
        return status >= 0 && status < NAMES.length;
    }

    /** The English name of a status number; a number outside the numbering is "Unknown". */
    public static String getName(int status) {
        return NAMES[isValid(status) ? status : UNKNOWN];
    }

    /** The status named by the topology file, or null where the file gives none. */
    static ObjectStatus parse(String name) {
        if (name == null || name.length() == 0)
            return null;
        for (int i = 0; i < NAMES.length; i++) {
            if (NAMES[i].equalsIgnoreCase(name))
                return new ObjectStatus(i);
        }
        throw new IllegalArgumentException("unknown status \"" + name + "\"");
    }
}
