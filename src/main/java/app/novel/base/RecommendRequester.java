package app.novel.base;

import com.smart.app.jijia.novel.entity.RecommendBookInfo;

import java.util.List;

/**
 * Base of the classes that request recommended books and hand them to a listener.
 */
public abstract class RecommendRequester {
    protected static final String TAG = "RecommendRequester";

    public interface RecommendListener {
        void onResult(List<RecommendBookInfo> list);
    }
}
