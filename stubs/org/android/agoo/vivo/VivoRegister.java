// Stand-in for the vivo channel of Umeng push (org.android.agoo.vivo, not served by any registry).
// There is no vendor push service to register with, so registering does nothing.
package org.android.agoo.vivo;

import android.content.Context;

public class VivoRegister {

    public static void register(Context context) {
    }
}
