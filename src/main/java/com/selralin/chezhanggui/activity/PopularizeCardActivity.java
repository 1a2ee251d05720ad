/*
 * Shows three fragment pages in a ViewPager and keeps them in step with a three-button RadioGroup
 * and a sliding indicator bar. initView builds the fragment list, attaches the adapter and both
 * listeners, then sizes the indicator to one third of the screen width. Checking a radio button
 * moves the pager, and selecting a page checks the matching button. While the pager scrolls,
 * onPageScrolled moves the bar by the swipe fraction, and when scrolling stops the bar snaps to
 * the current page. The distance and offSet fields, set once in setIndicator, drive every
 * indicator position.
 */
package com.selralin.chezhanggui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.selralin.chezhanggui.BaseActivity;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.adapter.VPGroupAdapter;
import com.selralin.chezhanggui.fragment.FragmentPopularizeCardAll;
import com.selralin.chezhanggui.fragment.FragmentPopularizeCardNoUser;
import com.selralin.chezhanggui.fragment.FragmentPopularizeCardUser;
import com.selralin.chezhanggui.utils.DisplayUtils;
import com.selralin.chezhanggui.view.ViewIndicator;

import java.util.ArrayList;
import java.util.List;

public class PopularizeCardActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener,ViewPager.OnPageChangeListener,View.OnClickListener {
    @BindView(R.id.rb_popularisz_all)
    RadioButton rbPopulariszAll;
    @BindView(R.id.rb_popularisz_user)
    RadioButton rbPopulariszUser;
    @BindView(R.id.rb_popularisz_no_user)
    RadioButton rbPopulariszNoUser;
    @BindView(R.id.rg_group_list)
    RadioGroup rgGroupList;
    @BindView(R.id.view_indicator)
    ViewIndicator viewIndicator;
    @BindView(R.id.vp_popularisz_content)
    ViewPager vpPopulariszContent;
    VPGroupAdapter adapter;
    FragmentPopularizeCardAll fragmentPopularizeCardAll;
    FragmentPopularizeCardUser fragmentPopularizeCardUser;
    FragmentPopularizeCardNoUser fragmentPopularizeCardNoUser;
    List<Fragment> mFragmentList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_popularisz_card,"我的推广码");
    }

    @Override
    protected void initView() {
        rgGroupList.setOnCheckedChangeListener(this);
        // A limit of 4 is more than the three pages, so every fragment stays alive once it is
        // created and switching tabs does not recreate it.
        vpPopulariszContent.setOffscreenPageLimit(4);
        vpPopulariszContent.setCurrentItem(0);
        fragmentPopularizeCardAll = new FragmentPopularizeCardAll();
        fragmentPopularizeCardUser = new FragmentPopularizeCardUser();
        fragmentPopularizeCardNoUser = new FragmentPopularizeCardNoUser();
        mFragmentList = new ArrayList<>();
        // List order fixes each page index as 0 all, 1 user, 2 no-user, and both onPageSelected
        // and onCheckedChanged depend on that order.
        mFragmentList.add(fragmentPopularizeCardAll);
        mFragmentList.add(fragmentPopularizeCardUser);
        mFragmentList.add(fragmentPopularizeCardNoUser);
        adapter = new VPGroupAdapter(getSupportFragmentManager(),mContext,mFragmentList);
        vpPopulariszContent.setAdapter(adapter);
        vpPopulariszContent.addOnPageChangeListener(this);
        setIndicator();
    }

    /**
     * Width in pixels of one tab slot: screen width divided by three, minus offSet.
     */
    int distance;
    /**
     * Left margin in pixels of the indicator, converted from 0 dp; every position formula in
     * onPageScrolled adds it.
     */
    int offSet;

    /**
     * Makes the bar one slot wide and 2 dp high. For example, on a 1080-pixel-wide screen with a
     * zero offSet, distance is 1080/3 - 0 = 360, so the bar is 360 pixels wide; integer division
     * drops any remainder.
     */
    private void setIndicator() {
        offSet = DisplayUtils.dp2px(0, mContext);
        distance = DisplayUtils.getScreenWidth(mContext)/3-offSet;
        final int indicatorHeight = DisplayUtils.dp2px(2, mContext);
        ViewGroup.LayoutParams layoutParams = viewIndicator.getLayoutParams();
        layoutParams.width = distance;
        layoutParams.height = indicatorHeight;
        viewIndicator.setLayoutParams(layoutParams);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // The left edge is offSet + distance*position + distance*positionOffset and the right edge
        // is one distance further, with top and bottom unchanged. With distance 360, offSet 0,
        // position 1 and positionOffset 0.5, left = 180 + 360 = 540 and right = 2*360 + 180 = 900.
        viewIndicator.setLayout(offSet+(int)(distance*positionOffset)+distance*position,viewIndicator.getTop(),offSet+(position+1)*distance+(int)(positionOffset*distance),viewIndicator.getBottom());
    }

    /**
     * Index of the most recently selected page, recorded by onPageSelected.
     */
    int ViewPagerposition;
    @Override
    public void onPageSelected(int position) {
        ViewPagerposition = position;
        // Checking a button triggers onCheckedChanged, which sets the pager to this same index.
        switch (position){
            case 0:
                rbPopulariszAll.setChecked(true);
                break;
            case 1:
                rbPopulariszUser.setChecked(true);
                break;
            case 2:
                rbPopulariszNoUser.setChecked(true);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // State 0 is ViewPager.SCROLL_STATE_IDLE; once the scroll settles, the indicator is
        // redrawn with a zero offset so it lines up exactly with the current page.
        if (state==0){
            onPageScrolled(vpPopulariszContent.getCurrentItem(),0,0);

        }

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Maps each button id to its page index in mFragmentList; any other id leaves the pager
        // where it is.
        switch (checkedId){
            case R.id.rb_popularisz_all:
                vpPopulariszContent.setCurrentItem(0);
                break;
            case R.id.rb_popularisz_user:
                vpPopulariszContent.setCurrentItem(1);
                break;
            case R.id.rb_popularisz_no_user:
                vpPopulariszContent.setCurrentItem(2);
                break;
        }
    }

    @Override
    public void onClick(View v) {
    }
}
