/*
 * Feeds a ViewPager one fragment per element of a caller-supplied list, in list order, and keeps
 * that list by reference rather than copying it.
 */
package com.selralin.chezhanggui.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager 的 Fragment 适配器，页面顺序与列表顺序一致
 */
public class VPGroupAdapter extends FragmentPagerAdapter {

    private final Context mContext;
    private final List<Fragment> mFragmentList;

    public VPGroupAdapter(FragmentManager fm, Context context, List<Fragment> fragmentList) {
        super(fm);
        this.mContext = context;
        this.mFragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        // A null list gives zero pages, so getItem, which has no null check of its own, is never
        // asked for a position.
        return mFragmentList == null ? 0 : mFragmentList.size();
    }
}
