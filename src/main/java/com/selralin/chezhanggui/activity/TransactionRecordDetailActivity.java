/*
 * Shows the transaction records between the start and end dates passed in the intent, split into
 * three tabs. Each tab is a TransactionRecordDetailFragment built with a type code and both dates.
 * The pager adapter matches tab titles to fragments by index, so the two lists must be filled in
 * the same order.
 */
package com.selralin.chezhanggui.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.selralin.chezhanggui.BaseActivity;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.adapter.VPTransactionRecordDetailAdapter;
import com.selralin.chezhanggui.fragment.TransactionRecordDetailFragment;

import java.util.ArrayList;
import java.util.List;

public class TransactionRecordDetailActivity extends BaseActivity {

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    VPTransactionRecordDetailAdapter adapter;
    List<String> tabTitle;
    List<Fragment> mFragmentList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_transaction_record_detail, "交易记录");

    }

    @Override
    protected void initView() {
        String startData = getIntent().getStringExtra("startData");
        String endData = getIntent().getStringExtra("endData");

        tabTitle = new ArrayList<>();
        mFragmentList = new ArrayList<>();

        // With three pages, a limit of 3 keeps every fragment alive while the user swipes, so
        // switching tabs does not recreate them.
        viewpager.setOffscreenPageLimit(3);

        // Codes 0, 2 and 3 go to the first, second and third tab in that order. Each fragment
        // receives the dates exactly as they came in the intent, null included.
        mFragmentList.add(TransactionRecordDetailFragment.newInstance(0,startData,endData));
        mFragmentList.add(TransactionRecordDetailFragment.newInstance(2,startData,endData));
        mFragmentList.add(TransactionRecordDetailFragment.newInstance(3,startData,endData));

        tabTitle.add("全部");
        tabTitle.add("提现");
        tabTitle.add("消费");
        adapter = new VPTransactionRecordDetailAdapter(getSupportFragmentManager(), tabTitle,mFragmentList);
        viewpager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewpager);//将TabLayout和ViewPager关联起来。
    }
}
