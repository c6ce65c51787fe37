/*
 * Requests the novel config data with signed device parameters and, on a success response, caches
 * and applies it. parse reads the JSON code field. When it is 0, parse stores the fetch time, the
 * raw body and the current version name in PrefsHelper, then hands the body to
 * ConfigHelper.parseConfig. Every non-empty body is returned unchanged, so callers get it even
 * when code is nonzero or parsing fails.
 */
package com.smart.app.jijia.novel.net.network.service;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.smart.app.jijia.novel.DebugLogUtil;
import com.smart.app.jijia.novel.MyApplication;
import com.smart.app.jijia.novel.net.network.NetException;

import app.novel.api.ConfigHelper;
import app.novel.api.UrlBuilder;
import app.common.AppUrls;
import app.net.BaseGetService;
import app.prefs.PrefsHelper;
import app.util.VersionUtils;
import app.util.DeviceInfo;
import app.util.DisplayUtil;
import util.SignUtil;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * 小说配置数据请求
 */
public class JJNovelConfigDataGetServive extends BaseGetService<String> {

    public JJNovelConfigDataGetServive(Context context) {
        super(context);

        DebugLogUtil.debug("AdConfigDataGetServive", "run request -> ");

        String imei = DeviceInfo.getEncodedImei(context);
        String deviceId = DeviceInfo.getDeviceId(context);
        String model = DisplayUtil.getDeviceModel();
        int api = Build.VERSION.SDK_INT;
        // One timestamp feeds both the t parameter and the signature input, and it is fixed at
        // construction.
        long t = System.currentTimeMillis();
        String sign = "YOUR_APP_ID";
        String s = SignUtil.sign(imei + "&" + deviceId + "&" + model + "&" + api + "&" + t + "&" + sign);

        String appId = "YOUR_APP_ID";
        params = new ArrayList<>();
        params.add(new BasicNameValuePair("aid", appId));
        params.add(new BasicNameValuePair("u", imei));
        params.add(new BasicNameValuePair("v", deviceId));
        params.add(new BasicNameValuePair("model", model));
        params.add(new BasicNameValuePair("d", String.valueOf(api)));
        params.add(new BasicNameValuePair("t", String.valueOf(t)));
        params.add(new BasicNameValuePair("sv", String.valueOf(1)));
        params.add(new BasicNameValuePair("ploy", "1"));
        params.add(new BasicNameValuePair("s", s.toUpperCase()));

    }

    @Override
    protected String buildUrl() throws NetException {
        return UrlBuilder.buildUrl(context, AppUrls.novelConfigPath, params);
    }

    @Override
    protected String parse(String json) throws NetException {
        if (TextUtils.isEmpty(json)) {
            DebugLogUtil.debug("AdConfigDataGetServive", "ad config parserJson empty.");
            return null;
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            // A missing code field becomes -1, so only an explicit 0 counts as success; for
            // example {"code":1} is returned without touching the stored config.
            int code = jsonObject.optInt("code", -1);
            if (code == 0) {
                DebugLogUtil.debug("AdConfigDataGetServive", "jjNovel config parserJson ");
                // Preferences are written before parseConfig runs, so if parseConfig throws, the
                // new body and time are already saved even though the catch below logs an error.
                PrefsHelper.putLong("last_get_jjnovel_time", System.currentTimeMillis());
                PrefsHelper.putString("jj_novel_config_data", json);

                PrefsHelper.putString("current_versionname", VersionUtils.getVersionName(MyApplication.getInstance().getApplicationContext()));
                ConfigHelper.parseConfig(MyApplication.getInstance().getApplicationContext(), json);
            }

        } catch (Exception e1) {
            // Errors are only logged; malformed text such as "abc" still reaches the return below.
            e1.printStackTrace();
            DebugLogUtil.error("AdConfigDataGetServive", "config parserJson error : " + e1);
        }
        return json;
    }
}
