// Stand-in for the Baidu novel SDK's NovelExternalApi (com.baidu.searchbox.novelcoreinterface, not
// served by any public registry). It holds no catalogue: openReader opens the reader stand-in
// (FBReader) on the given book and remembers the book; getBookInfoListByType answers with the
// remembered books, the most recently opened first. The books are kept in this app's preferences.
package com.baidu.searchbox.novelcoreinterface;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.baidu.searchbox.discovery.novel.database.NovelBookInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.geometerplus.android.fbreader.FBReader;

import java.util.ArrayList;
import java.util.List;

import u141d.u141d.u37a.u1d54.o_2;

public class NovelExternalApi {
    private static final String TAG = "NovelExternalApi";
    private static final String PREFS = "baidu_novel_books";
    private static final String KEY_BOOKS = "books";
    private static final int MAX_BOOKS = 100;
    private static final Gson GSON = new Gson();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static boolean recommendSwitch = true;

    public interface IBookInfoListService {
        void getNovelBookInfoList(List<NovelBookInfo> bookList);
    }

    public static void onTraceReport(String action, String source) {
        Log.d(TAG, "onTraceReport " + action + " " + source);
    }

    public static void setRecommendSwitch(boolean enabled) {
        recommendSwitch = enabled;
    }

    /** Opens the reader on the book and remembers the book. */
    public static void openReader(Context context, NovelBookInfo book, String from) {
        remember(context, book);
        o_2 info = new o_2();
        info.a = String.valueOf(book.gid);
        Intent intent = new Intent(context, FBReader.class).putExtra("book_info", info);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Answers on the main thread with up to size remembered books (all of them when size is 0 or less). */
    public static void getBookInfoListByType(Context context, String type, IBookInfoListService service, int size) {
        List<NovelBookInfo> books = loadBooks(context);
        List<NovelBookInfo> result = size > 0 && books.size() > size ? new ArrayList<>(books.subList(0, size)) : books;
        mainHandler.post(() -> service.getNovelBookInfoList(result));
    }

    /** The remembered book with this id, or null. */
    public static NovelBookInfo findBook(Context context, String gid) {
        for (NovelBookInfo book : loadBooks(context)) {
            if (String.valueOf(book.gid).equals(gid)) {
                return book;
            }
        }
        return null;
    }

    private static synchronized void remember(Context context, NovelBookInfo book) {
        List<NovelBookInfo> books = loadBooks(context);
        for (int i = books.size() - 1; i >= 0; i--) {
            if (books.get(i).gid == book.gid) {
                books.remove(i);
            }
        }
        books.add(0, book);
        while (books.size() > MAX_BOOKS) {
            books.remove(books.size() - 1);
        }
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString(KEY_BOOKS, GSON.toJson(books)).apply();
    }

    private static synchronized List<NovelBookInfo> loadBooks(Context context) {
        String json = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_BOOKS, null);
        List<NovelBookInfo> books = null;
        if (json != null) {
            try {
                books = GSON.fromJson(json, new TypeToken<List<NovelBookInfo>>() {}.getType());
            } catch (Exception e) {
                Log.w(TAG, "bad book list", e);
            }
        }
        return books != null ? books : new ArrayList<>();
    }
}
