/*
 * Shows the service orders as six swipeable tabs, each a ServiceOrderFragment that loads orders of
 * one status code. onCreate sets the layout and title through the base activity. initView builds a
 * title list and a fragment list in the same order and hands both to MyPagerAdapter, and the
 * TabLayout takes its labels from that adapter. initView uses tabLayout and the pager, so it must
 * run only after both are bound.
 */
package com.selralin.chezhanggui.activity.serviceorder;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.selralin.chezhanggui.BaseActivity;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.adapter.MyPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务订单
 */
public class ServiceOrderActivity extends BaseActivity {

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.vp_service_order_content)
    ViewPager vpServiceOrderContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_service_order, "服务订单");
    }

    @Override
    protected void initView() {
        // With a limit of 5 on each side of the current page, all six pages stay attached from any
        // tab, so switching tabs does not tear any of them down.
        vpServiceOrderContent.setOffscreenPageLimit(5);
        vpServiceOrderContent.setCurrentItem(0);

        // Titles and fragments are paired by index, so both lists must keep the same length and
        // order.
        List<String> title = new ArrayList<>();
        title.add("全部");
        title.add("待付款");
        title.add("待确认");
        title.add("待评价");
        title.add("已完成");
        title.add("交易关闭");

        List<Fragment> fragmentList = new ArrayList<>();
        // Status 0 means no filter: ServiceOrderFragment leaves orderStatus out of the request
        // when it is 0.
        fragmentList.add(ServiceOrderFragment.newInstance(0));
        fragmentList.add(ServiceOrderFragment.newInstance(10));
        fragmentList.add(ServiceOrderFragment.newInstance(20));
        fragmentList.add(ServiceOrderFragment.newInstance(40));
        // The rows and the order detail show 40 as received (reviewed or not) and 50 as closed.
        fragmentList.add(ServiceOrderFragment.newInstance(40));
        fragmentList.add(ServiceOrderFragment.newInstance(50));

        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager(), title, fragmentList);
        vpServiceOrderContent.setAdapter(adapter);
        tabLayout.setupWithViewPager(vpServiceOrderContent);
    }

}
