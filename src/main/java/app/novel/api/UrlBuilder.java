/*
 * Builds complete GET URLs from a base URL chosen by environment, a path, the device's common
 * parameters and optional caller parameters. Parameters are form-encoded in UTF-8 by Apache's
 * URLEncodedUtils.
 */
package app.novel.api;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.smart.app.jijia.novel.MyApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.common.AppUrls;
import app.util.DeviceInfo;
import app.util.DisplayUtil;
import app.util.EnvironmentUtil;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

public class UrlBuilder {

    /**
     * A null list gives an empty string, and null pairs are skipped. The output is name=value
     * pairs joined by &, with spaces encoded as +.
     */
    private static String encodeParams(List<? extends NameValuePair> params, String encoding) {
        List<NameValuePair> validParams = new ArrayList<>();
        if (params != null) {
            // Drop pairs whose value is empty
            for (NameValuePair nameValuePair : params) {
                if (nameValuePair != null && !TextUtils.isEmpty(nameValuePair.getValue())) {
                    validParams.add(nameValuePair);
                }
            }
        }
        return URLEncodedUtils.format(validParams, "utf-8");
    }

    /**
     * Common parameters come first in this fixed order. Any whose value is empty, such as a blank
     * channel, are dropped by encodeParams.
     */
    private static String buildCommonParams(Context context) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("dn", DisplayUtil.getDeviceName()));
        params.add(new BasicNameValuePair("d", String.valueOf(Build.VERSION.SDK_INT)));
        params.add(new BasicNameValuePair("ch", MyApplication.getChannel()));
        params.add(new BasicNameValuePair("lan", Locale.getDefault().getLanguage()));
        params.add(new BasicNameValuePair("mcc", DeviceInfo.getChannel(context)));
        params.add(new BasicNameValuePair("f", String.valueOf(8020000)));
        params.add(new BasicNameValuePair("brand", String.valueOf(Build.BRAND)));

        return encodeParams(params, "utf-8");
    }

    /**
     * Returns the test server base URL when EnvironmentUtil.isTestServer() is true, and the
     * production one otherwise.
     */
    private static String getBaseUrl() {
        String baseUrl = "";
        if (TextUtils.isEmpty(baseUrl)) {
            baseUrl = EnvironmentUtil.isTestServer() ? AppUrls.tNavBaseUrl : AppUrls.navBaseUrl;
        }
        return baseUrl;
    }

    /**
     * Build GET request url
     */
    public static String buildUrl(Context context, String url, List<NameValuePair> paramList) {
        // The path is appended directly after the base URL, so the two must join correctly without
        // an added slash. For example, path "a.do" with the pair (id, 7) gives base +
        // "a.do?dn=...&brand=...&id=7"; a null or empty list adds no trailing &.
        String baseUrl = getBaseUrl();
        return baseUrl
                + url
                + "?"
                + buildCommonParams(context)
                + ((paramList != null && paramList.size() > 0) ? ("&" + encodeParams(paramList, "utf-8")) : "")
                ;
    }

}
