/*
 * Shows two purchase-plan tables as swipeable pages under a two-button tab bar with a sliding
 * underline. initView builds both fragments, gives them to the pager adapter and sizes the
 * underline to one tab. The pager and the radio group then drive each other: a page change checks
 * the matching button, and a checked button selects the matching page. While the pager scrolls,
 * the underline follows the swipe, and it is snapped into place when scrolling stops.
 */
package com.selralin.chezhanggui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.selralin.chezhanggui.BaseActivity;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.adapter.VPGroupAdapter;
import com.selralin.chezhanggui.fragment.APPSchemeTableFragment;
import com.selralin.chezhanggui.fragment.MySchemeTableFragment;
import com.selralin.chezhanggui.utils.DisplayUtils;
import com.selralin.chezhanggui.view.ViewIndicator;

import java.util.ArrayList;
import java.util.List;

public class MineSchemeTableActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, ViewPager.OnPageChangeListener {


    @BindView(R.id.rb_my_scheme_talbe)
    RadioButton rbMySchemeTalbe;
    @BindView(R.id.rb_app_scheme_talbe)
    RadioButton rbAppSchemeTalbe;
    @BindView(R.id.rg_group_list)
    RadioGroup rgGroupList;
    @BindView(R.id.view_indicator)
    ViewIndicator viewIndicator;
    @BindView(R.id.vp_content)
    ViewPager vpContent;
    int offSet;//偏移量
    int distance;//滑块宽度
    VPGroupAdapter adapter;

    MySchemeTableFragment mySchemeTableFragment;
    APPSchemeTableFragment appSchemeTableFragment;
    //表格
    List<Fragment> mFragmentList;
    /**
     * Index of the last page reported by onPageSelected.
     */
    int ViewPagerposition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_mine_scheme_table, "采购方案表");

    }

    @Override
    protected void initView() {
        rgGroupList.setOnCheckedChangeListener(this);
        // A limit of 4 is more than the two pages, so both fragments stay alive and keep their
        // state when the user switches tabs.
        vpContent.setOffscreenPageLimit(4);
        vpContent.setCurrentItem(0);
        mySchemeTableFragment = new MySchemeTableFragment();
        appSchemeTableFragment = new APPSchemeTableFragment();
        mFragmentList = new ArrayList<>();
        // The order of this list sets the page order. Index 0 pairs with the first radio button
        // and index 1 with the second, and both onPageSelected and onCheckedChanged rely on that.
        mFragmentList.add(mySchemeTableFragment);
        mFragmentList.add(appSchemeTableFragment);
        adapter = new VPGroupAdapter(getSupportFragmentManager(), mContext, mFragmentList);
        vpContent.setAdapter(adapter);
        vpContent.addOnPageChangeListener(this);
        setIndicator();
    }


    /**
     * 初始化标签
     */
    private void setIndicator() {
        offSet = DisplayUtils.dp2px(0, mContext);
        // The underline spans one tab: half the screen width minus the left margin. On a 1080 px
        // wide screen with offSet 0 it is 540 px wide.
        distance = ((DisplayUtils.getScreenWidth(mContext) / 2) - offSet);

        ViewGroup.LayoutParams params = viewIndicator
                .getLayoutParams();
        int height = DisplayUtils.dp2px(2, mContext);
        params.width = distance;
        params.height = height;
        viewIndicator.setLayoutParams(params);
    }


    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
        // The left edge is offSet, plus position whole tab widths, plus the part of a tab already
        // swiped; the right edge is one distance further. Example: distance 540, offSet 0,
        // position 0 and positionOffset 0.5 give left 270 and right 810, halfway between the two
        // tabs.
        viewIndicator
                .setLayout(
                        (0 + offSet + (int) (distance * positionOffset) + position
                                * distance),
                        viewIndicator.getTop(),
                        (0 + offSet + (position + 1) * distance + (int) (positionOffset * distance)),
                        viewIndicator.getBottom());
    }

    @Override
    public void onPageSelected(int i) {
        ViewPagerposition = i;
        switch (i) {
            case 0:
                // Checking a button fires onCheckedChanged, which calls setCurrentItem with the
                // page already shown.
                rbMySchemeTalbe.setChecked(true);
                break;
            case 1:
                rbAppSchemeTalbe.setChecked(true);
                break;
        }
    }


    @Override
    public void onPageScrollStateChanged(int state) {
        // 中间静止的状态
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            // Redraws the underline with zero offset, so it rests exactly under the current tab
            // once a swipe or a jump has ended.
            onPageScrolled(vpContent.getCurrentItem(), 0, 0);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // A tapped tab selects the page at the same index. The pager then reports scroll and
        // selection callbacks, which move the underline.
        switch (checkedId) {
            case R.id.rb_my_scheme_talbe:
                vpContent.setCurrentItem(0);
                break;
            case R.id.rb_app_scheme_talbe:
                vpContent.setCurrentItem(1);
                break;
        }
    }
}
