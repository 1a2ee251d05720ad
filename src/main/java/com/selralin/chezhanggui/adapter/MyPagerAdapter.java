/*
 * Supplies fragments to a ViewPager and their titles to a tab strip, pairing the two lists by
 * index.
 */
package com.selralin.chezhanggui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 带标题的 Fragment 适配器，标题与页面按下标对应（供 TabLayout 显示）
 */
public class MyPagerAdapter extends FragmentPagerAdapter {

    private final List<String> mTitleList;
    private final List<Fragment> mFragmentList;

    public MyPagerAdapter(FragmentManager fm, List<String> titleList, List<Fragment> fragmentList) {
        super(fm);
        this.mTitleList = titleList;
        this.mFragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        // A null fragment list yields zero pages, so getItem and getPageTitle are never asked for
        // a position.
        return mFragmentList == null ? 0 : mFragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The title list must be at least as long as the fragment list; a shorter one throws
        // IndexOutOfBoundsException for the pages without a title.
        return mTitleList.get(position);
    }
}
