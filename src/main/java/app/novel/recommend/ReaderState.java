/*
 * Holds reader state as static fields shared across the whole process. RecommendManager.openNovel
 * writes the public bookInfo and bookId each time it opens a book. The private fields keep their
 * starting values for the life of the process.
 */
package app.novel.recommend;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.smart.app.jijia.novel.entity.RecommendBookInfo;

import app.novel.reader.ReaderTracker;

public class ReaderState {

    /**
     * Stays null until openNovel receives a non-null book. Each later open replaces it, together
     * with bookId.
     */
    public static RecommendBookInfo bookInfo = null;
    private static boolean isShowing = false;
    private static View view = null;
    /**
     * Created when the class loads and bound to the main looper, so anything posted to it runs on
     * the UI thread.
     */
    private static Handler handler = new Handler(Looper.getMainLooper());
    private static View overlayView = null;
    /**
     * Taken when the class is first loaded, not when a book is opened.
     */
    private static long startTime = System.currentTimeMillis();
    private static boolean isPaused = false;
    private static int tipIndex = 0;
    private static int tipCount = 0;
    private static ReaderTracker tracker = new ReaderTracker();
    private static int adCount = 0;
    private static int tipIntervalMs = 3000;
    private static int clickCount = 0;
    private static int showCount = 0;
    private static int closeCount = 0;
    private static boolean isEnabled = true;
    private static String lastTip = "";
    /**
     * Id string of the most recently opened book. It is empty until openNovel runs.
     */
    public static String bookId = "";
    private final static String[] TIPS = {
            "护眼时间到，闭目养神吧",
            "专家说每天要喝8杯水，快去啦",
            "马上进入广告，你可以去趟厕所～"
    };
    private static boolean isLoading = false;
    private static int lastState = -1;
    private static long lastTime = 0;

}
