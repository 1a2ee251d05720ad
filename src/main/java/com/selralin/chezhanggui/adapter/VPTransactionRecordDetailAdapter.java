/*
 * Supplies a ViewPager with fragments and tab titles from two lists indexed by the same position.
 */
package com.selralin.chezhanggui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class VPTransactionRecordDetailAdapter extends FragmentPagerAdapter {
    List<String> title;
    List<Fragment> fragment;
    public VPTransactionRecordDetailAdapter(FragmentManager fm,List<String> title,List<Fragment> fragment) {
        super(fm);
        this.title=title;
        this.fragment=fragment;
    }

    @Override
    public Fragment getItem(int position) {
        return fragment.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return title.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes from the fragment list, so the title list needs at least as many
        // entries for getPageTitle to succeed.
        return fragment.size();
    }

}
