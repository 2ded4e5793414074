// Stand-in for the topology console's web framework (com.hp.ov.topology): debug logging; not the real product.
package com.hp.ov.topology;

/**
 * Log lines to standard error, up to the level that the system property "debug.level" sets
 * (1 error, 2 warning, 3 status, 4 info, 5 debug; warning unless set).
 */
public final class Debug {

    public static final int ERROR = 1;
    public static final int WARNING = 2;
    public static final int STATUS = 3;
    public static final int INFO = 4;
    public static final int DBG = 5;

    private static final String[] LEVEL_NAMES = { "", "ERROR", "WARNING", "STATUS", "INFO", "DEBUG" };

    private static final int level = Integer.getInteger("debug.level", WARNING).intValue();

    private Debug() {
    }

    public static boolean isDbg() {
        return level >= DBG;
    }

    public static boolean isInfo() {
        return level >= INFO;
    }

    public static boolean isStatus() {
        return level >= STATUS;
    }

    private static void log(int lineLevel, String msg) {
        if (level >= lineLevel)
            System.err.println(LEVEL_NAMES[lineLevel] + ": " + msg);
    }

    public static void debug(String msg) {
        log(DBG, msg);
    }

    public static void info(String msg) {
        log(INFO, msg);
    }

    public static void status(String msg) {
        log(STATUS, msg);
    }

    public static void warning(String msg) {
        log(WARNING, msg);
    }

    public static void error(String msg) {
        log(ERROR, msg);
    }

    /** Logs the message with the exception's stack trace, at status level. */
    public static void printStackTraceForStatus(String msg, Throwable t) {
        if (isStatus()) {
            log(STATUS, msg);
            t.printStackTrace();
        }
    }
}
