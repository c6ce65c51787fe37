package app.flags;

import android.text.TextUtils;

import com.baidu.util.Base64Encoder;

import encoding.IntStringEncoder;

public class ToggleState {
    public String value;

    public ToggleState() {
        int ready = Base64Encoder.a();
        // A zero result marks the toggle as on; any other code is encoded and stored instead.
        value = ready == 0 ? "1" : IntStringEncoder.encode(ready, "");
    }

    /**
     * Enabled only when the constructor stored "1", meaning Base64Encoder.a() returned zero.
     */
    public boolean isEnabled() {
        return TextUtils.equals(value, "1");
    }
}
