/*
 * Outbox screen with two tabs, each a PlatformMessageFragment made with different arguments, shown
 * in a ViewPager linked to a TabLayout. initView builds the fragment list and the title list in
 * the same order, index for index, passes both to MyPagerAdapter, and then binds the tabs to the
 * pager.
 */
package com.selralin.chezhanggui.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.selralin.chezhanggui.BaseActivity;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.adapter.MyPagerAdapter;
import com.selralin.chezhanggui.fragment.PlatformMessageFragment;

import java.util.ArrayList;
import java.util.List;

public class SendMessageBoxActivity extends BaseActivity {


    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    List<String> mTitleList = null;                                 //页卡标题集合
    List<Fragment> mFragmentList = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_get_message_box, "发件箱");
    }

    @Override
    protected void initView() {
        mTitleList = new ArrayList<>();
        mFragmentList = new ArrayList<>();

        // The two fragments differ only in the second argument: 1 for the first tab and 0 for the
        // second.
        mFragmentList.add(PlatformMessageFragment.newInstance(0, 1));
        mFragmentList.add(PlatformMessageFragment.newInstance(0, 0));


        mTitleList.add("平台");
        mTitleList.add("私信");

        MyPagerAdapter mAdapter = new MyPagerAdapter(this.getSupportFragmentManager(), mTitleList, mFragmentList);
        viewpager.setAdapter(mAdapter);
        // setupWithViewPager builds the tabs from the adapter's page titles, and
        // setTabsFromPagerAdapter then rebuilds them from the same adapter.
        tabLayout.setupWithViewPager(viewpager);
        tabLayout.setTabsFromPagerAdapter(mAdapter);
    }

}
