/*
 * Shows one of two fragments in linearll_frag and switches between them from a two-tab bottom bar,
 * with a popup panel under the title bar. getIntentData sets selindex. initViews uses selindex to
 * pick the starting tab and the visible fragment. When the activity is recreated, initViews reuses
 * the fragments found by tag instead of adding new ones. Clicks toggle the popup, open DataFlow,
 * or create a BlueTooth tied to fragmentAichejiankang. Permission and activity results go to that
 * fragment, and onDestroy calls huiFu on any BlueTooth that was created.
 */
package com.selralin.chezhanggui.obdmk.main;

import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.baselibrary.baselibrary.BaseActivity;

public class IndexActivity2 extends BaseActivity {

    private TabLayout index_tab_below;
    private ImageView index_others;    //tab右上角三点
    private ImageView back_index;   //返回
    private ImageView index_white_up_sanjiao;
    private LinearLayout index_white_backll;  //弹出框
    /**
     * 0 starts on the first tab and its fragment; any other value starts on the second. The value
     * comes from the "selindex" extra and defaults to 0.
     */
    private int selindex = 0;     //选择底部tab的索引
    private FragmentChezhuzhongxin fragmentChezhuzhongxin;   //车主中心Fragment
    private FragmentQipeifuwu fragmentQipeifuwu;  //汽配服务Fragment
    private FragmentAichejiankang fragmentAichejiankang;  //爱车健康Fragment
    private FragmentXingchelicheng fragmentXingchelicheng;  //行车历程Fragment
    private FragmentManager fragmentmanger;
    private TextView watch_dataflow;   //查看数据流
    private TextView clear_guzhangma;  //清除故障码
    private String user_acount = "";
    private LinearLayout linearll_frag;
    private RelativeLayout rl_title;   //title
    private AlertDialog alertDialog;
    /**
     * Set only by a clear_guzhangma click, so it stays null unless that happens.
     */
    private BlueTooth mBlueTooth;

    @Override
    public void getIntentData(Intent intent) {
        // With a null intent, selindex stays 0.
        if(intent != null)
            selindex = intent.getIntExtra("selindex",0);
    }

