/*
 * Holds one recommendation block's books split across two lists and can place AdInfo placeholders
 * among them. insertAds copies the given books, inserts ads at insertPositions when an ad id is
 * set, then keeps the first listSize entries as firstBooks and the overflow as secondBooks.
 * getAllBooks gathers only the books back out, secondBooks first.
 */
package app.novel.model;

import android.text.TextUtils;

import com.smart.app.jijia.novel.DebugLogUtil;
import com.smart.app.jijia.novel.entity.RecommendBookInfo;

import java.util.ArrayList;
import java.util.List;

public class RecommendBookList {
    private List<Object> firstBooks = new ArrayList<>();
    private List<Object> secondBooks = new ArrayList<>();
    private int offset = 0;
    private String title = "现代言情";
    private int blockType = 1;
    private int pageSize = 2;
    private String subtitle = "为你优选";
    private AdInfo adInfo = null;
    private String adId = "";
    private ArrayList<Integer> insertPositions = new ArrayList<>();
    private int maxBooks = 10;
    private boolean showAds = true;


    public String getTitle() {
        return title;
    }

    public int getBlockType() {
        return blockType;
    }

    public List<Object> getFirstBooks() {
        return firstBooks;
    }

    public List<Object> getSecondBooks() {
        return secondBooks;
    }

    public AdInfo getAdInfo() {
        return adInfo;
    }

    /**
     * Drops AdInfo and any other non-book entries, then lists secondBooks before firstBooks.
     */
    public List<RecommendBookInfo> getAllBooks() {
        List<RecommendBookInfo> bookTemp = new ArrayList<>();

        for (Object item :
                secondBooks) {
            if (item instanceof RecommendBookInfo) {
                bookTemp.add((RecommendBookInfo) item);
            }
        }

        for (Object item :
                firstBooks) {
            if (item instanceof RecommendBookInfo) {
                bookTemp.add((RecommendBookInfo) item);
            }
        }
        return bookTemp;
    }

    public String getSubtitle() {
        return subtitle;
    }

    /**
     * A null list throws at size(). The split point stays at the book count, so each inserted ad
     * pushes one book into secondBooks. With an empty adId, secondBooks keeps its previous value
     * and firstBooks gets all the books.
     */
    public void insertAds(List<RecommendBookInfo> pointBookDatas) {
        int listSize = pointBookDatas.size();
        List<Object> tempFirstBooks = new ArrayList<>();
        tempFirstBooks.addAll(pointBookDatas);
        // 没有广告位 id 时不插入广告，只更新前半部分
        if (!TextUtils.isEmpty(this.adId)) {
            // Type 1 treats each position as an index into the growing list but checks it against
            // the original count. Books b0..b5 with positions [2, 4] give b0 b1 A b2 A b3 b4 b5.
            if (blockType == 1) {
                for (Integer it : insertPositions) {
                    int position = it;
                    if (position < listSize) {
                        AdInfo ad = new AdInfo();
                        ad.setAdId(this.adId);
                        ad.setAdType("adsdf");
                        ad.setShowType(2);
                        ad.setLines(2);
                        tempFirstBooks.add(position, ad);
                    }
                }
            }

            // Type 2 adds i for the ads already inserted, so positions refer to book indexes;
            // positions of 0 or less are skipped. Books b0..b5 with [2, 4] give b0 b1 A b2 b3 A b4
            // b5, split into firstBooks b0 b1 A b2 b3 A and secondBooks b4 b5.
            if (blockType == 2) {
                for (int i = 0; i < insertPositions.size(); i++) {
                    int position = insertPositions.get(i);
                    if (position > 0 && pointBookDatas.size() >= position + i) {
                        AdInfo ad = new AdInfo();
                        ad.setAdId(this.adId);
                        ad.setAdType("adsdf");
                        ad.setShowType(2);
                        ad.setLines(5);

                        tempFirstBooks.add(position + i, ad);
                    }
                }
            }

            // Both sublists are views over the same local list.
            this.secondBooks = tempFirstBooks.subList(listSize, tempFirstBooks.size());
        }
        DebugLogUtil.debug("novel_dev", "setPointBookDatas.." + "pointBookDatas=" + pointBookDatas.size() + "pointBookDatas=" + this.secondBooks.size());
        this.firstBooks = tempFirstBooks.subList(0, listSize);
    }

    public void setShowAds(boolean showAds) {
        this.showAds = showAds;
    }
}
