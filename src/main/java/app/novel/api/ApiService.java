/*
 * Declares Retrofit endpoints for the RxJava 2 call adapter; each method returns a cold Observable
 * whose subscription performs the HTTP call and emits the Gson-decoded JSON wrapper.
 */
package app.novel.api;

import com.smart.app.jijia.novel.detail.Result;
import com.smart.app.jijia.novel.entity.RecommendBooks;
import com.smart.app.jijia.novel.reader.bean.BookChapterBean;
import com.smart.app.jijia.novel.reader.bean.BookInfoBean;

import io.reactivex.Observable;

import app.config.JsonResult;
import app.model.ChapterRecord;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import java.util.List;
import java.util.Map;

public interface ApiService {
    /**
     * Sent as POST, but both arguments travel as query parameters and no request body is sent.
     */
    @POST("api/novel/report/preference.do")
    Observable<JsonResult<Void>> reportPreference(@Query("u") String user, @Query("like") String likeListStr);
    @GET("api/novel/book/chapter.do")
    Observable<JsonResult<ChapterRecord>> getChapterContent(@Query("bookId") String bookId, @Query("chapterId") String chapterId);

    @GET("api/novel/book/chapterlist.do")
    Observable<JsonResult<List<BookChapterBean>>> getChapterList(@Query("bookId") String bookId);

    /**
     * With encoded = true, paramMap keys and values are inserted into the URL as given without
     * further percent-encoding, so they must already be encoded.
     */
    @GET("api/novel/book/recommend.do")
    Observable<JsonResult<List<RecommendBooks>>> getRecommendBooks(@Query("like") String likeList, @Query("plateId") String plateId,
                                                             @Query("page") int page, @Query("size") int size, @QueryMap(encoded = true) Map<String, String> paramMap);

    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path
     * segment of the base URL, unlike the relative paths above.
     */
    @GET("/api/novel/book/relate.do")
    Observable<Result<List<BookInfoBean>>> getRelatedBooks(@Query("bookId") String bookId, @Query("like") String likeListStr, @Query("source") String source, @QueryMap Map<String, String> paramMap);
}
