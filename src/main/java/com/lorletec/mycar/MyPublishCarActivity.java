/*
 * Hosts two MyPublishCarFragment pages, built with 0 and 1, in a ViewPager under a pair of tab
 * labels. A tap on a tab restyles both labels and moves the pager, and a swipe fires
 * onPageSelected, which applies the same styling, so labels and page stay in sync either way.
 * isdriver records which tab is active: true for page 0, false for page 1.
 */
package com.lorletec.mycar;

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

public class MyPublishCarActivity extends BaseActivity {
    private TextView txt_mycar_driver;
    private TextView txt_mycar_sitter;
    private ImageView title_ss;
    private ViewPager mypublishcar_viewpager;
    private ArrayList<Fragment> list;
    private MyPublishCarFragmentAdapter myfragmentadapter;
    /**
     * True while page 0 is selected. Both widgetClick and onPageSelected update it, so it follows
     * taps and swipes alike.
     */
    Boolean isdriver = true;

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {

            case R.id.txt_mycar_sitter:
                /**
                 * 我是乘客
                 */
                txt_mycar_sitter.setTextColor(getResources().getColor(
                        R.color.theme_blue));
                txt_mycar_sitter.setBackground(getResources().getDrawable(
                        R.drawable.xxk_right_un));
                txt_mycar_driver.setTextColor(getResources().getColor(
                        R.color.white));
                txt_mycar_driver.setBackground(getResources().getDrawable(
                        R.drawable.xxk_left));
                isdriver = false;
                /**
                 * 跳转到对应的fragment
                 */
                mypublishcar_viewpager.setCurrentItem(1);
                break;

            case R.id.txt_mycar_driver:
                /**
                 * 我是车主
                 */
                txt_mycar_driver.setTextColor(getResources().getColor(
                        R.color.theme_blue));
                txt_mycar_driver.setBackground(getResources().getDrawable(
                        R.drawable.xxk_left_un));
                txt_mycar_sitter.setTextColor(getResources().getColor(
                        R.color.white));
                txt_mycar_sitter.setBackground(getResources().getDrawable(
                        R.drawable.xxk_right));
                isdriver = true;

                // Page 0 is the fragment built with argument 0 in doBusiness.
                mypublishcar_viewpager.setCurrentItem(0);
                break;
        }
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_my_publishcar;
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public void initView(View view) {
        // The progress dialog opens here and this activity never closes it; fragments call
        // closeProgress on their host once loading finishes.
        openProgress();
        txt_mycar_driver = (TextView) view.findViewById(R.id.txt_mycar_driver);
        txt_mycar_sitter = (TextView) view.findViewById(R.id.txt_mycar_sitter);
        txt_mycar_driver.setText("我是车主");
        txt_mycar_sitter.setText("我是乘客");

        // this is passed as the click listener; the per-tab handling lives in widgetClick.
        txt_mycar_sitter.setOnClickListener(this);
        txt_mycar_driver.setOnClickListener(this);
        title_ss = (ImageView) view.findViewById(R.id.title_ss);
        title_ss.setVisibility(View.INVISIBLE);
        mypublishcar_viewpager = (ViewPager) view
                .findViewById(R.id.mypublishcar_viewpager);
        // Keeps the tab styling and isdriver correct when the user swipes instead of tapping.
        mypublishcar_viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {// 是车主
                    txt_mycar_driver.setTextColor(getResources().getColor(
                            R.color.theme_blue));
                    txt_mycar_driver.setBackground(getResources().getDrawable(
                            R.drawable.xxk_left_un));
                    txt_mycar_sitter.setTextColor(getResources().getColor(
                            R.color.white));
                    txt_mycar_sitter.setBackground(getResources().getDrawable(
                            R.drawable.xxk_right));
                    isdriver = true;
                } else {
                    txt_mycar_sitter.setTextColor(getResources().getColor(
                            R.color.theme_blue));
                    txt_mycar_sitter.setBackground(getResources().getDrawable(
                            R.drawable.xxk_right_un));
                    txt_mycar_driver.setTextColor(getResources().getColor(
                            R.color.white));
                    txt_mycar_driver.setBackground(getResources().getDrawable(
                            R.drawable.xxk_left));
                    isdriver = false;
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void doBusiness(Context mContext) {
        // Relies on initView having already found mypublishcar_viewpager, so initView must run
        // before this method.
        myfragmentadapter = new MyPublishCarFragmentAdapter(
                getSupportFragmentManager());
        list = new ArrayList<>();
        // List order fixes page order: index 0 holds the fragment built with 0, index 1 the one
        // built with 1, matching the indices the tabs pass to setCurrentItem.
        list.add(new MyPublishCarFragment(0));
        list.add(new MyPublishCarFragment(1));
        myfragmentadapter.setList(list);
        mypublishcar_viewpager.setAdapter(myfragmentadapter);

    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }
}
