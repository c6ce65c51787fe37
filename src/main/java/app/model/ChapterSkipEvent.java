package app.model;

/**
 * Posted on the bus as "skipToChapter": the chapter and the page in it to open.
 */
public class ChapterSkipEvent {
    private final int chapterIndex;
    private final int pageIndex;

    public ChapterSkipEvent(int chapterIndex, int pageIndex) {
        this.chapterIndex = chapterIndex;
        this.pageIndex = pageIndex;
    }

    public int getChapterIndex() {
        return chapterIndex;
    }

    public int getPageIndex() {
        return pageIndex;
    }
}
