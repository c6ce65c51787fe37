/*
 * Tests the main screen's last tab, the bookshelf, which has two lists. One holds books that the
 * Baidu SDK opened through NovelExternalApi.openReader; the other holds the app's own books,
 * stored through BookShelfDao. Each test shelves books before or after launch, opens the tab and
 * reads each list from the BookInShelfView children of its bookList RecyclerView. Edit mode starts
 * from the edit icon or a long press and ends through its back button, the system back or a
 * confirmed remove. The remove flow with its confirm dialog, the bottom banner and the header
 * icons are checked against the database, toasts, dialogs and the main screen's pager.
 */
package com.smart.app.jijia.novel.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.baidu.searchbox.discovery.novel.database.NovelBookInfo;
import com.baidu.searchbox.novelcoreinterface.NovelExternalApi;
import com.smart.app.jijia.novel.AppHarness;
import com.smart.app.jijia.novel.activity.ReaderCustomSplashActivity;
import com.smart.app.jijia.novel.bookshelf.BookInShelfView;
import com.smart.app.jijia.novel.reader.bean.BookInfoBean;
import com.smart.app.jijia.novel.ui.activity.RecordsReadingActivity;
import com.smart.app.jiudianjiu.xin.overMillionNovel.R;
import com.smart.system.advertisement.AdBaseView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import db.BookShelfDao;

/**
 * The Bookshelf tab: the Baidu SDK's books and the app's own saved books, the empty view, edit
 * mode with select and remove, the header icons and the bottom banner.
 */
@RunWith(RobolectricTestRunner.class)
public class BooksShelfFragmentTest {
    /**
     * Set by launch(); tests that shelve books beforehand do so before calling it, so the shelf
     * finds them when it loads.
     */
    private ActivityController<Activity> main;

    @Before
    public void setUp() {
        AppHarness.freshProcess();
        AppHarness.server().config().getAsJsonObject("common").addProperty("minorsModeAutoShow", false);
        AppHarness.agreedBefore();
    }

    @Test
    public void theTabShowsTheBaiduBooksOpenedAndTheBooksAddedFromTheDetailScreen() {
        launch();
        // A book of the Recommend tab, put on the shelf from its detail screen.
        AppHarness.click(clickableWithText(main.get().findViewById(R.id.viewPager), "晨光咖啡馆"));
        // The title lookup returned the clickable row holding the text, and the click on it
        // started the detail screen, which follow returns.
        ActivityController<ReaderCustomSplashActivity> detail = AppHarness.follow(main.get());
        // The put-in-bookshelf button stores b1001 in the shelf table; the detail screen is then
        // finished so the main screen is back on top.
        AppHarness.click(detail.get().findViewById(R.id.detail_ll_put_in_bookshelf));
        detail.get().finish();
        // A book that the Baidu SDK opened in its reader.
        NovelExternalApi.openReader(main.get(), baiduBook(7001, "百度书架书"), "media_bookshelf");

        openShelf();

        assertEquals(View.VISIBLE, view(R.id.bookshelf_rv_baidu).getVisibility());
        // The Baidu book's gid 7001 is shown as the book id string "7001".
        assertEquals(Collections.singletonList("7001"), bookIds(R.id.bookshelf_rv_baidu));
        assertEquals(View.VISIBLE, view(R.id.bookshelf_rv_siwei).getVisibility());
        assertEquals(Collections.singletonList("b1001"), bookIds(R.id.bookshelf_rv_siwei));
        // With both lists non-empty, the empty view is gone.
        assertEquals(View.GONE, view(R.id.bookshelf_ll_empty).getVisibility());
    }

    @Test
    public void tappingABookOpensItsDetail() {
        shelve(book("b1001", "晨光咖啡馆"));
        launch();
        openShelf();

        AppHarness.click(bookViews(R.id.bookshelf_rv_siwei).get(0));

        Intent detail = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(ReaderCustomSplashActivity.class.getName(), detail.getComponent().getClassName());
        // The tap starts the detail screen with from set to media_bookshelf and the book as the
        // parcelable bookInfo extra.
        assertEquals("media_bookshelf", detail.getStringExtra("from"));
        assertEquals("b1001", ((BookInfoBean) detail.getParcelableExtra("bookInfo")).getBookId());
    }

