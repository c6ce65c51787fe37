/*
 * Layout helpers for the reader's text pages. They convert dimension resources to pixels through
 * the reader library's context, and they measure row width and page position through
 * SingleListenerContentService. When the library, the controller or the page is missing, each
 * helper returns zero, null or false instead of throwing.
 */
package app.layout;

import com.example.novelaarmerge.R;

import app.progress.ProgressManager;
import app.service.SingleListenerContentService;

import novel.core.ui.platform.library.impl.ReaderLibrary;
import novel.core.ui.text.page.PageController;
import novel.core.ui.text.page.TextPage;

import org.geometerplus.zlibrary.core.library.ZLibrary;

public abstract class DimenUtils {
    /**
     * Resolved once, when the class is initialized; if no reader library instance exists at that
     * moment, these fields stay 0 for the life of the process.
     */
    public static final int size377dp = getDimenPixels(R.dimen.dimen_377dp);
    public static final int size102dp = getDimenPixels(R.dimen.dimen_102dp);
    public static final int size87dp = getDimenPixels(R.dimen.dimen_87dp);

    /**
     * Returns 0 when ZLibrary has no instance; the cast requires any installed instance to be a
     * ReaderLibrary.
     */
    public static int getDimenPixels(int resId) {
        int dimenPixelSize = 0;
        final ReaderLibrary zLibrary = (ReaderLibrary) ZLibrary.Instance();
        if (zLibrary != null) {
            dimenPixelSize = zLibrary.context.getResources().getDimensionPixelSize(resId);
        }
        return dimenPixelSize;
    }

    /**
     * Measures the row at the page's current offset; returns 0 for a null page.
     */
    public static int getLeftOffset(TextPage textView) {
        if (textView != null) {
            return SingleListenerContentService.getRowWidth(textView, textView.offset);
        }
        return 0;
    }

    // 剩余宽度
    public static int getRemainingWidth(TextPage textView) {
        if (textView == null) {
            return 0;
        }

        // Example: an availableWidth of 720 and a row width of 500 at the current offset give 220;
        // a row wider than the page gives a negative result.
        int oneRowWidth = SingleListenerContentService.getRowWidth(textView, textView.offset);
        int availableWidth = textView.availableWidth;
        return availableWidth - oneRowWidth;
    }

    // True when the current page matches the tracked position or the one after it
    public static boolean isNearEnd() {
        TextPage textView = getCurrentView();
        if (textView == null) {
            return false;
        }

        int currPage = textView.pageIndex;
        // The tracked position is checked first and position + 1 second, with the same false flag
        // in both calls, so either match returns true.
        if (SingleListenerContentService.isSamePage(currPage, ProgressManager.getInstance().getPosition(), false)) {
            return true;
        }
        if (SingleListenerContentService.isSamePage(currPage, 1 + ProgressManager.getInstance().getPosition(), false)) {
            return true;
        }
        return false;
    }

    /**
     * Returns null when no page controller exists; the callers above treat a null page as no
     * current view.
     */
    public static TextPage getCurrentView() {
        final PageController controller = SingleListenerContentService.getPageController();
        if (controller == null) {
            return null;
        }

        return controller.getCurrentPage();
    }
}
