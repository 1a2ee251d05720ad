/*
 * Shows a footprint screen with two tabs chosen through a radio group, and swaps the matching
 * fragment into the content frame. initView registers the listener, adds the shop fragment and
 * sizes the indicator. onCheckedChanged relies on offSet and distance set there to slide the bar
 * under the checked tab.
 */
package com.selralin.chezhanggui;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.selralin.chezhanggui.fragment.ServiceFootprintFragment;
import com.selralin.chezhanggui.fragment.ShopFootprintFragment;
import com.selralin.chezhanggui.utils.DisplayUtils;
import com.selralin.chezhanggui.view.ViewIndicator;

public class MyFootprintActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.rb_shop)
    RadioButton rbShop;
    @BindView(R.id.rb_service)
    RadioButton rbService;
    @BindView(R.id.rg_group_list)
    RadioGroup rgGroupList;
    @BindView(R.id.view_indicator)
    ViewIndicator viewIndicator;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    /**
     * Left inset in pixels, converted from dp and added to both tab positions.
     */
    int offSet;
    /**
     * Width of one tab slot in pixels, also used as the step from the first tab to the second.
     */
    int distance;
    FragmentManager fragmentManager;
    ShopFootprintFragment shopFootprintFragment;
    ServiceFootprintFragment serviceFootprintFragment;
    FragmentTransaction fragmentTransaction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_my_footprint, "我的足迹");
    }

    @Override
    protected void initView() {
        rgGroupList.setOnCheckedChangeListener(this);
        fragmentManager = getSupportFragmentManager();
        shopFootprintFragment = new ShopFootprintFragment();
        serviceFootprintFragment = new ServiceFootprintFragment();
        // The shop fragment is added on every initView call, with no check of what the frame
        // already holds.
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.fl_content, shopFootprintFragment);
        fragmentTransaction.commit();
        setIndicator();
    }

    private void setIndicator() {
        offSet = DisplayUtils.dp2px(0, mContext);
        // Half the screen width minus the inset; on a 1080 px screen with a zero inset each tab is
        // 540 px.
        int indicatorWidth = DisplayUtils.getScreenWidth(mContext) / 2 - offSet;
        int indicatorHeight = DisplayUtils.dp2px(2, mContext);
        ViewGroup.LayoutParams layoutParams = viewIndicator.getLayoutParams();
        distance = indicatorWidth;
        layoutParams.width = indicatorWidth;
        layoutParams.height = indicatorHeight;
        viewIndicator.setLayoutParams(layoutParams);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        switch (checkedId) {
            case R.id.rb_shop:
                // The first tab's bar spans from offSet to offSet + distance, for example 0 to 540
                // px, keeping its current top and bottom.
                viewIndicator.setLayout(offSet + distance * 0 + distance * 0, viewIndicator.getTop(), offSet + distance * 1 + distance * 0, viewIndicator.getBottom());
                fragmentTransaction = fragmentManager.beginTransaction();
                // Each switch builds a new fragment, so the previous tab's state is not kept.
                fragmentTransaction.replace(R.id.fl_content, new ShopFootprintFragment());
                fragmentTransaction.commit();
                break;
            case R.id.rb_service:
                // The second tab's bar spans from one slot to two, for example 540 to 1080 px.
                viewIndicator.setLayout(offSet + distance * 1 + distance * 0, viewIndicator.getTop(), offSet + distance * 1 + distance * 1, viewIndicator.getBottom());
                fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.fl_content, new ServiceFootprintFragment());
                fragmentTransaction.commit();
                break;
        }
    }
}
