/*
 * Mutable description of one ad slot: its id, type string, display style and line count. Each
 * field has a default until a setter replaces it, and RecommendBookList builds these to place
 * among book items.
 */
package app.novel.model;

public class AdInfo {
    private String adId="";
    private String adType = "";
    private int showType = 1;
    private float ratio = 1.5f;
    /**
     * Defaults to 5 lines; RecommendBookList sets 2 or 5 depending on the block type.
     */
    private int lines = 5;

    public String getAdId() {
        return adId;
    }

    public int getShowType() {
        return showType;
    }

    public String getAdType() {
        return adType;
    }

    public int getLines() {
        return lines;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public void setLines(int lines) {
        this.lines = lines;
    }
}
