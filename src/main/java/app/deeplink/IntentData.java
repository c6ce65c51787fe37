/*
 * Holds an Intent together with a JSONObject parsed from the given string.
 */
package app.deeplink;

import android.content.Intent;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class IntentData {
    public Intent intent;
    public JSONObject json;

    public IntentData(String str, Intent intent) {
        // Null, empty or unparsable text leaves json null; the intent is stored regardless.
        if(!TextUtils.isEmpty(str))
            try {
                json = new JSONObject(str);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        this.intent = intent;
    }
}
