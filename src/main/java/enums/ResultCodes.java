/*
 * Builds the status-to-code table once, in a static block, indexed by Status ordinals.
 */
package enums;

import common.Status;

/**
 * Maps a Resource status to the code the observers switch on: 1 = success, 2 = error, 0 otherwise.
 */
public final class ResultCodes {
    public static final int[] CODES;

    static {
        // Sized by Status.values(), so LOADING and any other status keep the default 0.
        int[] codes = new int[Status.values().length];
        codes[Status.SUCCESS.ordinal()] = 1;
        codes[Status.ERROR.ordinal()] = 2;
        CODES = codes;
    }

    public static int toCode(Status status) {
        return CODES[status.ordinal()];
    }
}
