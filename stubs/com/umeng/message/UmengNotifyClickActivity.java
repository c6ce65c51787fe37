// Stand-in for Umeng push's UmengNotifyClickActivity (com.umeng.message; the push SDK served on
// Maven Central, 6.0.1, predates the API the code calls). A vendor channel opens this activity
// with the message JSON in the "body" extra; the activity reads it and hands it to onMessage. An
// intent without a readable message closes the activity.
package com.umeng.message;

import android.app.Activity;
import android.os.Bundle;

import com.umeng.message.entity.UMessage;

import org.json.JSONObject;

public class UmengNotifyClickActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UMessage message = null;
        String body = getIntent() != null ? getIntent().getStringExtra("body") : null;
        if (body != null) {
            try {
                message = new UMessage(new JSONObject(body));
            } catch (Exception ignored) {
            }
        }
        if (message != null) {
            onMessage(message);
        } else {
            finish();
        }
    }

    protected void onMessage(UMessage message) {
    }
}
