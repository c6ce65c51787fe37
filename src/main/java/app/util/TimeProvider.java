package app.util;

import java.util.Date;

public class TimeProvider {

    /**
     * The current wall-clock time.
     */
    public static Date now() {
        return new Date(System.currentTimeMillis());
    }
}
