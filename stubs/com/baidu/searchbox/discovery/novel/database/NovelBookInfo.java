// Stand-in for the Baidu novel SDK's NovelBookInfo (com.baidu.searchbox.discovery.novel.database,
// not served by any public registry): one book as the SDK hands it over.
package com.baidu.searchbox.discovery.novel.database;

import java.util.List;

/**
 * Plain data holder for one book: public fields set through setters or directly, a no-argument
 * constructor that Gson can use in NovelExternalApi, a getter only for the name, and a toString.
 */
public class NovelBookInfo {
    public long gid;
    public String name;
    public String title;
    public String coverUrl;
    public String author;
    public String displayText;
    public String currentChapterId;
    public String currentChapterName;
    public String category;
    public float progress;
    public List<String> pics;

    public NovelBookInfo() {
    }

    public String getName() {
        return name;
    }

    public void setGid(long gid) {
        this.gid = gid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setDisplayText(String displayText) {
        this.displayText = displayText;
    }

    public void setCurrentChapterId(String currentChapterId) {
        this.currentChapterId = currentChapterId;
    }

    public void setCurrentChapterName(String currentChapterName) {
        this.currentChapterName = currentChapterName;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public void setPics(List<String> pics) {
        this.pics = pics;
    }

    @Override
    public String toString() {
        return "NovelBookInfo{gid=" + gid + ", name='" + name + "', author='" + author
                + "', currentChapterName='" + currentChapterName + "', progress=" + progress + "}";
    }
}
