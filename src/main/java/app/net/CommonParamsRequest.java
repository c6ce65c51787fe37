package app.net;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.smart.app.jijia.novel.net.network.NetException;

import org.apache.http.message.BasicNameValuePair;

import java.lang.reflect.Type;
import java.util.Map;

import app.common.AppUrls;
import app.novel.api.NetworkClient;

/**
 * A request to the REST API that carries the common parameters (NetworkClient.getCommonParams)
 * besides its own, and parses the JSON answer into T. execute() sends them as a GET query,
 * executePost() as a form body.
 */
public abstract class CommonParamsRequest<T> extends BaseRequest<T> {
    /**
     * Same rule as the Retrofit client: only @Expose fields are read and written.
     */
    protected static final Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();

    private final String path;
    private final Type resultType;

    protected CommonParamsRequest(String path, Type resultType) {
        this.path = path;
        this.resultType = resultType;
        for (Map.Entry<String, String> entry : NetworkClient.getCommonParams().entrySet()) {
            params.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
        }
    }

    @Override
    protected String buildUrl() throws NetException {
        return buildPostUrl() + "?" + formatParams(params);
    }

    @Override
    protected String buildPostUrl() throws NetException {
        return AppUrls.navBaseUrl + path;
    }

    @Override
    protected T parse(String json) throws NetException {
        try {
            return gson.fromJson(json, resultType);
        } catch (JsonParseException e) {
            throw new NetException(5, e);
        }
    }
}
