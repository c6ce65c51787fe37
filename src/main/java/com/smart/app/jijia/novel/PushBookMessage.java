/*
 * Parses a push payload's JSON text into a book description; the fields are package-visible so
 * PushMfrMessageActivity in the same package reads them directly, while type is read through
 * getType.
 */
package com.smart.app.jijia.novel;

import android.util.Log;

import org.json.JSONObject;

public class PushBookMessage {
    String bookName;
    String bookAuthor;
    String bookUrl;
    long bookId;
    String category;
    float progress;
    String currentChapterId;
    String currentChapterName;
    String creativeTitle;
    String recommendTxt;
    private int type;

    /**
     * Returns null when parsing throws, as for malformed text; missing keys don't fail but take
     * defaults: 0 for type and bookId, NaN for progress, an empty string for the text fields.
     */
    public static PushBookMessage fromJson(String jsonString) {
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            PushBookMessage msg = new PushBookMessage();
            msg.type = jsonObject.optInt("type");
            msg.bookId = jsonObject.optLong("bookID");
            msg.bookName = jsonObject.optString("bookName");
            msg.bookUrl = jsonObject.optString("bookUrl");
            msg.bookAuthor = jsonObject.optString("bookAuthor");
            msg.progress = (float) jsonObject.optDouble("progress");
            msg.currentChapterId = jsonObject.optString("currentChapterId");
            // The JSON key is spelled with a lowercase n, unlike the field name.
            msg.currentChapterName = jsonObject.optString("currentChaptername");
            msg.creativeTitle = jsonObject.optString("creativeTitle");
            msg.category = jsonObject.optString("category");
            msg.recommendTxt = jsonObject.optString("recommendTxt");

            return msg;
        } catch (Exception e) {
            Log.d("PushHelper", "fromJson error json:" + jsonString);
            Log.d("PushHelper", "fromJson error json:" + e.getMessage());
            Log.d("PushHelper", "fromJson error json:" + e.getLocalizedMessage());
        }
        return null;
    }

    public int getType() {
        return type;
    }
}
