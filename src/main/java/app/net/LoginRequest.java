/*
 * A login call that adds aid, loginMode and token to the common parameters and parses the answer
 * as a JsonResult of LoginInfo.
 */
package app.net;

import com.google.gson.reflect.TypeToken;
import com.smart.app.jijia.novel.entity.LoginInfo;

import org.apache.http.message.BasicNameValuePair;

import app.common.AppUrls;
import app.config.JsonResult;

/**
 * Logs in (mode 0 visitor, 1 WeChat with its token) and answers the user id.
 */
public class LoginRequest extends CommonParamsRequest<JsonResult<LoginInfo>> {

    public LoginRequest(String aid, int loginMode, String token) {
        // The anonymous TypeToken subclass keeps the generic type, so Gson knows what to build for
        // data.
        super(AppUrls.loginPath, new TypeToken<JsonResult<LoginInfo>>() {
        }.getType());
        params.add(new BasicNameValuePair("aid", aid));
        params.add(new BasicNameValuePair("loginMode", String.valueOf(loginMode)));
        // formatParams drops a null or empty token, so it is then not sent at all.
        params.add(new BasicNameValuePair("token", token));
    }
}
