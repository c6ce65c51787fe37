/*
 * Carries one chapter's id, title, position, URL, body text, note and word data, plus a
 * millisecond timestamp that decides whether the record counts as expired. Only content and words
 * carry Gson's Expose and SerializedName annotations. With a Gson instance set to exclude
 * unannotated fields, those two are the only fields serialized.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChapterRecord {
    private Long id;
    private String title;
    private Integer index;
    private String url;
    @Expose
    @SerializedName("content")
    private String content;
    private String note;
    @Expose
    @SerializedName("words")
    private String words;
    /**
     * Defaults to the construction time. The full constructor overwrites it, possibly with null.
     */
    private Long timestamp = System.currentTimeMillis();

    public ChapterRecord(Long id, String title, Integer index, String url, String content, String note, Long timestamp, String words){
        this.id = id;
        this.title = title;
        this.index = index;
        this.url = url;
        this.content = content;
        this.note = note;
        this.timestamp = timestamp;
        this.words = words;
    }

    public String getTitle() {
        return this.title;
    }

    public String getUrl() {
        return this.url;
    }

    public String getContent() {
        return this.content;
    }

    public Integer getIndex() {
        return this.index;
    }

    public Long getId() {
        return this.id;
    }

    public String getNote() {
        return this.note;
    }

    public Long getTimestamp() {
        return this.timestamp;
    }
    
    public String getWords() {
        return this.words;
    }

    /**
     * True when the timestamp is null or lies before the current clock. A record made with the
     * no-arg constructor therefore turns expired once the clock moves one millisecond past its
     * creation, while a future timestamp keeps it fresh until that moment.
     */
    public boolean isExpired(){
        if(timestamp == null) return true;
        return timestamp<System.currentTimeMillis()?true:false;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setIndex(Integer index) {
        this.index = index;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setTimestamp(Long timestamp){
        this.timestamp = timestamp;
    }
    
    public void setWords(String words){
        this.words = words;
    }

    public ChapterRecord() {
    }
}
