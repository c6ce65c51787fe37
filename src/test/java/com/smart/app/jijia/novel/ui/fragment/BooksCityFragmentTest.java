/*
 * Checks the main screen's second page, the fragment that holds the book-city web view. The tab
 * must show exactly one light browser view, and that view's web view must be the fragment's own.
 * Its history and settings buttons start their screens, and search and ranking from the other tabs
 * switch to it and lay a guide over the window. The tab leaves and comes back with the personal
 * recommendation setting, and a swipe near the top of its page is not taken by the ViewPager.
 * setUp launches the main screen after an earlier agreement and waits six seconds so the tabs are
 * showing; the fragment, tabs and guides are then looked up through the activity on every call.
 */
package com.smart.app.jijia.novel.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.baidu.searchbox.ng.browser.NgWebView;
import com.baidu.searchbox.noveladapter.browser.NovelLightBrowserView;
import com.smart.app.jijia.novel.AppHarness;
import com.smart.app.jijia.novel.activity.SettingActivity;
import com.smart.app.jijia.novel.ui.activity.RecordsReadingActivity;
import com.smart.app.jiudianjiu.xin.overMillionNovel.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.util.DisplayUtil;

/** The Book city tab: the Baidu novel view, its buttons, the guides laid over it, its presence. */
@RunWith(RobolectricTestRunner.class)
public class BooksCityFragmentTest {
    /**
     * The two guide texts, matched exactly by findText to locate each guide on the window.
     */
    private static final String SEARCH_GUIDE = "搜索框在书城页面上方，点击任意处关闭";
    private static final String RANKING_GUIDE = "排行榜在书城页面上方，点击任意处关闭";

    /**
     * Controller from setUp; toggleRecommendationInSettings drives its lifecycle by hand through
     * pause, stop, restart and resume.
     */
    private ActivityController<Activity> main;

    @Before
    public void setUp() {
        AppHarness.freshProcess();
        AppHarness.server().config().getAsJsonObject("common").addProperty("minorsModeAutoShow", false);
        AppHarness.agreedBefore();
        main = AppHarness.launch();
        AppHarness.advance(Duration.ofSeconds(6));
    }

    @Test
    public void theTabShowsTheBookCityView() {
        openTab("书城");

        ViewPager pager = main.get().findViewById(R.id.viewPager);
        // While recommendation is on, page index 1 is the book city.
        assertEquals(1, pager.getCurrentItem());
        ViewGroup novelCntr = cityView().findViewById(R.id.novelCntr);
        assertEquals(View.VISIBLE, novelCntr.getVisibility());
        assertEquals(1, novelCntr.getChildCount());
        NovelLightBrowserView novelView = (NovelLightBrowserView) novelCntr.getChildAt(0);
        // The fragment's web view must be the same object the novel view on screen holds.
        assertSame(novelView.getLightBrowserWebView(), cityFragment().getWebView());
    }

