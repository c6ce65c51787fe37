package app.net;

import android.text.TextUtils;

import com.smart.app.jijia.novel.net.network.NetException;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.ssl.SslHelper;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * A blocking HTTP request whose body is parsed into T. Run it off the main thread.
 * Failures arrive as NetException: code 1 request error, 2 timeout, 4 HTTP status (in
 * extraCode), 5 a body that cannot be parsed.
 */
public abstract class BaseRequest<T> {
    private static final MediaType FORM = MediaType.get("application/x-www-form-urlencoded; charset=utf-8");
    private static OkHttpClient client;

    /**
     * Query (GET) or form (POST) fields; pairs with an empty value are not sent.
     */
    protected List<NameValuePair> params = new ArrayList<>();

    /**
     * Full URL of a GET, with its query.
     */
    protected abstract String buildUrl() throws NetException;

    protected abstract T parse(String json) throws NetException;

    /**
     * URL of a POST, whose fields go in the body. The GET URL unless a request says otherwise.
     */
    protected String buildPostUrl() throws NetException {
        return buildUrl();
    }

    public T execute() throws NetException {
        return parse(call(new Request.Builder().url(checkUrl(buildUrl())).get()));
    }

    public T executePost() throws NetException {
        RequestBody body = RequestBody.create(FORM, formatParams(params));
        return parse(call(new Request.Builder().url(checkUrl(buildPostUrl())).post(body)));
    }

    /**
     * Url-encodes the pairs that have a value, e.g. "a=1&b=x+y".
     */
    protected static String formatParams(List<NameValuePair> pairs) {
        List<NameValuePair> valid = new ArrayList<>();
        if (pairs != null) {
            for (NameValuePair pair : pairs) {
                if (pair != null && !TextUtils.isEmpty(pair.getValue())) {
                    valid.add(pair);
                }
            }
        }
        return URLEncodedUtils.format(valid, "utf-8");
    }

    private static String checkUrl(String url) throws NetException {
        if (url == null || !(url.startsWith("http://") || url.startsWith("https://"))) {
            throw new NetException(1, "bad url: " + url);
        }
        return url;
    }

    private static String call(Request.Builder builder) throws NetException {
        try (Response response = getClient().newCall(builder.build()).execute()) {
            if (!response.isSuccessful()) {
                throw new NetException(4, response.code());
            }
            ResponseBody body = response.body();
            return body != null ? body.string() : null;
        } catch (InterruptedIOException e) {
            // SocketTimeoutException and OkHttp's call timeout
            throw new NetException(2, e);
        } catch (IOException e) {
            throw new NetException(1, e);
        }
    }

    private static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(15L, TimeUnit.SECONDS)
                    .writeTimeout(15L, TimeUnit.SECONDS)
                    .readTimeout(15L, TimeUnit.SECONDS)
                    .sslSocketFactory(SslHelper.getSocketFactory(), SslHelper.getTrustManager())
                    .hostnameVerifier(SslHelper.getHostnameVerifier())
                    .build();
        }
        return client;
    }
}
