/*
 * Fetches focus-image data for the eggplant focus path using signed device parameters; on a
 * success code it caches the data and passes it to ConfigHelper.parseFocusImages. An empty body
 * gives null. Any other body is returned as received, whether it succeeded, failed the code check
 * or failed to parse, since errors are caught and only logged.
 */
package com.smart.app.jijia.novel.net.network.service;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.smart.app.jijia.novel.DebugLogUtil;
import com.smart.app.jijia.novel.net.network.NetException;

import app.novel.api.ConfigHelper;
import app.novel.api.UrlBuilder;
import app.common.AppUrls;
import app.net.BaseGetService;
import app.prefs.PrefsHelper;
import app.util.DeviceInfo;
import app.util.DisplayUtil;
import util.SignUtil;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * 获取焦点图数据
 */
public class JJNovelFocusImageDataGetServive extends BaseGetService<String> {


    public JJNovelFocusImageDataGetServive(Context context) {
        super(context);

        DebugLogUtil.debug("JJNovelFocusImageDataGetServive", "run request -> ");

        String imei = DeviceInfo.getEncodedImei(context);
        String deviceId = DeviceInfo.getDeviceId(context);
        String model = DisplayUtil.getDeviceModel();
        int api = Build.VERSION.SDK_INT;
        // Shared by the t parameter and the signature input; because params are built here, the
        // timestamp reflects construction time.
        long t = System.currentTimeMillis();
        String sign = "YOUR_APP_ID";
        // The input joins imei, deviceId, model, api, t and the constant with '&'; the upper-cased
        // result becomes the s parameter.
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
        // Differs from the config request only in the path; the params list built by the
        // constructor is passed along.
        return UrlBuilder.buildUrl(context, AppUrls.eggplantFocusPath, params);
    }

    @Override
    protected String parse(String json) throws NetException {
        if (TextUtils.isEmpty(json)) {
            DebugLogUtil.debug("JJNovelFocusImageDataGetServive", "ad config parserJson empty.");
            return null;
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            // An absent code defaults to -1, so only code 0 stores last_get_jjnovel_focusdata_time
            // and jj_novel_focus_image before parseFocusImages runs.
            int code = jsonObject.optInt("code", -1);
            if (code == 0) {
                DebugLogUtil.debug("JJNovelFocusImageDataGetServive", "jjNovel config parserJson ");
                PrefsHelper.putLong("last_get_jjnovel_focusdata_time", System.currentTimeMillis());
                PrefsHelper.putString("jj_novel_focus_image", json);
                ConfigHelper.parseFocusImages(json);
            }

        } catch (Exception e) {
            e.printStackTrace();
            DebugLogUtil.error("JJNovelFocusImageDataGetServive", "config parserJson error : " + e.getLocalizedMessage());
        }
        return json;
    }

}