    @Override
    public void click(int id) {

        if(id == R.id.index_others){    //点击其它时右上角弹出框出现或者消失
            // The triangle's visibility stands for the popup's open or closed state. Every branch
            // sets the triangle and the panel together, so the two stay in step.
            if(index_white_up_sanjiao.getVisibility() == View.GONE) {

                index_white_up_sanjiao.setVisibility(View.VISIBLE);
                index_white_backll.setVisibility(View.VISIBLE);
            }
            else {

                index_white_up_sanjiao.setVisibility(View.GONE);
                index_white_backll.setVisibility(View.GONE);
            }
        }else if(id == R.id.rl_title){    //点击title，只有tab为“爱车健康”时才会弹出框
            // index_others is GONE while "行车历程" is shown, so tapping the title does nothing on
            // that tab.
            if(index_others.getVisibility() == View.GONE)
                return;
            if(index_white_up_sanjiao.getVisibility() == View.GONE) {

                index_white_up_sanjiao.setVisibility(View.VISIBLE);
                index_white_backll.setVisibility(View.VISIBLE);
            }
            else {

                index_white_up_sanjiao.setVisibility(View.GONE);
                index_white_backll.setVisibility(View.GONE);
            }
        }else if(id == R.id.watch_dataflow){
            index_white_up_sanjiao.setVisibility(View.GONE);
            index_white_backll.setVisibility(View.GONE);
            skipToActivity(DataFlow.class, false);
        }else if(id == R.id.clear_guzhangma){

            index_white_up_sanjiao.setVisibility(View.GONE);
            index_white_backll.setVisibility(View.GONE);
            // Each click builds a new BlueTooth and replaces the old reference. Only the last one
            // gets huiFu in onDestroy.
            mBlueTooth = new BlueTooth(this, fragmentAichejiankang);
            mBlueTooth.isConnect();

        }else if(id == R.id.back_index){

            this.finish();
        }else if(id == R.id.beijingjianbian){

            index_white_up_sanjiao.setVisibility(View.GONE);
            index_white_backll.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Every permission result is forwarded whatever its requestCode, and super is not called.
        fragmentAichejiankang.setonRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is forwarded whatever its requestCode, and super is not called.
        fragmentAichejiankang.setonActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void initViews(Bundle savedInstanceState, ViewDataBinding db) {
        index_tab_below = findViewById(R.id.index_tab_below);
        // initTabBelow selects the starting tab before it registers its listener. So
        // changeBelowTab is not called for the initial tab, and the starting show/hide state is
        // set below instead.
        initTabBelow();   //初始化底部tab
        index_others = findViewById(R.id.index_others);  //右上角三个点
        back_index = findViewById(R.id.back_index);    //返回
        back_index.setOnClickListener(this);
        index_white_up_sanjiao = findViewById(R.id.index_white_up_sanjiao);  //弹出框的小三角形
        index_white_backll = findViewById(R.id.index_white_backll);  //弹出框
        rl_title = findViewById(R.id.rl_title);  //title
        watch_dataflow = findViewById(R.id.watch_dataflow);   //查看数据流
        linearll_frag = findViewById(R.id.linearll_frag);   //显示fragment的界面（爱车健康、行车历程）
        clear_guzhangma = findViewById(R.id.clear_guzhangma);    //清除故障码
        clear_guzhangma.setOnClickListener(this);
        fragmentmanger = getSupportFragmentManager();
        // On recreation the fragment manager has already restored both fragments under these tags.
        // Looking them up keeps a second copy of each from being added to linearll_frag.
        if(savedInstanceState != null) {
            fragmentAichejiankang = (FragmentAichejiankang) fragmentmanger.findFragmentByTag("aichejiankang");
            fragmentXingchelicheng = (FragmentXingchelicheng) fragmentmanger.findFragmentByTag("xingchelicheng");
        }
        if(fragmentAichejiankang != null && fragmentXingchelicheng != null) {
            // The restored fragments only need show/hide and index_others visibility reapplied.
            // Example: selindex 1 passes "行车历程", which hides fragmentAichejiankang and hides
            // index_others.
            changeBelowTab(selindex == 0 ? "爱车健康" : "行车历程");
        } else {
            fragmentAichejiankang = new FragmentAichejiankang();
            fragmentXingchelicheng = new FragmentXingchelicheng();
            initFragment();   //初始化fragment
        }
    }

    @Override
    public void init() {
        index_others.setOnClickListener(this);
        rl_title.setOnClickListener(this);
        watch_dataflow.setOnClickListener(this);
    }

    /**
     * 初始化Fragment，先用add加所有的fragment,但是在用hide选择需要显示的fragment
     */
    private void initFragment(){
        // Both fragments are added once and kept. Later tab switches only hide and show them, so
        // neither is recreated. Example: selindex 1 takes the else branch, which leaves
        // fragmentXingchelicheng visible, hides fragmentAichejiankang and hides index_others.
        if(selindex == 0) {  //selindex为0的时候初始加载第一个，反之加载第二个
            FragmentTransaction ft = fragmentmanger.beginTransaction();
            ft.add(R.id.linearll_frag, fragmentXingchelicheng, "xingchelicheng").hide(fragmentXingchelicheng);  //行车历程添加后隐藏，下面添加的是爱车健康，所以最先显示的应该是爱车健康
            index_others.setVisibility(View.VISIBLE);
            ft.add(R.id.linearll_frag, fragmentAichejiankang, "aichejiankang");
            ft.commit();
        }else {
            FragmentTransaction ft = fragmentmanger.beginTransaction();
            ft.add(R.id.linearll_frag, fragmentXingchelicheng, "xingchelicheng");
            index_others.setVisibility(View.GONE);
            ft.add(R.id.linearll_frag, fragmentAichejiankang, "aichejiankang").hide(fragmentAichejiankang);  //爱车健康添加后隐藏，所以最先显示的应该是行车历程
            ft.commit();
        }
    }

    /**
     * 初始化底部tab
     */
    private void initTabBelow(){
        index_tab_below.addTab(index_tab_below.newTab().setIcon(R.drawable.selector_img_tab2).setText("爱车健康"));
        index_tab_below.addTab(index_tab_below.newTab().setIcon(R.drawable.selector_img_tab).setText("行车历程"));
        // The listener is not registered yet, so this select does not reach changeBelowTab.
        index_tab_below.getTabAt(selindex).select();  //选中selindex对应的底部tab
        index_tab_below.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tabs are told apart by label text, so these labels must match the strings
                // compared in changeBelowTab exactly.
                changeBelowTab(tab.getText().toString());   //底部tab切换
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * 底部tab切换时，相应页的显示、隐藏,右上角的三个点显示或者隐藏
     */
    private void changeBelowTab(String str){
        // Only "爱车健康" and "行车历程" change anything; other labels leave the fragments and
        // index_others as they are.
        if(str.equals("车主中心")){
        }else if(str.equals("爱车健康")){
            index_others.setVisibility(View.VISIBLE);
            FragmentTransaction ft = fragmentmanger.beginTransaction();
            ft.hide(fragmentXingchelicheng);
            ft.show(fragmentAichejiankang);
            ft.commit();
        }else if(str.equals("汽配服务")){
        }else if(str.equals("行车历程")){
            // Hiding index_others also turns off the title-tap popup through the check in click.
            index_others.setVisibility(View.GONE);
            FragmentTransaction ft = fragmentmanger.beginTransaction();
            ft.hide(fragmentAichejiankang);
            ft.show(fragmentXingchelicheng);
            ft.commit();
        }
    }

    @Override
    public int bindlayout() {
        return R.layout.obdmk_activity_index2;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null unless clear_guzhangma was tapped during this activity's life.
        if(mBlueTooth != null) {
            mBlueTooth.huiFu();
        }
    }
}
