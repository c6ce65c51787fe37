/*
 * Holds an ad slot's id, type, scene and optional tag. There are no setters, so the values are
 * fixed at construction. The three-argument constructor passes a null tag to the four-argument
 * one.
 */
package app.novel.model2;

public class AdPlace {
    private String tag;
    private final String adId; // 广告ID
    private final int adType; // 广告类型
    private String adScene; // 广告场景

    public AdPlace(String adId, int adType, String adScene) {
        this(null, adId, adType, adScene);
    }

    public String getAdId() {
        return adId;
    }

    public String getAdScene() {
        return adScene;
    }

    public int getAdType() {
        return adType;
    }

    @Override
    public String toString() {
        // The identity hash comes first, in hex, so instances with equal fields can still be told
        // apart in log output.
        return "AdPlace{" +
                "hashCode='" + Integer.toHexString(hashCode()) + '\'' +
                "adId='" + adId + '\'' +
                "tag='" + tag + '\'' +
                "adScene='" + adScene + '\'' +
                "adType='" + adType + '\'' +
                '}';
    }

    public AdPlace(String tag, String adId, int adType, String adScene) {
        this.tag = tag;
        this.adId = adId;
        this.adType = adType;
        this.adScene = adScene;
    }
}
