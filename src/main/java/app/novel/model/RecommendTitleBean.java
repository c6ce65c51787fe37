/*
 * Title row item for a mixed recommendation list: viewType stays 7 because it has no setter, and
 * titleText starts null.
 */
package app.novel.model;

public class RecommendTitleBean {
    private int viewType = 7;
    private String titleText;

    public int getViewType() {
        return viewType;
    }

    @Override
    public String toString() {
        return "RecommendTitleBean{" +
                "titleText='" + titleText + '\'' +
                ", viewType=" + viewType +
                '}';
    }
}
