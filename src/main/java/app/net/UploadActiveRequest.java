package app.net;

import com.smart.app.jijia.novel.net.network.NetException;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import analytics.UniqueId;
import app.common.AppUrls;

/**
 * Reports an install as active: type 1 custom, 2 next day, 101 system. The result is the server's
 * code, 0 when it was taken.
 */
public class UploadActiveRequest extends BaseRequest<Integer> {

    public UploadActiveRequest(int type, UniqueId uid) {
        params.add(new BasicNameValuePair("type", String.valueOf(type)));
        params.add(new BasicNameValuePair("imei", uid.getImei()));
        params.add(new BasicNameValuePair("oaid", uid.getOaid()));
    }

    @Override
    protected String buildUrl() throws NetException {
        return buildPostUrl() + "?" + formatParams(params);
    }

    @Override
    protected String buildPostUrl() throws NetException {
        return AppUrls.navBaseUrl + AppUrls.uploadActivePath;
    }

    @Override
    protected Integer parse(String json) throws NetException {
        try {
            // A body without "code" counts as a failure.
            return new JSONObject(json == null ? "" : json).optInt("code", -1);
        } catch (JSONException e) {
            throw new NetException(5, e);
        }
    }
}
