/*
 * Shows four order lists in a ViewPager, each a SubscribeOrderFragment given its own status value,
 * with a RadioGroup of tabs above and a sliding ViewIndicator bar below them. Tabs and pages drive
 * each other: checking a button sets the pager's page, and selecting a page checks the matching
 * button. setIndicator sizes the bar to one quarter of the screen width, and onPageScrolled moves
 * it in step with the swipe. initView reads every bound view field, so the fields must already be
 * bound when it runs.
 */
package com.selralin.chezhanggui.activity.subscribeorder;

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
import com.selralin.chezhanggui.utils.DisplayUtils;
import com.selralin.chezhanggui.view.ViewIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能: 服务预约单
 */
public class SubscribeOrderActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, ViewPager.OnPageChangeListener {

    @BindView(R.id.rb_service_order_all)
    RadioButton rbServiceOrderAll;
    @BindView(R.id.rb_service_order_wait_pay)
    RadioButton rbServiceOrderWaitPay;
    @BindView(R.id.rb_service_order_wait_true)
    RadioButton rbServiceOrderWaitTrue;
    @BindView(R.id.rb_service_order_wait_comment)
    RadioButton rbServiceOrderWaitComment;
    @BindView(R.id.rg_group_list)
    RadioGroup rgGroupList;
    @BindView(R.id.view_indicator)
    ViewIndicator viewIndicator;
    @BindView(R.id.vp_service_order_content)
    ViewPager vpServiceOrderContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_subscribe_order, "预约订单");
    }

    @Override
    protected void initView() {

        // The activity is its own tab listener; page changes are wired to it further down, once
        // the adapter is set.
        rgGroupList.setOnCheckedChangeListener(this);
        // With four pages, a limit of 4 keeps every other page alive, so each fragment keeps its
        // loaded list and scroll position across tab switches.
        vpServiceOrderContent.setOffscreenPageLimit(4);
        vpServiceOrderContent.setCurrentItem(0);
        List<Fragment> fragmentList = new ArrayList<>();
        // The order of these pages must match the case indexes in onPageSelected and
        // onCheckedChanged; each value is handed to the fragment as its status filter.
        fragmentList.add(SubscribeOrderFragment.newInstance(-1));
        fragmentList.add(SubscribeOrderFragment.newInstance(10));
        fragmentList.add(SubscribeOrderFragment.newInstance(40));
        fragmentList.add(SubscribeOrderFragment.newInstance(-10));

        VPGroupAdapter vpGroupAdapter = new VPGroupAdapter(getSupportFragmentManager(), mContext, fragmentList);
        vpServiceOrderContent.setAdapter(vpGroupAdapter);
        vpServiceOrderContent.addOnPageChangeListener(this);

        setIndicator();
    }


    /**
     * Left inset in pixels of the bar at page 0, set in setIndicator.
     */
    private int offSet;    //起始位置偏移量
    /**
     * Pixel width of one tab slot; the bar moves this far for each page.
     */
    private int distance;  //导航条移动的距离
    //设置指示条的宽度
    private void setIndicator () {

        // Zero dp gives zero pixels, so the bar starts at the left edge and fills its whole slot.
        offSet = DisplayUtils.dp2px(0, mContext);
        int screenWidth = DisplayUtils.getScreenWidth(mContext);
        // Example: on a 1080 px wide screen, width is 270, so at page 2 the bar spans 540 to 810.
        int width = screenWidth / 4 - offSet;
        int height = DisplayUtils.dp2px(2, mContext);

        ViewGroup.LayoutParams layoutParams = viewIndicator.getLayoutParams();

        layoutParams.width = width;
        // Distance equals the bar width, so the bar steps exactly one slot per page and the slots
        // meet without gaps.
        distance = width;

        layoutParams.height = height;
        viewIndicator.setLayoutParams(layoutParams);
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {

        // Left edge is offSet + page * distance + fraction * distance, and the right edge is one
        // distance further; e.g. distance 270, page 1, fraction 0.5 gives 405 to 675. The top and
        // bottom stay unchanged.
        viewIndicator.setLayout(offSet + (int)(distance * v) + i * distance,
                viewIndicator.getTop(),
                offSet + (i + 1) * distance + (int)(v * distance),
                viewIndicator.getBottom());
    }

    @Override
    public void onPageSelected(int i) {

        // Keeps the tabs in step with swipes; checking a button also fires onCheckedChanged, which
        // sets the pager to the page it is already on.
        switch (i) {
            case 0:
                rbServiceOrderAll.setChecked(true);
                break;
            case 1:
                rbServiceOrderWaitPay.setChecked(true);
                break;
            case 2:
                rbServiceOrderWaitTrue.setChecked(true);
                break;
            case 3:
                rbServiceOrderWaitComment.setChecked(true);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {
        // Once a swipe settles, this snaps the bar to the current page with zero offset, so any
        // error from the int casts during the scroll does not remain.
        if (i == ViewPager.SCROLL_STATE_IDLE) {
            onPageScrolled(vpServiceOrderContent.getCurrentItem(), 0, 0);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
        // Maps each button id to its page index; any other id leaves the page unchanged.
        switch (checkId) {
            case R.id.rb_service_order_all:
                vpServiceOrderContent.setCurrentItem(0);
                break;
            case R.id.rb_service_order_wait_pay:
                vpServiceOrderContent.setCurrentItem(1);
                break;
            case R.id.rb_service_order_wait_true:
                vpServiceOrderContent.setCurrentItem(2);
                break;
            case R.id.rb_service_order_wait_comment:
                vpServiceOrderContent.setCurrentItem(3);
                break;
        }
    }
}
