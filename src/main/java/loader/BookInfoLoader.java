package loader;

import androidx.lifecycle.MutableLiveData;

import com.smart.app.jijia.novel.DebugLogUtil;
import com.smart.app.jijia.novel.reader.bean.BookInfoBean;

import app.model2.DataModel;
import app.novel.api.NetworkClient;
import app.util.CommonUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads the book recommended beside a book (relate.do) into the given LiveData: the first related
 * book. An error, a failed answer or no related book posts null.
 */
public class BookInfoLoader {
    private static final String TAG = "BookInfoLoader";

    public void loadBookInfo(BookInfoBean bookInfo, MutableLiveData<BookInfoBean> target) {
        String genderPref = DataModel.getGenderPrefModel().getGenderPrefOrDefault("0");
        NetworkClient.getApiService()
                .getRelatedBooks(bookInfo.getBookId(), genderPref, bookInfo.getSource(), NetworkClient.getCommonParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> target.setValue(response.isSuccessful() && !CommonUtils.isCollectionEmpty(response.data)
                                ? response.data.get(0) : null),
                        throwable -> {
                            DebugLogUtil.debug(TAG, "loadBookInfo error: " + throwable);
                            target.setValue(null);
                        });
    }
}