    @Test
    public void emptyShelvesShowTheEmptyViewWhichOpensTheBookCity() {
        launch();
        openShelf();
        View empty = view(R.id.bookshelf_ll_empty);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(View.GONE, view(R.id.bookshelf_rv_baidu).getVisibility());
        // With no books of either kind both lists are gone.
        assertEquals(View.GONE, view(R.id.bookshelf_rv_siwei).getVisibility());

        AppHarness.click(empty);

        // Tapping the empty view switches the pager to page 1, the book city.
        assertEquals(1, ((ViewPager) main.get().findViewById(R.id.viewPager)).getCurrentItem());
    }

    @Test
    public void editModeByTheIconOrALongPressHidesTheTabBarUntilBackOrItsButton() {
        shelve(book("b1001", "晨光咖啡馆"), book("b1002", "城市的另一端"));
        launch();
        openShelf();
        View tabBar = main.get().findViewById(R.id.tabsLayout);

        // The edit icon hides tabsLayout and shows the edit action bar, and its back button undoes
        // both.
        AppHarness.click(view(R.id.bookshelf_rl_edit));
        assertEquals(View.GONE, tabBar.getVisibility());
        assertEquals(View.VISIBLE, view(R.id.bookshelf_edit_action_bar).getVisibility());
        AppHarness.click(view(R.id.bookshelf_tv_title_edit_back));
        assertEquals(View.VISIBLE, tabBar.getVisibility());
        assertEquals(View.GONE, view(R.id.bookshelf_edit_action_bar).getVisibility());

        // Long-pressing the second book also enters edit mode; idle lets the posted UI work run
        // before the tab bar is checked.
        bookViews(R.id.bookshelf_rv_siwei).get(1).performLongClick();
        AppHarness.idle();
        assertEquals(View.GONE, tabBar.getVisibility());
        AppHarness.click(view(R.id.bookshelf_edit_btn_select_all));
        for (BookInShelfView book : bookViews(R.id.bookshelf_rv_siwei)) {
            assertTrue(book.isSelected());
        }
        // Back in edit mode must only leave edit mode and clear the selection, not finish the
        // activity.
        main.get().onBackPressed();
        AppHarness.idle();
        assertFalse("back only left edit mode", main.get().isFinishing());
        assertEquals(View.VISIBLE, tabBar.getVisibility());
        for (BookInShelfView book : bookViews(R.id.bookshelf_rv_siwei)) {
            assertFalse(book.isSelected());
        }
        // The later-shelved b1002 is listed first, and leaving edit mode does not change the
        // order.
        assertEquals(Arrays.asList("b1002", "b1001"), bookIds(R.id.bookshelf_rv_siwei));
    }

