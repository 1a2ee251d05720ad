/*
 * Hosts two MyPublishLogisticsFragment pages, built with arguments 0 and 1, in a view pager under
 * two tab-like text views. Tapping a tab or swiping to a page applies the same styling: the
 * selected side gets theme-blue text on its _un background, the other gets white text on its plain
 * background. isdriver records whether page 0 is selected. doBusiness uses the pager found in
 * initView, so it must run after initView.
 */
package com.lorletec.logistics;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorletec.adapter.MyPublishCarFragmentAdapter;
import com.lorletec.bluetooth.BaseActivity;
import com.lorletec.bluetooth.R;

import java.util.ArrayList;

/**
 * 我的物流界面
 */
public class MyPublishLogisticsActivity extends BaseActivity {
    private TextView txt_mycar_driver;
    private TextView txt_mycar_sitter;
    private ImageView title_ss;
    private MyPublishCarFragmentAdapter myfragmentadapter;
    private ViewPager mypublishlogistics_viewpager;
    /**
     * True while page 0 is selected; both tab clicks and page swipes keep it in step.
     */
    Boolean isdriver = true;

    @Override
    public void widgetClick(View view) {
        // A tab click styles the tabs directly and then changes the page; if the page actually
        // changes, onPageSelected applies the same styling again, so both blocks must stay
        // identical.
        switch (view.getId()) {
            case R.id.txt_mycar_driver:
                //我要找货
                txt_mycar_driver.setTextColor(getResources().getColor(R.color.theme_blue));
                txt_mycar_driver.setBackground(getResources().getDrawable(R.drawable.xxk_left_un));
                txt_mycar_sitter.setTextColor(getResources().getColor(R.color.white));
                txt_mycar_sitter.setBackground(getResources().getDrawable(R.drawable.xxk_right));
                isdriver = true;
                mypublishlogistics_viewpager.setCurrentItem(0);
                break;
            case R.id.txt_mycar_sitter:
                //我要找车
                txt_mycar_sitter.setTextColor(getResources().getColor(R.color.theme_blue));
                txt_mycar_sitter.setBackground(getResources().getDrawable(R.drawable.xxk_right_un));
                txt_mycar_driver.setTextColor(getResources().getColor(R.color.white));
                txt_mycar_driver.setBackground(getResources().getDrawable(R.drawable.xxk_left));
                isdriver = false;
                mypublishlogistics_viewpager.setCurrentItem(1);
                break;
        }

    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_my_publishlogitics_main;
    }

    @Override
    public void initView(View view) {
        openProgress();
        txt_mycar_driver = (TextView) findViewById(R.id.txt_mycar_driver);
        txt_mycar_sitter = (TextView) findViewById(R.id.txt_mycar_sitter);
        title_ss = (ImageView) findViewById(R.id.title_ss);
        mypublishlogistics_viewpager = (ViewPager) findViewById(R.id.mypublishlogistics_viewpager);
        // INVISIBLE hides the image but keeps its space in the layout, unlike GONE.
        title_ss.setVisibility(View.INVISIBLE);
        txt_mycar_driver.setText("我要找货");
        txt_mycar_sitter.setText("我要找车");
        // Both tabs use this activity as their click listener; their ids are handled in
        // widgetClick.
        txt_mycar_driver.setOnClickListener(this);
        txt_mycar_sitter.setOnClickListener(this);
        mypublishlogistics_viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Any page other than 0 counts as the second tab; with two pages that means only
                // page 1.
                if (position == 0) {
                    txt_mycar_driver.setTextColor(getResources().getColor(R.color.theme_blue));
                    txt_mycar_driver.setBackground(getResources().getDrawable(R.drawable.xxk_left_un));
                    txt_mycar_sitter.setTextColor(getResources().getColor(R.color.white));
                    txt_mycar_sitter.setBackground(getResources().getDrawable(R.drawable.xxk_right));
                    isdriver = true;
                } else {
                    txt_mycar_sitter.setTextColor(getResources().getColor(R.color.theme_blue));
                    txt_mycar_sitter.setBackground(getResources().getDrawable(R.drawable.xxk_right_un));
                    txt_mycar_driver.setTextColor(getResources().getColor(R.color.white));
                    txt_mycar_driver.setBackground(getResources().getDrawable(R.drawable.xxk_left));
                    isdriver = false;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Page fragments in pager order: index 0 belongs to the first tab and index 1 to the second,
     * matching the setCurrentItem calls in widgetClick.
     */
    private ArrayList<Fragment> list;

    @Override
    public void doBusiness(Context mContext) {
        myfragmentadapter = new MyPublishCarFragmentAdapter(getSupportFragmentManager());
        list = new ArrayList<Fragment>();
        list.add(new MyPublishLogisticsFragment(0));
        list.add(new MyPublishLogisticsFragment(1));
        // The adapter takes this list as its pages, so its order sets the page order.
        myfragmentadapter.setList(list);
        mypublishlogistics_viewpager.setAdapter(myfragmentadapter);
    }
    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }
}
