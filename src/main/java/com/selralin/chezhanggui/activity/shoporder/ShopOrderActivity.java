/*
 * Shows the goods orders as seven swipeable tabs, each a ShopOrderFragment that loads orders of
 * one status code. onCreate sets the layout and title through the base activity. initView pairs a
 * title list with a fragment list by index and hands both to MyPagerAdapter, and the TabLayout
 * takes its labels from that adapter. initView uses the bound views, so it must run after binding.
 */
package com.selralin.chezhanggui.activity.shoporder;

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
 * 商品订单
 */
public class ShopOrderActivity extends BaseActivity {

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.vp_service_order_content)
    ViewPager vpServiceOrderContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_shop_order, "商品订单");
    }

    @Override
    protected void initView() {
        // A limit of 5 on each side keeps nearly every page attached. With seven tabs, only the
        // first and last tabs are more than five pages apart.
        vpServiceOrderContent.setOffscreenPageLimit(5);
        vpServiceOrderContent.setCurrentItem(0);

        // Titles and fragments are matched by index, so both lists must stay the same length and
        // order.
        List<String> title = new ArrayList<>();
        title.add("全部");
        title.add("待付款");
        title.add("待发货");
        title.add("待收货");
        title.add("待评价");
        title.add("已完成");
        title.add("交易关闭");

        List<Fragment> fragmentList = new ArrayList<>();
        // -1 stands for the "all" tab here. ShopOrderFragment always sends the status, so the
        // server receives orderStatus=-1, unlike the service list, which leaves the key out.
        fragmentList.add(ShopOrderFragment.newInstance(-1));
        fragmentList.add(ShopOrderFragment.newInstance(10));
        fragmentList.add(ShopOrderFragment.newInstance(20));
        // Goods orders have an extra status step, 30, between 20 and 40, which the service tabs do
        // not use.
        fragmentList.add(ShopOrderFragment.newInstance(30));
        fragmentList.add(ShopOrderFragment.newInstance(40));
        // The rows and the order detail show 40 as received (reviewed or not) and 50 as closed.
        fragmentList.add(ShopOrderFragment.newInstance(40));
        fragmentList.add(ShopOrderFragment.newInstance(50));

        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager(), title, fragmentList);
        vpServiceOrderContent.setAdapter(adapter);
        tabLayout.setupWithViewPager(vpServiceOrderContent);
    }

}
