package app.cache;

public class CachePaths {
    /**
     * The folder of the books' chapter cache, ending in a separator. Set by
     * MyApplication.setDownloadPath.
     */
    public static String cacheDir;
}
