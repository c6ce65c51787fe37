package com.smart.app.jijia.novel.minors;

/**
 * The minors-mode state, kept as JSON under the "minors_mode" preference.
 */
public class MmParams {
    /** The 4-digit code, null when none is set. */
    public String password;
    public boolean minorsMode;
    /** The day (yyyy-MM-dd) a forgotten-password request was made; the mode ends on a later day. */
    public String forgotPasswordEndDate;
    public long forgotPasswordElapsedRealtime;
    /** The day the dialog last showed itself. */
    public String lastDate;
    public int dialogAutoShowCount;
    /** The user chose never to be asked again. */
    public boolean notPrompt;
}
