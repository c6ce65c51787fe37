/*
 * Provides one shared OkHttpClient and a Retrofit ApiService built on it, plus the common query
 * parameters sent with requests. The instance is created lazily through a holder class on the
 * first getInstance or getApiService call. Its field initializers build the Gson first, then the
 * Retrofit service, which in turn creates the client through getOkHttpClient. Every Retrofit built
 * here shares that one client and its interceptors.
 */
package app.novel.api;

import android.util.Pair;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.smart.app.jijia.novel.MyApplication;

import java.io.IOException;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.common.AppUrls;
import app.ssl.SslHelper;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import okhttp3.ConnectionSpec;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class NetworkClient {

    private OkHttpClient client;

    private final Gson gson = new GsonBuilder()
            .excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC)
            .excludeFieldsWithoutExposeAnnotation()
            .create();

    private final ApiService apiService = buildRetrofit(AppUrls.navBaseUrl).create(ApiService.class);

    public static Map<String, String> getCommonParams() {
        long requestTime = System.currentTimeMillis();
        return buildParams(requestTime);
    }

    /**
     * Extras are put after the defaults, so an extra with the same key overrides a default. With
     * no extras, Java passes an empty array. For example, a requestTime of 1000 gives t="1000".
     */
    public static Map<String, String> buildParams(long requestTime, Pair<String, String>... extras) {
        Map<String, String> commonParams = new HashMap<>();
        commonParams.put("v", "2.0.0.i");
        commonParams.put("m", android.os.Build.MODEL);
        commonParams.put("b", android.os.Build.BRAND);
        commonParams.put("t", String.valueOf(requestTime));
        commonParams.put("ch", MyApplication.getChannel());
        commonParams.put("pkg", "com.smart.app.jiudianjiu.xin.overMillionNovel");
        if (extras != null) {
            for (Pair<String, String> p : extras) {
                commonParams.put(p.first, p.second);
            }
        }

        return commonParams;
    }

    public static NetworkClient getInstance() {
        return SingletonHolder.instance;
    }

    public static ApiService getApiService() {
        return getInstance().apiService;
    }

    private Interceptor createHeaderInterceptor() {
        return chain -> addHeaders(chain);
    }

    /**
     * 添加 http header
     */
    private static Response addHeaders(Interceptor.Chain chain) throws IOException {
        // Adds the same three headers to every request and otherwise passes it down the chain
        // unchanged.
        okhttp3.Request request = chain.request().newBuilder()
                .addHeader("Keep-Alive", "300")
                .addHeader("Connection", "Keep-Alive")
                .addHeader("Cache-Control", "no-cache")
                .build();
        return chain.proceed(request);
    }

    /**
     * Synchronized lazy creation: the first caller builds the client, and every later caller gets
     * that same instance.
     */
    public synchronized OkHttpClient getOkHttpClient() {
        if (client == null) {
            // CLEARTEXT is included, so plain http URLs are accepted alongside TLS ones.
            ArrayList<ConnectionSpec> tlsSpecs = new ArrayList<>();
            tlsSpecs.add(ConnectionSpec.MODERN_TLS);
            tlsSpecs.add(ConnectionSpec.COMPATIBLE_TLS);
            tlsSpecs.add(ConnectionSpec.CLEARTEXT);
            // Sets 15-second connect, write and read timeouts and offers only HTTP/1.1.
            // Interceptors run in the order added, so the logger sees the request after the
            // headers have been added. The socket factory, trust manager and hostname verifier all
            // come from SslHelper.
            client = new OkHttpClient.Builder()
                    .connectTimeout(15L, TimeUnit.SECONDS)
                    .writeTimeout(15L, TimeUnit.SECONDS)
                    .readTimeout(15L, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(true)
                    .sslSocketFactory(SslHelper.getSocketFactory(), SslHelper.getTrustManager())
                    .hostnameVerifier(SslHelper.getHostnameVerifier())
                    .followRedirects(true)
                    .followSslRedirects(true)
                    .connectionSpecs(tlsSpecs)
                    .protocols(Collections.singletonList(Protocol.HTTP_1_1))
                    .addInterceptor(createHeaderInterceptor())
                    .addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY))
                    .build();
        }

        return client;
    }

    /**
     * Each call makes a new Retrofit, but all of them share the client from getOkHttpClient and
     * the Gson above.
     */
    public Retrofit buildRetrofit(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(getOkHttpClient())
                .build();
    }

    private NetworkClient() {
    }

    /**
     * Holder idiom: the JVM initializes this class, and so the instance, only on first access, and
     * class initialization happens once even with concurrent callers.
     */
    private static class SingletonHolder {
        private static NetworkClient instance = new NetworkClient();
    }

    private HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY);
}
