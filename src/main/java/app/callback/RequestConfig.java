/*
 * Read-only view of a request's URL, method, headers, host, retry count and read timeout, plus its
 * resulting status code, success flag and charset.
 */
package app.callback;

import java.util.Map;

/**
 请求配置信息
 */
public interface RequestConfig {
    String getUrl();

    String getMethod();

    Map<String, String> getHeaders();

    String getHost();

    int getRetryCount();

    int getReadTimeout();

    int getStatusCode();

    boolean isSuccess();

    String getCharset();
}