    @Test
    public void theSelectedBooksAreRemovedFromTheDatabaseAndTheShelfAfterTheConfirm() {
        shelve(book("b1001", "晨光咖啡馆"), book("b1002", "城市的另一端"), book("b1003", "雾港灯塔"));
        launch();
        openShelf();

        AppHarness.click(view(R.id.bookshelf_rl_edit));
        List<BookInShelfView> books = bookViews(R.id.bookshelf_rv_siwei);
        // The list shows b1003, b1002, b1001, the reverse of the shelving order, so indices 0 and
        // 2 select b1003 and b1001 and leave b1002.
        AppHarness.click(books.get(0));
        AppHarness.click(books.get(2));
        AppHarness.click(view(R.id.bookshelf_edit_btn_remove));
        Dialog confirm = AppHarness.latestDialog();
        assertEquals("确定要从书架移除吗？", ((TextView) confirm.findViewById(com.bun.miitmdid.R.id.message)).getText().toString());
        AppHarness.click(confirm.findViewById(R.id.positiveTextView));

        BookShelfDao dao = new BookShelfDao();
        // After the confirm, the selected books are gone from the DAO and the list, a toast
        // confirms it, and edit mode ends so the tab bar is visible again.
        assertFalse(dao.isInShelf("b1003"));
        assertFalse(dao.isInShelf("b1001"));
        assertTrue(dao.isInShelf("b1002"));
        assertEquals(Collections.singletonList("b1002"), bookIds(R.id.bookshelf_rv_siwei));
        assertEquals("移除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, main.get().findViewById(R.id.tabsLayout).getVisibility());
    }

    @Test
    public void theSearchRankingAndHistoryIconsGoThroughTheMainScreen() {
        launch();
        openShelf();
        ViewPager pager = main.get().findViewById(R.id.viewPager);

        // The history icon starts RecordsReadingActivity from the main activity.
        AppHarness.click(view(R.id.bookshelf_iv_history));
        Intent history = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(RecordsReadingActivity.class.getName(), history.getComponent().getClassName());

        AppHarness.click(view(R.id.bookshelf_iv_search));
        assertEquals(1, pager.getCurrentItem());
        // Search goes through the main screen: the pager moves to page 1 and the same search guide
        // that the book-city test checks appears on the window.
        assertNotNull("the search guide", clickableWithText(main.get().getWindow().getDecorView(), "搜索框在书城页面上方，点击任意处关闭"));
    }

    @Test
    public void theBottomBannerShowsOutsideEditModeAndClosesByItsButton() {
        shelve(book("b1001", "晨光咖啡馆"));
        launch();
        openShelf();
        ViewGroup banner = (ViewGroup) view(R.id.bookshelf_fl_bottom_ad);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // Outside edit mode the banner is visible and its first child is the ad view.
        assertTrue(banner.getChildAt(0) instanceof AdBaseView);

        AppHarness.click(view(R.id.bookshelf_rl_edit));
        // Entering edit mode hides the banner, and leaving it shows the banner again.
        assertEquals(View.GONE, banner.getVisibility());
        AppHarness.click(view(R.id.bookshelf_rl_title_edit_back));
        assertEquals(View.VISIBLE, banner.getVisibility());

        // The close control is found by its × text; closing it hides the banner and removes the ad
        // view from it.
        AppHarness.click(clickableWithText(banner, "×"));
        assertEquals(View.GONE, banner.getVisibility());
        assertEquals(0, banner.getChildCount());
    }

    @Test
    public void removeWithNothingSelectedOnlyHints() {
        shelve(book("b1001", "晨光咖啡馆"));
        launch();
        openShelf();
        // The latest dialog before the tap is kept so the check below can prove no new dialog
        // opened.
        Dialog before = AppHarness.latestDialog();

        AppHarness.click(view(R.id.bookshelf_rl_edit));
        AppHarness.click(view(R.id.bookshelf_edit_btn_remove));

        assertEquals("请选择要移除的书籍", ShadowToast.getTextOfLatestToast());
        assertEquals(before, AppHarness.latestDialog());
    }

    @Test
    public void cancellingTheConfirmKeepsTheBooksAndEditMode() {
        shelve(book("b1001", "晨光咖啡馆"));
        launch();
        openShelf();

        AppHarness.click(view(R.id.bookshelf_rl_edit));
        AppHarness.click(view(R.id.bookshelf_edit_btn_select_all));
        AppHarness.click(view(R.id.bookshelf_edit_btn_remove));
        Dialog confirm = AppHarness.latestDialog();
        AppHarness.click(confirm.findViewById(R.id.negativeTextView));

        // Cancel only closes the dialog: the book stays in the DAO, the edit bar stays and the
        // selection stays.
        assertFalse(confirm.isShowing());
        assertTrue(new BookShelfDao().isInShelf("b1001"));
        assertEquals(View.VISIBLE, view(R.id.bookshelf_edit_action_bar).getVisibility());
        assertTrue(bookViews(R.id.bookshelf_rv_siwei).get(0).isSelected());
    }

    @Test
    public void removingEveryOwnBookWithNoBaiduBooksLeavesTheEmptyView() {
        shelve(book("b1001", "晨光咖啡馆"));
        launch();
        openShelf();

        AppHarness.click(view(R.id.bookshelf_rl_edit));
        AppHarness.click(view(R.id.bookshelf_edit_btn_select_all));
        AppHarness.click(view(R.id.bookshelf_edit_btn_remove));
        AppHarness.click(AppHarness.latestDialog().findViewById(R.id.positiveTextView));

        // Removing the last own book while the Baidu list is empty hides both lists and brings
        // back the empty view.
        assertEquals(View.GONE, view(R.id.bookshelf_rv_siwei).getVisibility());
        assertEquals(View.GONE, view(R.id.bookshelf_rv_baidu).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.bookshelf_ll_empty).getVisibility());
    }

