// Stand-in for the topology server's Java API (com.hp.ov.nmtopology): its query error; not the real product.
package com.hp.ov.nmtopology;

/**
 * A failed query. DATABASE_ERROR is what the server answers when its topology can't be read;
 * NOT_FOUND is what it answers for an object it doesn't hold.
 */
public class NmosTopoAPIException extends Exception {

    public static final int DATABASE_ERROR = 1;
    public static final int NOT_FOUND = 4;

    private final APIStatus apiStatus;

    public NmosTopoAPIException(int status, String message) {
        super(message);
        apiStatus = new APIStatus(status, message);
    }

    public APIStatus getAPIStatus() {
        return apiStatus;
    }

    /** The status code of a failed query, with its text. */
    public static class APIStatus {
        private final int status;
        private final String text;

        APIStatus(int status, String text) {
            this.status = status;
            this.text = text;
        }

        public int getStatus() {
            return status;
        }

        public String toString() {
            return "status " + status + ": " + text;
        }
    }
}
