/*
 * Holds the two device identifiers, IMEI and OAID, that activation uploads are keyed on. isEmpty
 * is true only when both are null or empty, and toString supplies the text in upload log lines.
 */
package analytics;

import android.text.TextUtils;

import androidx.annotation.Nullable;

public class UniqueId {
    @Nullable
    public String imei;
    @Nullable
    public String oaid;

    @Nullable
    public String getImei() {
        return imei;
    }

    @Nullable
    public String getOaid() {
        return oaid;
    }

    public boolean isEmpty() {
        return TextUtils.isEmpty(imei) && TextUtils.isEmpty(oaid);
    }

    @Override
    public String toString() {
        return "UniqueId{" +
                "imei='" + imei + '\'' +
                ", oaid='" + oaid + '\'' +
                '}';
    }

}
