/*
 * Task-center screen with seven tab labels over a pager of seven fragments. doBusiness fills the
 * pager. widgetClick maps each label's id to a page index and restyles the labels through
 * changeStyle. The order of mTextviews, the fragment list and the indices in widgetClick must line
 * up: ypf 0, dqr 1, zxz 2, ywc 3, dpf 4, dcl 5, yfq 6.
 */
package com.lorletec.task;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.lorletec.adapter.TaskCenterFragmentAdapter;
import com.lorletec.bluetooth.BaseActivity;
import com.lorletec.bluetooth.R;
import com.lorletec.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务中心
 */

public class TaskCenterActivity extends BaseActivity {
    private NoScrollViewPager pager;
    private TextView tv_ypf;
    private TextView tv_dpf;
    private TextView tv_dqr;
    private TextView tv_zxz;
    private TextView tv_ywc;
    private TextView tv_dcl;
    private TextView tv_yfq;

    private TaskCenterFragmentAdapter adapter;
    /**
     * Labels in page order, which differs from the field order: dpf is declared second but sits at
     * index 4. Used only for restyling.
     */
    private List<TextView> mTextviews;

    @Override
    public int bindLayout() {
        return R.layout.activity_taskcenter;
    }

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public void initView(View view) {
        ((TextView)findViewById(R.id.title_txt)).setText("任务中心");
        pager  = (NoScrollViewPager) findViewById(R.id.pager);
        tv_ypf  = (TextView) findViewById(R.id.tv_ypf);
        tv_dqr  = (TextView) findViewById(R.id.tv_dqr);
        tv_zxz  = (TextView) findViewById(R.id.tv_zxz);
        tv_ywc  = (TextView) findViewById(R.id.tv_ywc);
        tv_dpf  = (TextView) findViewById(R.id.tv_dpf);
        tv_dcl  = (TextView) findViewById(R.id.tv_dcl);
        tv_yfq  = (TextView) findViewById(R.id.tv_yfq);
        // Each label uses the activity itself as its click listener.
        tv_ypf.setOnClickListener(this);
        tv_dqr.setOnClickListener(this);
        tv_zxz.setOnClickListener(this);
        tv_ywc.setOnClickListener(this);
        tv_dpf.setOnClickListener(this);
        tv_dcl.setOnClickListener(this);
        tv_yfq.setOnClickListener(this);

        // Nothing is highlighted here, so until the first click every label looks as the layout
        // defines it.
        mTextviews = new ArrayList<>();
        mTextviews.add(tv_ypf);
        mTextviews.add(tv_dqr);
        mTextviews.add(tv_zxz);
        mTextviews.add(tv_ywc);
        mTextviews.add(tv_dpf);
        mTextviews.add(tv_dcl);
        mTextviews.add(tv_yfq);

    }

    @Override
    public void doBusiness(Context mContext) {
        //初始化fragment

        List<Fragment> fragments = new ArrayList<>();
        // The order of adding fixes each page's index; inserting a fragment shifts every later
        // index used in widgetClick.
        fragments.add(new YpfFragment());
        fragments.add(new DqrFragment());
        fragments.add(new ZxzFragment());
        fragments.add(new YwcFragment());
        fragments.add(new DpfFragment());
        fragments.add(new DclFragment());
        fragments.add(new YfqFragment());
        adapter = new TaskCenterFragmentAdapter(getSupportFragmentManager(), fragments);
        pager.setAdapter(adapter);
        // With seven pages, a limit of 7 keeps every page alive once it is created, so switching
        // tabs does not rebuild their views.
        pager.setOffscreenPageLimit(7);
    }

    @Override
    public View bindView() {

        return null;
    }

    @Override
    public void widgetClick(View v) {
        // An id not listed here leaves both the page and the label styles unchanged.
        switch (v.getId()){
            case R.id.tv_ypf:
                   changeStyle(tv_ypf);
                   // false switches pages without a scroll animation.
                   pager.setCurrentItem(0, false);
                break;
            case R.id.tv_dqr:
                   changeStyle(tv_dqr);
                   pager.setCurrentItem(1,false);
                break;
            case R.id.tv_zxz:
                   changeStyle(tv_zxz);
                   pager.setCurrentItem(2,false);
                break;
            case R.id.tv_ywc:
                   changeStyle(tv_ywc);
                   pager.setCurrentItem(3,false);
                break;
            case R.id.tv_dpf:
                   changeStyle(tv_dpf);
                   pager.setCurrentItem(4,false);
                break;
            case R.id.tv_dcl:
                   changeStyle(tv_dcl);
                   pager.setCurrentItem(5,false);
                break;
            case R.id.tv_yfq:
                   changeStyle(tv_yfq);
                   pager.setCurrentItem(6,false);
                break;
        }
    }

    /**
     * Highlights exactly one label and resets the other six.
     */
    public void changeStyle(TextView v){
        for (TextView tv: mTextviews) {
            // Compared by reference, so only the exact view passed in is highlighted; a view not
            // in the list leaves all seven unchecked.
            if (tv==v){
                tv.setTextColor(getResources().getColor(R.color.white));
                tv.setBackgroundResource(R.drawable.tv_left_checked);
            }else {
                tv.setTextColor(getResources().getColor(R.color.blue));
                tv.setBackgroundResource(R.drawable.tv_left_unchecked);
            }
        }
    }
}
