/*
 * Shows the inbox as two tabs, "平台" and "私信", each backed by a PlatformMessageFragment. Titles and
 * fragments are kept in parallel lists, so index i of one belongs to index i of the other. The
 * pager adapter builds the tabs from both lists.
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

//收件箱
public class GetMessageBoxActivity extends BaseActivity {

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    List<String> mTitleList = null;
    List<Fragment> mFragmentList = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_get_message_box, "收件箱");
    }

    @Override
    protected void initView() {
        mTitleList = new ArrayList<>();
        mFragmentList = new ArrayList<>();
        // The two fragments differ only in their second argument (1, then 0). Their order must
        // match the title order below.
        mFragmentList.add(PlatformMessageFragment.newInstance(1, 1));
        mFragmentList.add(PlatformMessageFragment.newInstance(1, 0));
        mTitleList.add("平台");
        mTitleList.add("私信");
        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager(), mTitleList, mFragmentList);
        viewpager.setAdapter(adapter);
        // setupWithViewPager links tab taps and page swipes; the next call fills the tabs from the
        // same adapter.
        tabLayout.setupWithViewPager(viewpager);
        tabLayout.setTabsFromPagerAdapter(adapter);
    }
}
