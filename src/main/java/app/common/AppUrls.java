package app.common;

/**
 * Addresses of the app's servers. The base URL is a setting, the system property
 * "app.server.url" (the test server's is "app.test.server.url"), which the start command and the
 * tests point at the local server on this machine. Paths are relative to the base URL and end
 * without "?": UrlBuilder adds it before the query.
 */
public class AppUrls {
    public static String navBaseUrl = baseUrl(System.getProperty("app.server.url", "http://localhost:8380/"));
    public static String tNavBaseUrl = baseUrl(System.getProperty("app.test.server.url", navBaseUrl));

    // 配置
    public static final String novelConfigPath = "api/novel/config.do";
    // 焦点图
    public static final String eggplantFocusPath = "api/novel/focus.do";
    // 登录
    public static final String loginPath = "api/novel/user/login.do";
    // 书籍信息上报
    public static final String reportBookInfoPath = "api/novel/report/bookinfo.do";
    // 曝光、点击次数上报
    public static final String reportStatPath = "api/novel/report/stat.do";
    // 激活上报
    public static final String uploadActivePath = "api/novel/active/upload.do";

    /**
     * Retrofit needs a base URL that ends with "/".
     */
    private static String baseUrl(String url) {
        return url.endsWith("/") ? url : url + "/";
    }
}