    @Test
    public void historyAndSettingsOpenTheirScreens() {
        openTab("书城");

        AppHarness.click(cityView().findViewById(R.id.btnHistory));
        // Each button click leaves one started intent, which nextStarted pops in order.
        assertEquals(RecordsReadingActivity.class.getName(), nextStarted().getComponent().getClassName());
        AppHarness.click(cityView().findViewById(R.id.btnSetting));
        assertEquals(SettingActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void searchAndRankingSwitchToTheTabAndLayTheirGuideOverItsWebView() {
        ViewPager pager = main.get().findViewById(R.id.viewPager);
        NgWebView webView = (NgWebView) cityFragment().getWebView();
        // The web view is scrolled down first so the check below can see the search reset it to
        // the top.
        webView.scrollTo(0, 300);

        AppHarness.click(main.get().findViewById(R.id.recommend_search));
        assertEquals(1, pager.getCurrentItem());
        // Search both switches the pager to page 1 and scrolls the web view back to 0.
        assertEquals(0, webView.getScrollY());
        View searchGuide = guide(SEARCH_GUIDE);
        assertNotNull(searchGuide);
        AppHarness.click(searchGuide);
        assertNull("a tap closes the guide", guide(SEARCH_GUIDE));

        // The ranking icon lives on the shelf tab, so that tab is opened first; the icon must also
        // switch to page 1 and show its own guide.
        openTab("书架");
        AppHarness.click(main.get().findViewById(R.id.bookshelf_iv_ranking));
        assertEquals(1, pager.getCurrentItem());
        View rankingGuide = guide(RANKING_GUIDE);
        assertNotNull(rankingGuide);
        AppHarness.click(rankingGuide);
        assertNull(guide(RANKING_GUIDE));
    }

    @Test
    public void theTabIsAbsentWhilePersonalRecommendationIsOff() {
        ViewPager pager = main.get().findViewById(R.id.viewPager);
        // Kept so the same fragment instance can be compared after the tab comes back.
        Fragment city = cityFragment();

        toggleRecommendationInSettings();
        assertEquals(2, pager.getAdapter().getCount());
        // With the switch off there is no tab with the city's label, while the shelf tab stays.
        assertNull(tab("书城"));
        assertNotNull(tab("书架"));

        toggleRecommendationInSettings();
        assertEquals(3, pager.getAdapter().getCount());
        openTab("书城");
        // The fragment is reused rather than recreated, and its container must still hold a single
        // novel view, so the view is not added a second time.
        assertSame(city, cityFragment());
        ViewGroup novelCntr = cityView().findViewById(R.id.novelCntr);
        assertEquals("the book city comes back with one novel view", 1, novelCntr.getChildCount());
    }

    @Test
    public void withRecommendationOffSearchOnlyTellsWhereToTurnItOn() {
        toggleRecommendationInSettings();
        ViewPager pager = main.get().findViewById(R.id.viewPager);

        AppHarness.click(main.get().findViewById(R.id.recommend_search));

        // With recommendation off, search leaves the pager on page 0 and shows no guide; only the
        // toast naming the setting appears.
        assertEquals(0, pager.getCurrentItem());
        assertNull(guide(SEARCH_GUIDE));
        assertEquals("请在设置中打开[个性化内容推荐]功能", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aGestureStartingInTheTopOfTheBookCityStaysWithItsPage() {
        ViewPager pager = main.get().findViewById(R.id.viewPager);
        pager.setCurrentItem(1, false);
        AppHarness.idle();
        View novelCntr = cityView().findViewById(R.id.novelCntr);
        // 40dp down the novel container counts as the top of the page and 200dp as lower down, as
        // the two asserts below show; dp2px scales by the test display's density.
        int top = DisplayUtil.dp2px(main.get(), 40);
        int lower = DisplayUtil.dp2px(main.get(), 200);

        // The pager's scroll offset is the measure: an unchanged offset means the pager never
        // started a drag.
        int start = pager.getScrollX();
        swipeLeft(pager, novelCntr, top);
        assertEquals("the pager did not take the gesture", start, pager.getScrollX());

        swipeLeft(pager, novelCntr, lower);
        assertNotEquals("lower down the pager drags", start, pager.getScrollX());
    }

    /** Down and a few moves to the left, in the pager's coordinates, at y below the view's top. */
    private static void swipeLeft(ViewPager pager, View view, int y) {
        int[] pagerAt = new int[2];
        int[] viewAt = new int[2];
        pager.getLocationInWindow(pagerAt);
        view.getLocationInWindow(viewAt);
        float x = pager.getWidth() * 0.8f;
        // y is given in the novel container's space and moved into the pager's space by the
        // difference of their window positions; x starts at 80 percent of the pager's width.
        float pagerY = viewAt[1] - pagerAt[1] + y;
        // Every event shares this down time, as one gesture requires, and the event times grow
        // from it.
        long down = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, pagerY, 0));
        // Five moves 10 ms apart, 40 px each, go 200 px left in all, which the lower swipe shows
        // is enough for the pager to drag.
        for (int i = 1; i <= 5; i++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, MotionEvent.ACTION_MOVE, x - i * 40, pagerY, 0));
        }
    }

    /** Settings, from the Recommend tab's button: tap the personal-recommendation row, come back. */
    private void toggleRecommendationInSettings() {
        // Settings opens from the Recommend tab's button, and follow gives its controller.
        AppHarness.click(main.get().findViewById(R.id.recommend_setting));
        ActivityController<SettingActivity> settings = AppHarness.follow(main.get());
        // The main screen is paused and stopped while settings is on top, so its return goes
        // through restart and resume, where the switch is read again.
        main.pause().stop();
        // The tap goes to the row that is the switch's parent, not to the switch itself.
        View row = (View) settings.get().findViewById(R.id.persion_recommend_switch).getParent();
        AppHarness.click(row);
        settings.get().finish();
        // Settings is finished and destroyed before the main screen comes back, as it would be
        // after a return from it.
        settings.pause().stop().destroy();
        main.restart().resume();
        AppHarness.idle();
    }

    private Intent nextStarted() {
        // Pops the next started intent from the activity's shadow; a null fails with the message
        // given.
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        assertNotNull("a screen was started", intent);
        return intent;
    }

    private BooksCityFragment cityFragment() {
        // Walks the activity's top-level support fragments and returns the first BooksCityFragment
        // found; if there is none the test fails with an AssertionError.
        for (Fragment fragment : ((FragmentActivity) main.get()).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BooksCityFragment) {
                return (BooksCityFragment) fragment;
            }
        }
        throw new AssertionError("no book city fragment");
    }

    private View cityView() {
        return cityFragment().getView();
    }

    private View tab(String name) {
        // Each child of tabsLayout is one tab, and a tab matches when any TextView inside it has
        // exactly this name; null means no tab has it, which the absence check relies on.
        ViewGroup tabs = main.get().findViewById(R.id.tabsLayout);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if (findText(tabs.getChildAt(i), name) != null) {
                return tabs.getChildAt(i);
            }
        }
        return null;
    }

    private void openTab(String name) {
        View tab = tab(name);
        assertNotNull("tab " + name, tab);
        AppHarness.click(tab);
    }

    /** The guide's root, laid over the screen, found by its text. */
    private View guide(String text) {
        // Searches the whole decor view because the guide is laid over the window rather than
        // inside the fragment; the label's parent is returned as the guide root, and a click on
        // that root closes the guide.
        View label = findText(main.get().getWindow().getDecorView(), text);
        return label == null ? null : (View) label.getParent();
    }

    /**
     * The same depth-first exact text search as in the launcher test: first match or null.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
