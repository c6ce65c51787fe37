package contract;

import com.smart.app.jijia.novel.reader.service.ReadAloudService;

import app.model.ReaderConfig;
import mvp.BaseView;

/**
 * The reader screen as ReadBookPresenter drives it.
 */
public interface ReadBookView extends BaseView {

    /** The id of the book to open when the intent carries none (the intent's "bookId"). */
    String getNoteUrl();

    void finish();

    void onBookLoaded();

    void initPage();

    void setInBookShelf(boolean inBookShelf);

    void openFromData();

    /** "mediaBtnPlay", "mediaBtnNext" or "mediaBtnPrev" (MediaButtonIntentReceiver). */
    void handleMediaButton(String action);

    void openBookmark(ReaderConfig bookmark);

    void readAloudLength(Integer length);

    void readAloudStart(Integer start);

    void recreate();

    void skipToChapter(int chapterIndex, int pageIndex);

    void upAloudState(ReadAloudService.Status status);

    void upAloudTimer(String timer);

    void upAudioDur(Integer dur);

    void upAudioSize(Integer size);

    void updateRead(Boolean saveTime);
}
