/*
 * Feeds a ViewPager from a list of fragments that setFragments can swap out. getItemId and
 * getItemPosition work together so that a replaced list is picked up. Ids come from each
 * fragment's hashCode, and positions are looked up in the new list.
 */
package com.smart.app.jijia.novel.ui.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class SectionsPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments = new ArrayList<>();

    public SectionsPagerAdapter(Context context, FragmentManager fm,  List<Fragment> fragments) {
        super(fm);
        if (fragments != null) {
            // The list is copied, so later changes to the caller's list do not reach the pager. A
            // null list gives an empty pager.
            this.fragments.addAll(fragments);
        }
    }

    public void setFragments(List<Fragment> fragments) {
        this.fragments.clear();
        this.fragments.addAll(fragments);
        // After the refresh, the pager asks getItemPosition about each cached fragment. Fragments
        // not in the new list get POSITION_NONE and are dropped.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // FragmentPagerAdapter tags its cached fragments by this id. Keying the id on the fragment
        // instance rather than the position stops a new fragment at an old position from reusing
        // the old cached one.
        return fragments.get(position).hashCode();
    }

    /**
     * reload页面，fragment没有变的情况
     * getItemPosition().
     * 如果返回POSITION_UNCHANGED,那么viewpager就会认为该fragment没有变化，就不会重新创建该 fragment
     * 如果返回POSITION_NONE,那么viewpager就会认为该fragment已经不存在了，就会将对应的fragment删除
     */
    @Override
    public int getItemPosition(Object object) {
        if (object instanceof Fragment) { // 这是表示缓存中的Fragment，根据它请求到在新的数组中的位置，是否还存在
            if (fragments.contains((Fragment) object)) { // 如果存在的话，那么返回它在新数组的中的指引
                return fragments.indexOf((Fragment) object);
            }
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }
}
