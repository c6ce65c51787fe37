/*
 * Maps one recommendation block from JSON, a plate id and its list of books, for Gson to fill
 * through the "books" and "plateId" keys.
 */
package com.smart.app.jijia.novel.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.smart.app.jijia.novel.reader.bean.BookInfoBean;

import java.util.List;

@Keep
public class RecommendBooks {
    /**
     * There are no setters, so only Gson fills these fields; a key missing from the JSON leaves
     * its field null.
     */
    @Expose
    @SerializedName("books")
    private List<BookInfoBean> bookInfos;

    @Expose
    @SerializedName("plateId")
    private String plateId;

    public List<BookInfoBean> getBookInfos() {
        return bookInfos;
    }

    public String getPlateId() {
        return plateId;
    }

    /**
     * Prints plateId first, then the book list through List.toString.
     */
    @Override
    public String toString() {
        return "{" +
                "plateId='" + plateId + '\'' +
                ", bookInfos=" + bookInfos +
                '}';
    }
}
