// Stand-in for the result codes of the MSA OAID SDK's InitSdk (com.bun.miitmdid, served by no
// registry).
package com.bun.miitmdid.core;

public class ErrorCode {
    public static final int INIT_ERROR_DEVICE_NOSUPPORT = 1008612;
    /** The ids come later through the listener. */
    public static final int INIT_ERROR_RESULT_DELAY = 1008614;
}
