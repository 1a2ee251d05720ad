/*
 * Hosts three driver-list pages in a ViewPager, switched either by tapping the three tab labels or
 * by swiping. initView finds the views, highlights the first label, sizes a thin indicator bar to
 * a third of the screen width, then builds the pager. On each page change the listener recolors
 * the labels and slides the indicator from the old page's slot to the new one. It keeps currIndex
 * as the start point for the next slide.
 */
package com.lorletec.teamsiji;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorletec.bluetooth.BaseActivity;
import com.lorletec.bluetooth.R;

import java.util.ArrayList;

/**
 * 车队司机
 *
 */
public class TeamSijiActivity extends BaseActivity {
    private TextView titleTxt;
    private TextView teamsiji_txt_all,teamsiji_txt_tem,teamsiji_txt_long;//全部,临时合作,长期合作
    private ImageView teamsiji_img_tab;//底部图标
    private ViewPager viewpager;
    private ArrayList<Fragment> fragmentList;
    /**
     * Distance in pixels between neighbouring indicator slots; it is set in initImage and stays 0
     * until then.
     */
    private int offset = 0;// 动画图片偏移量
    /**
     * The page the indicator last moved to; the next animation starts from currIndex * offset.
     */
    private int currIndex = 0;// 当前页卡编号
    private int bmpW;// 动画图片宽度

    @Override
    public void widgetClick(View v) {
        // Each label selects its page by index. The pager listener then does the recoloring and
        // sliding whenever the page actually changes, so taps and swipes share one path.
        switch (v.getId()){
            case R.id.teamsiji_txt_all:
                viewpager.setCurrentItem(0);
                break;
            case R.id.teamsiji_txt_tem:
                viewpager.setCurrentItem(1);
                break;
            case R.id.teamsiji_txt_long:
                viewpager.setCurrentItem(2);
                break;
            default:
                break;
        }
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_teamsiji;
    }

    @Override
    public void initView(final View view) {
        titleTxt = (TextView) findViewById(R.id.title_txt);
        teamsiji_txt_all=(TextView)findViewById(R.id.teamsiji_txt_all);
        teamsiji_txt_tem=(TextView)findViewById(R.id.teamsiji_txt_tem);
        teamsiji_txt_long=(TextView)findViewById(R.id.teamsiji_txt_long);
        teamsiji_img_tab=(ImageView)findViewById(R.id.teamsiji_img_tab);
        viewpager=(ViewPager)findViewById(R.id.teamsiji_viewpager);
        // These three label ids are the ones widgetClick switches on.
        teamsiji_txt_all.setOnClickListener(this);
        teamsiji_txt_tem.setOnClickListener(this);
        teamsiji_txt_long.setOnClickListener(this);
        // initImage sets offset before initViewpager attaches the listener that reads it.
        initData();
        initImage();
        initViewpager();
    }
    private void initData() {
        titleTxt.setText(R.string.teamsiji_title);
        teamsiji_txt_all.setTextColor(getResources().getColor(R.color.warnning_tab));
    }

    private void initImage() {
        DisplayMetrics displayMetrics =new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // For example, a 1080-pixel-wide screen gives a 360-pixel bar and a slot offset of 360.
        int screenW=displayMetrics.widthPixels;
        bmpW=screenW/3;//可移动的长度
        offset=bmpW;//偏移位置
        // The bar is one slot wide and 4 pixels high; these layout params assume its parent is a
        // LinearLayout.
        LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(bmpW, 4);
        teamsiji_img_tab.setLayoutParams(params);
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public void initParms(Bundle parms) {

    }

    private void initViewpager() {
        fragmentList = new ArrayList<Fragment>();
        // Each fragment gets its type through the constructor, and types 0, 1 and 2 match the page
        // indexes.
        TeamSijiFragment fragAll = new TeamSijiFragment(0);
        TeamSijiFragment fragTem= new TeamSijiFragment(1);
        TeamSijiFragment fragLong= new TeamSijiFragment(2);
        fragmentList.add(fragAll);
        fragmentList.add(fragTem);
        fragmentList.add(fragLong);

        viewpager.setAdapter(new MyFragmentPagerAdapter(
                getSupportFragmentManager(), fragmentList));
        viewpager.setCurrentItem(0);
        // With three pages, a limit of 3 keeps every page alive once it is created, so switching
        // tabs does not rebuild fragment views or fetch their data again.
        viewpager.setOffscreenPageLimit(3);
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // resColor turns all labels black first, so only the selected one keeps the
                // highlight color.
                switch (position) {
                    case 0:
                        resColor();
                        teamsiji_txt_all.setTextColor(getResources().getColor(R.color.warnning_tab));
                        break;
                    case 1:
                        resColor();
                        teamsiji_txt_tem.setTextColor(getResources().getColor(R.color.warnning_tab));
                        break;
                    case 2:
                        resColor();
                        teamsiji_txt_long.setTextColor(getResources().getColor(R.color.warnning_tab));
                        break;
                }

                // 下面这部分代码  主要用于  图片的变换
                Animation animation = new TranslateAnimation(currIndex*offset,offset*position, 0, 0);//平移动画
                //arg0:要移动的当前位置的X的坐标
                //arg1:移动到那个位置的X的坐标
                //arg2:要移动的当前位置的Y的坐标
                //arg3:移动到那个位置的Y的坐标
                animation.setFillAfter(true);//true表示图片停在动画结束位置
                // The slide runs from the old slot to the new one: going from page 0 to page 2
                // with offset 360 moves the bar from x 0 to x 720 over 300 ms.
                animation.setDuration(300);//设置动画的执行时间
                if (currIndex == position) {
                    animation.setRepeatMode(Animation.REVERSE);//设置重复模式
                }
                teamsiji_img_tab.startAnimation(animation);
                animation.startNow();
                // Recorded after the animation starts, so the next page change slides from where
                // this one ends.
                currIndex = position;
            }
            @Override
            public void onPageScrolled(int position, float arg1, int arg2) {
            }
            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
    }

    /**
     * 重置颜色
     */
    private void resColor() {
        teamsiji_txt_all.setTextColor(getResources().getColor(R.color.black));
        teamsiji_txt_tem.setTextColor(getResources().getColor(R.color.black));
        teamsiji_txt_long.setTextColor(getResources().getColor(R.color.black));
    }

    @Override
    public void doBusiness(Context mContext) {

    }
    //ViewPager加载的适配器
    private class MyFragmentPagerAdapter extends FragmentPagerAdapter {
        private ArrayList<Fragment> frmlist;
        public MyFragmentPagerAdapter(FragmentManager fm,ArrayList<Fragment> frmlist) {
            super(fm);
            this.frmlist = frmlist;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt fragment for the page rather than a new one; position runs from
            // 0 to 2, matching the list order.
            Fragment frag = frmlist.get(position);
            return frag;
        }
        @Override
        public int getCount() {
            return frmlist.size();
        }
    };

}
