/*
 * Builds a signed request for the novel config path and converts the reply into a
 * JsonResult<CfgGetResponse>. The constructor gathers device fields, signs them and fills the
 * inherited params list, which buildUrl combines with AppUrls.novelConfigPath. parse then converts
 * the body through a Gson TypeToken. It returns null for an empty body and throws NetException
 * with code 5 when conversion fails.
 */
package com.smart.app.jijia.novel.net.network.service;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.smart.app.jijia.novel.DebugLogUtil;
import com.smart.app.jijia.novel.net.network.NetException;

import app.novel.api.UrlBuilder;
import app.common.AppUrls;
import app.config.CfgGetResponse;
import app.config.JsonResult;
import app.net.BaseGetService;
import app.util.CommonUtils;
import app.util.DeviceInfo;
import app.util.DisplayUtil;
import util.SignUtil;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public class CfgGetService extends BaseGetService<JsonResult<CfgGetResponse>> {

    public CfgGetService(Context context) {
        super(context);

        DebugLogUtil.debug("ConfigService", "run request -> ");

        String imei = DeviceInfo.getEncodedImei(context);
        String deviceId = DeviceInfo.getDeviceId(context);
        String model = DisplayUtil.getDeviceModel();
        int api = Build.VERSION.SDK_INT;
        // Captured once here, so the t parameter and the signature input always hold the same
        // timestamp, fixed when the object is built rather than when the request runs.
        long t = System.currentTimeMillis();
        String sign = "YOUR_APP_ID";
        // The signature input joins the values with '&' in the order imei, deviceId, model, api,
        // t, then the constant; the result is upper-cased before it is sent as s.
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
    protected JsonResult<CfgGetResponse> parse(String json) throws NetException {

        if (TextUtils.isEmpty(json)) {
            DebugLogUtil.debug("ConfigService", "ad config parserJson empty.");
            return null;
        }

        try {
            TypeToken<JsonResult<CfgGetResponse>> typeToken = new TypeToken<JsonResult<CfgGetResponse>>() {
            };
            return CommonUtils.fromJson(json, typeToken.getType());
        } catch (Exception e) {
            throw new NetException(5);
        }
    }
}