    @Test
    public void theBaiduShelfShowsThreeBooksUntilExpanded() {
        launch();
        for (int i = 1; i <= 5; i++) {
            // Opens gids 7001 to 7005 in order.
            NovelExternalApi.openReader(main.get(), baiduBook(7000 + i, "百度书" + i), "media_bookshelf");
        }
        openShelf();
        // Collapsed, the list shows the three books opened last, newest first: 7005, 7004, 7003.
        assertEquals(Arrays.asList("7005", "7004", "7003"), bookIds(R.id.bookshelf_rv_baidu));

        View baidu = view(R.id.bookshelf_rv_baidu);
        AppHarness.click(baidu.findViewById(R.id.expandButton));
        // Expanding shows all five books and swaps in the collapse button; collapsing goes back to
        // three with the expand button.
        assertEquals(5, bookIds(R.id.bookshelf_rv_baidu).size());
        assertEquals(View.VISIBLE, baidu.findViewById(R.id.collapseButton).getVisibility());
        AppHarness.click(baidu.findViewById(R.id.collapseButton));
        assertEquals(3, bookIds(R.id.bookshelf_rv_baidu).size());
        assertEquals(View.VISIBLE, baidu.findViewById(R.id.expandButton).getVisibility());
    }

    private void launch() {
        // Six seconds of fake time is past the splash, so the tabs are ready.
        main = AppHarness.launch();
        AppHarness.advance(Duration.ofSeconds(6));
    }

    private void openShelf() {
        ViewGroup tabs = main.get().findViewById(R.id.tabsLayout);
        // The last child of tabsLayout is the shelf tab; idling after the click lets the fragment
        // load its lists.
        AppHarness.click(tabs.getChildAt(tabs.getChildCount() - 1));
        AppHarness.idle();
    }

    private View view(int id) {
        View view = main.get().findViewById(id);
        // Fails at once when the id is not in the activity's view tree, so a missing view does not
        // surface later as a null pointer in a visibility check.
        assertNotNull(view);
        return view;
    }

    private List<BookInShelfView> bookViews(int shelfId) {
        RecyclerView list = view(shelfId).findViewById(R.id.bookList);
        List<BookInShelfView> books = new ArrayList<>();
        // Only attached children are read, so this lists what is laid out, for example three rows
        // while the Baidu list is collapsed; each child is cast to BookInShelfView.
        for (int i = 0; i < list.getChildCount(); i++) {
            books.add((BookInShelfView) list.getChildAt(i));
        }
        return books;
    }

    private List<String> bookIds(int shelfId) {
        List<String> ids = new ArrayList<>();
        for (BookInShelfView book : bookViews(shelfId)) {
            // Baidu books report their gid as the id string, so gid 7001 gives "7001".
            ids.add(book.getBook().getBookId());
        }
        return ids;
    }

    /** Put on the shelf beforehand, the way the detail screen's button does. */
    private static void shelve(BookInfoBean... books) {
        // A new BookShelfDao is made for each book, in argument order, which sets the order the
        // list shows.
        for (BookInfoBean book : books) {
            new BookShelfDao().addToShelf(book);
        }
    }

    private static BookInfoBean book(String id, String name) {
        // Every own test book gets source siwei.
        BookInfoBean book = new BookInfoBean(id);
        book.setBookName(name);
        book.setSource("siwei");
        return book;
    }

    private static NovelBookInfo baiduBook(long gid, String name) {
        // Only gid and name are set, and the gid becomes the id that the Baidu list reports.
        NovelBookInfo book = new NovelBookInfo();
        book.setGid(gid);
        book.setName(name);
        return book;
    }

    /** The clickable view holding the text (or the text view itself). */
    private static View clickableWithText(View view, String text) {
        // A view that is not VISIBLE returns null, so a hidden copy of the text is skipped
        // together with everything inside it.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // When a child holds the text, the match is kept if it has a click listener or is
                // clickable, and otherwise the current group is returned in its place. This
                // repeats at each level on the way up, so the result is the nearest ancestor that
                // takes clicks, or the view the search began from if none does. For example, a
                // plain TextView inside a clickable row yields the row.
                View found = clickableWithText(group.getChildAt(i), text);
                if (found != null) {
                    return found.hasOnClickListeners() || found.isClickable() ? found : view;
                }
            }
        }
        return null;
    }
}
