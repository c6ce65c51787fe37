/*
 * Hosts the main tabbed screen: a ViewPager of up to three pages with a hand-built tab bar, where
 * the middle book-city tab exists only while the "persion_recommend_switch" preference is on.
 * buildTabs turns the preference into the shared tabItems list and one TabItemView per entry;
 * SectionsPagerAdapter keeps its own copy of that list and creates one page fragment per key. Tab
 * clicks move the pager, and page changes flow back through updateTabSelection, which highlights
 * the matching tab and tells each BaseFragment page whether it has focus. onResume rebuilds tabs
 * and pages when the preference has changed since the last build.
 */
package com.smart.app.jijia.novel.activity.ui.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.smart.app.jijia.novel.BaseFragment;
import com.smart.app.jijia.novel.DebugLogUtil;
import com.smart.app.jijia.novel.MyApplication;
import com.smart.app.jijia.novel.TabInfo;
import com.smart.app.jijia.novel.TabState;
import com.smart.app.jijia.novel.activity.MainActivity;
import com.smart.app.jijia.novel.analysis.Analytics;
import com.smart.app.jijia.novel.bookcity.BookCityFragment;
import com.smart.app.jijia.novel.bookshelf.BookShelfFragment;
import app.prefs.PrefsHelper;
import com.smart.app.jijia.novel.net.network.NetworkConfig;
import com.smart.app.jijia.novel.recommend.RecommentFragment1;
import com.smart.app.jijia.novel.widget.TabItemView;
import com.smart.app.jiudianjiu.xin.overMillionNovel.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NovelActivityFragment extends Fragment {

    /**
     * Keys in the order of NetworkConfig's 1-based current-tab number, so tab 1 maps to index 0;
     * tabs and pages are matched by key, not by position.
     */
    public static final String[] TAB_KEYS = new String[] {
            "tuijian",
            "shucheng",
            "bookshelf"
    };
    /**
     * State specs for the tab icons' StateListDrawable; the minus sign makes this one match only
     * when the view is not selected.
     */
    private static final int[] STATE_NOT_SELECTED = new int[]{-android.R.attr.state_selected};
    private static final int[] STATE_SELECTED = new int[]{android.R.attr.state_selected};
    private static final int[] STATE_PRESSED = new int[]{android.R.attr.state_pressed};
    private String param1;
    private String param2;

    private ViewPager viewPager;
    private LinearLayout tabsContainer;
    private ImageView enterNews;
    private ArrayList<TabItemView> tabViews = new ArrayList<>();

    /**
     * Preference value seen by the last buildTabs; onResume compares the stored value against it
     * to decide on a rebuild.
     */
    private boolean topicSwitch = true;
    private SectionsPagerAdapter sectionsPagerAdapter;
    /**
     * Current tab list, cleared and refilled by buildTabs; pager positions and tab view indexes
     * both follow its order.
     */
    List<TabInfo> tabItems = new ArrayList<>();

    public static NovelActivityFragment newInstance() {
        NovelActivityFragment fragment = new NovelActivityFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        DebugLogUtil.log("NovelActivityFragment", "onAttach ");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // newInstance stores an empty bundle, so both values stay null unless a caller supplies
        // these keys.
        if (getArguments() != null) {
            param1 = getArguments().getString("param1");
            param2 = getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        DebugLogUtil.log("NovelActivityFragment", "onCreateView ");

        View rootView = inflater.inflate(R.layout.fragment_novel_activity, container, false);
        viewPager = rootView.findViewById(R.id.view_pager);
        tabsContainer = rootView.findViewById(R.id.view_tabs);
        enterNews = rootView.findViewById(R.id.enter_news);
        enterNews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only when hosted by MainActivity is the splash-skip callback invoked and the
                // click logged; otherwise the click does nothing.
                if (getActivity() instanceof MainActivity) {
                    DebugLogUtil.log("NovelActivityFragment", "enterNovel  onClick");
                    ((MainActivity) getActivity()).onSplashAdSkipped();
                    Analytics.onEvent(MyApplication.getAppContext().getApplicationContext(), "click_enter_I_page");
                }
            }
        });
        View settingView = rootView.findViewById(R.id.btn_setting);
        settingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSettings();
            }
        });
        setupViews();
        return rootView;
    }


    /**
     * buildTabs must run first, because the adapter copies tabItems when it is constructed.
     */
    private void setupViews() {

        DebugLogUtil.log("NovelActivityFragment", "fillView ");
        // 初始化一级tab
        buildTabs();

        // ViewPager可以左右拖动，这里监听切换
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                updateTabSelection(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        sectionsPagerAdapter = new SectionsPagerAdapter(getContext(), getChildFragmentManager(), tabItems);
        viewPager.setAdapter(sectionsPagerAdapter);
        // The pager is positioned before selection is applied, since updateTabSelection reads
        // getCurrentItem to decide which page gets focus.
        viewPager.setCurrentItem(currentTabIndex());
        // Indexed by the configured tab number, so it names the configured tab even when
        // currentTabIndex has fallen back to 0.
        TabState.currentTabName = MainActivity.tabNames[NetworkConfig.getInstance().getCurrentTab() - 1];
        // With at most three pages a limit of 2 keeps every page alive, so once the pager has laid
        // out each one stays reachable through getFragment.
        viewPager.setOffscreenPageLimit(2);
        updateTabSelection(currentTabIndex());
    }

    /**
     * Maps the configured 1-based tab to a pager position by key. Example: tab 3 gives
     * "bookshelf"; with the switch off tabItems is [tuijian, bookshelf], so the result is 1. A key
     * absent from tabItems, such as the hidden book-city tab, yields 0.
     */
    private int currentTabIndex() {
        String key = TAB_KEYS[NetworkConfig.getInstance().getCurrentTab() - 1];
        for (int i = 0; i < tabItems.size(); i++) {
            if (key.equals(tabItems.get(i).key)) {
                return i;
            }
        }
        return 0;
    }

    private void buildTabs() {
        // Clearing the tabs, the views and the container first lets this run again from
        // refreshTabs without duplicating anything.
        tabItems.clear();

        TabInfo recommendInfo = new TabInfo();
        recommendInfo.key = TAB_KEYS[0];
        recommendInfo.name = "推荐";
        recommendInfo.iconRes = R.drawable.ic_tab_rec;
        recommendInfo.selectedIconRes = R.drawable.ic_tab_rec_select;
        tabItems.add(recommendInfo);

        // Stored in topicSwitch so onResume can detect a later change.
        topicSwitch = PrefsHelper.getBoolean("persion_recommend_switch", true);
        if (topicSwitch) {
            TabInfo booksCollectionInfo = new TabInfo();
            booksCollectionInfo.key = TAB_KEYS[1];
            booksCollectionInfo.name = "书城";
            booksCollectionInfo.iconRes = R.drawable.tab_allbook;
            booksCollectionInfo.selectedIconRes = R.drawable.tab_allbook_select;
            tabItems.add(booksCollectionInfo);
        }

        TabInfo personalCenterInfo = new TabInfo();
        personalCenterInfo.key = TAB_KEYS[2];
        personalCenterInfo.name = "书架";
        personalCenterInfo.iconRes = R.drawable.tab_shelf;
        personalCenterInfo.selectedIconRes = R.drawable.tab_shelf_select;
        tabItems.add(personalCenterInfo);

        tabViews.clear();
        tabsContainer.removeAllViews();
        for (int i = 0; i < tabItems.size(); i++) {
            TabInfo tabItem = tabItems.get(i);
            TabItemView tabView = new TabItemView(getContext());
            // Width 0 with weight 1 splits the bar evenly among however many tabs exist.
            LinearLayout.LayoutParams tabParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            tabsContainer.addView(tabView, tabParams);

            // paperIndex is what updateTabSelection and selectTab compare against the pager
            // position.
            tabView.setPaperIndex(i);
            tabView.setName(tabItem.getName());
            tabView.setOnClickListener(new TabClickListener(tabItem, viewPager, i));
            tabView.setTabItem(tabItem);

            applyTabIcon(tabView, tabItem);

            tabViews.add(tabView);
        }
    }

    private void refreshTabs() {
        DebugLogUtil.log("NovelActivityFragment", "reFillTabView ");
        buildTabs();
        // 把ViewPager需要显示的内容设置好
        viewPager.setOffscreenPageLimit(2);

        sectionsPagerAdapter.replaceData(tabItems);
        viewPager.setCurrentItem(currentTabIndex());
        updateTabSelection(currentTabIndex());
    }

    /**
     * Builds a state drawable for the tab icon; an iconRes of -1 leaves the icon view's background
     * unchanged.
     */
    private void applyTabIcon(TabItemView tabView, TabInfo tabItem) {
        getContext().getDrawable(tabItem.iconRes);
        if (tabItem.iconRes != -1) {
            StateListDrawable stateListDrawable = new StateListDrawable();

            // Entries are matched in insertion order and the first match wins; this one covers
            // every state in which the view is not selected.
            stateListDrawable.addState(STATE_NOT_SELECTED, getContext().getDrawable(tabItem.iconRes));

            if (tabItem.selectedIconRes != -1) {
                stateListDrawable.addState(STATE_SELECTED, getContext().getDrawable(tabItem.selectedIconRes));
                stateListDrawable.addState(STATE_PRESSED, getContext().getDrawable(tabItem.selectedIconRes));
            } else {
                // Without a separate selected icon, the normal icon is decoded, copied into a
                // mutable bitmap and tinted with colorAccent for the selected and pressed states.
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), tabItem.iconRes);
                Bitmap coloredBitmap = bitmap.copy(bitmap.getConfig(), true);
                if (coloredBitmap != null) {
                    BitmapDrawable colorDrawable = new BitmapDrawable(getResources(), coloredBitmap);
                    colorDrawable.setTint(getResources().getColor(com.bytedance.sdk.openadsdk.R.color.colorAccent));
                    stateListDrawable.addState(STATE_SELECTED, colorDrawable);
                    stateListDrawable.addState(STATE_PRESSED, colorDrawable);
                }
            }
            tabView.iconView.setBackground(stateListDrawable);
        }
    }

    /**
     * Tabs are highlighted by the given index, while focus goes to the pager's actual current
     * item; pages not yet instantiated come back null from getFragment and are skipped by the
     * instanceof check.
     */
    private void updateTabSelection(int index) {
        // 设置Tab的选中状态
        for (int i = 0; i < tabViews.size(); i++) {
            tabViews.get(i).setSelected(tabViews.get(i).paperIndex == index);
        }

        // 通知所有内层Paper焦点状态变化
        int currentItem = viewPager.getCurrentItem();
        DebugLogUtil.log("NovelActivityFragment", "setViewPagerSelected currentItem:" + currentItem + ", index:" + index);

        for (int i = 0; i < sectionsPagerAdapter.getCount(); ++i) {
            Fragment fragment = sectionsPagerAdapter.getFragment(i);
            DebugLogUtil.log("NovelActivityFragment", "setViewPagerSelected i:" + i + ", fragment:" + fragment);
            if (fragment instanceof BaseFragment) {
                BaseFragment baseFragment = (BaseFragment) fragment;
                baseFragment.onFocusChangedInViewPager(i == currentItem);
            }

        }

    }

    /**
     * setPackage limits the implicit action to activities in this app's own package.
     */
    private void openSettings() {
        Intent intent = new Intent("com.smart.app.jiudianjiu.xin.overMillionNovel.ACTION_START_SETTING_ACTIVITY");
        intent.setPackage(getActivity().getPackageName());
        startActivity(intent);

        Analytics.onEvent(getActivity(), "click_setting");
    }

    // 从外界选择Tab
    public void selectTab(int index) {
        // 设置Tab的选中状态
        for (int i = 0; i < tabViews.size(); i++) {
            tabViews.get(i).setSelected(tabViews.get(i).paperIndex == index);
        }
        // 把ViewPager需要显示的内容设置好
        viewPager.setCurrentItem(index, true);

        // 通知所有内层Paper焦点状态变化
        int currentItem = viewPager.getCurrentItem();
        DebugLogUtil.log("NovelActivityFragment", "setViewPagerSelected currentItem:" + currentItem + ", index:" + index);
        for (int i = 0; i < sectionsPagerAdapter.getCount(); ++i) {
            Fragment fragment = sectionsPagerAdapter.getFragment(i);
            DebugLogUtil.log("NovelActivityFragment", "setViewPagerSelected i:" + i + ", fragment:" + fragment);
            if (fragment instanceof BaseFragment) {
                BaseFragment baseFragment = (BaseFragment) fragment;
                baseFragment.onFocusChangedInViewPager(i == currentItem);
            }

        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        DebugLogUtil.log("NovelActivityFragment", "onDetach ");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DebugLogUtil.log("NovelActivityFragment", "onDestroy ");
    }

    @Override
    public void onPause() {
        super.onPause();
        DebugLogUtil.log("NovelActivityFragment", "onPause ");
    }

    @Override
    public void onResume() {
        super.onResume();
        DebugLogUtil.log("NovelActivityFragment", "onResume ");
        // Rebuilds only when the preference differs from the value the current tabs were built
        // with.
        boolean switchOn = PrefsHelper.getBoolean("persion_recommend_switch", true);
        if (switchOn != topicSwitch) {
            refreshTabs();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        DebugLogUtil.log("NovelActivityFragment", "onHiddenChanged " + hidden);
        // Only the current page is told, and the flag passed is always false on this path.
        if (!hidden) {
            int i = viewPager.getCurrentItem();
            Fragment fragment = sectionsPagerAdapter.getFragment(i);
            DebugLogUtil.log("NovelActivityFragment", "onHiddenChanged i:" + i + ", fragment:" + fragment);
            if (fragment instanceof BaseFragment) {
                ((BaseFragment) fragment).onUserVisibilityChanged(hidden);
            }
        }
    }

    /**
     * Holds the pager and the tab's position; a click only moves the pager, and the resulting page
     * change updates the selection.
     */
    private static class TabClickListener implements View.OnClickListener {
        private TabInfo tabItem;
        private ViewPager viewPager;
        private int index;

        public TabClickListener(TabInfo tabItem, ViewPager viewPager, int index) {
            this.viewPager = viewPager;
            this.tabItem = tabItem;
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            DebugLogUtil.log("NovelActivityFragment", "MyOnClickListener.onClick isInternalPager: , viewPagerIndex:" + index);
            viewPager.setCurrentItem(index, true);
        }
    }

    /**
     * Page fragments come from the adapter's own copy of the tab list, so buildTabs clearing the
     * outer list does not affect it until replaceData is called.
     */
    public static class SectionsPagerAdapter extends FragmentStatePagerAdapter {
        private List<TabInfo> tabItems = new ArrayList<>();
        /**
         * Position-to-fragment map used to reach live pages; an entry is overwritten whenever its
         * position is instantiated again.
         */
        private HashMap<Integer, Fragment> fragments;

        public SectionsPagerAdapter(Context context, FragmentManager fm, List<TabInfo> tabItems) {
            super(fm);
            fragments = new HashMap<>();
            this.tabItems.addAll(tabItems);
        }

        private Fragment createFragment(TabInfo tabInfo) {
            DebugLogUtil.log("NovelActivityFragment", "SectionsPagerAdapter...newFragmentInstance" + tabInfo.key);
            if (NovelActivityFragment.TAB_KEYS[0].equals(tabInfo.key)) {
                return RecommentFragment1.newInstance(TAB_KEYS[0]);
            } else if (NovelActivityFragment.TAB_KEYS[1].equals(tabInfo.key)) {
                return BookCityFragment.newInstance(TAB_KEYS[1]);
            } else if (NovelActivityFragment.TAB_KEYS[2].equals(tabInfo.key)) {
                return BookShelfFragment.newInstance(TAB_KEYS[2]);
            }
            // An unknown key yields no fragment.
            return null;
        }

        public Fragment getFragment(int i) {
            return fragments.get(i);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // The superclass can return an existing or restored fragment without calling getItem,
            // so recording it here keeps the map filled after state restore.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            fragments.put(position, fragment);
            return fragment;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Reporting every page as gone makes notifyDataSetChanged destroy and recreate all
            // pages, which refreshTabs needs because a position can switch to a different key,
            // e.g. position 1 from book city to bookshelf.
            return POSITION_NONE;
        }

        @Override
        public Fragment getItem(int position) {
            DebugLogUtil.log("NovelActivityFragment", "SectionsPagerAdapter...v" + position);

            Fragment fragment = createFragment(tabItems.get(position));
            fragments.put(position, fragment);

            return fragment;
        }

        public void replaceData(List<TabInfo> tabItemList) {
            tabItems.clear();
            DebugLogUtil.log("NovelActivityFragment", "SectionsPagerAdapter...replaceData" + tabItemList.size());
            tabItems.addAll(tabItemList);
            super.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            DebugLogUtil.log("NovelActivityFragment", "SectionsPagerAdapter...getCount" + tabItems.size());
            return tabItems.size();
        }
    }
}
