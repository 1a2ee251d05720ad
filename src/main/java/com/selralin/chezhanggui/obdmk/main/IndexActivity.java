/*
 * Drives a vehicle-check home screen: two tab bars and a ViewPager of inflated pages, plus a timed
 * check on the first page. Starting a check starts two worker threads that post a percentage and
 * scan-stage text through a main-thread Handler, and a 10-second scan-line animation; when that
 * animation ends, the result panel slides up or a dialog appears. The main button's label is the
 * check state that click() reads. Every check widget comes from the first page, so
 * tabBindViewPager() must run before any method that touches those fields. The Boolean flags and
 * the two thread fields are shared between the UI thread and the workers.
 */
package com.selralin.chezhanggui.obdmk.main;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.baselibrary.baselibrary.BaseActivity;
import com.lorletec.view.MyListView;
import com.selralin.chezhanggui.obdmk.adapter.CheckErrorAdapter;
import com.selralin.chezhanggui.obdmk.adapter.IndexJiankangAdapter;
import com.selralin.chezhanggui.obdmk.bean.ErrorBean;

import java.util.ArrayList;
import java.util.Random;

/**
 * Passes itself to setOnClickListener(this), so BaseActivity must implement View.OnClickListener;
 * each click then arrives in click(int) keyed by view id.
 */
public class IndexActivity extends BaseActivity {
    private TabLayout index_tablayout;
    private TabLayout index_tab_below;
    private ViewPager index_viewpager;
    /**
     * view and view2 are the first and second pager pages from tabBindViewPager(); view3 is
     * re-inflated on each "车主中心" selection.
     */
    private View view, view2, view3;
    /**
     * Both lists are replaced with new instances on every pager rebuild and handed to the adapter,
     * so their index order is the page order.
     */
    private ArrayList<String> mTabList;
    private ArrayList<View> mViewList;
    private ImageView index_middle_fang;
    private Button index_btn_begaintj;
    private TextView index_check_bfb;
    private TextView index_txt_julishangyici;
    private TextView textView4;
    private TextView index_txt_danweitian;
    private ImageView index_check_line;
    private TextView index_txt_checktxt;
    private LinearLayout index_ll_error;
    private RelativeLayout rell_middle;
    private ImageView beijingjianbian;
    private ImageView beijing_car;
    private MyListView mylistview_dongli;
    private MyListView mylistview_dianqi;
    private MyListView mylistview_cheshen;
    private MyListView mylistview_dipan;
    private MyListView mylistview_qita;
    private LinearLayout ll_clear_shuju;
    private LinearLayout ll_sendreport;
    private IndexJiankangAdapter indexJiankangAdapter;
    private CheckErrorAdapter checkErrorAdapter;
    /**
     * Scan-line animator; checkAnimator() assigns a new one for every check, and reStart() cancels
     * the current one.
     */
    private ObjectAnimator objectAnimator;
    /**
     * Built once in initViews() and shown again for each check started with a nonzero argument.
     */
    private AlertDialog alertDialog;
    private LinearLayout guzhangrizhi_ll;
    private ImageView index_others;
    private ImageView index_white_up_sanjiao;
    private LinearLayout index_white_backll;
    private RelativeLayout rl_title;
    private TextView watch_dataflow;
    /**
     * Only read in onDestroy(), where huiFu() is called if it is non-null.
     */
    private BlueTooth mBlueTooth;

    /**
     * isCancel tells onAnimationEnd whether the check was cancelled or the activity destroyed; the
     * two thread flags are checked by runnable and runnable2 before each post; isUp records
     * whether the result panel is slid up.
     */
    private Boolean isCancel=false,isThreadCancel=false,isThreadCancel2=false,isUp=false;

    /**
     * Replaces the scan-stage text; like any view update it must run on the UI thread.
     */
    public void setTips(String s){
        index_txt_checktxt.setText(s);
    }

    /**
     * Only changes clickability; the label, and so the click state, stays the same.
     */
    public void setEnable(Boolean isClick){
        index_btn_begaintj.setClickable(isClick);
    }

    /**
     * For the main button the visible label selects the action, so the label strings here must
     * match the ones set in initCheck, reStart, checkAnimator, huaDAnimator and shouDAnimator.
     */
    @Override
    public void click(int id) {
        if (id == R.id.index_btn_begaintj) {
            // Idle label; argument 0 makes a finished check slide the result panel up instead of
            // showing the dialog.
            if ("开始检测".equals(index_btn_begaintj.getText().toString())) {
                initCheck(0);
            } else if ("取消检测".equals(index_btn_begaintj.getText().toString())) {
                // Shown while a check runs; only the positive button cancels, through reStart();
                // the negative button just closes the dialog.
                new AlertDialog.Builder(this)
                        .setMessage("当前车辆正在体检，您确定要取消体检吗？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                reStart();
                            }
                        })
                        .setNegativeButton("我点错了", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {

                            }
                        })
                        .create().show();
            } else if ("解决方案".equals(index_btn_begaintj.getText().toString())) {

            }
        } else if (id == R.id.beijingjianbian) {
            // Tapping the gradient background closes the popup menu and, if the result panel is
            // up, slides it back down.
            index_white_up_sanjiao.setVisibility(View.GONE);
            index_white_backll.setVisibility(View.GONE);
            if(isUp){
                shouDAnimator();
            }
        } else if (id == R.id.ll_sendreport) {
            skipToActivity(AddReport.class, false);
        }else if(id == R.id.index_others){
            // index_others and rl_title toggle the same popup pair (triangle plus white panel),
            // keeping both views' visibility equal.
            if(index_white_up_sanjiao.getVisibility()==View.GONE){
                index_white_up_sanjiao.setVisibility(View.VISIBLE);
                index_white_backll.setVisibility(View.VISIBLE);
            }else{
                index_white_up_sanjiao.setVisibility(View.GONE);
                index_white_backll.setVisibility(View.GONE);
            }
        }else if(id == R.id.rl_title){
            if(index_white_up_sanjiao.getVisibility()==View.GONE){
                index_white_up_sanjiao.setVisibility(View.VISIBLE);
                index_white_backll.setVisibility(View.VISIBLE);
            }else{
                index_white_up_sanjiao.setVisibility(View.GONE);
                index_white_backll.setVisibility(View.GONE);
            }
        }else if(id == R.id.guzhangrizhi_ll){
            // Navigates without finishing, assuming skipToActivity's false argument means keep
            // this activity.
            skipToActivity(ReportList.class, false);
        }else if(id == R.id.watch_dataflow){
            skipToActivity(DataFlow.class,false);
        }
    }

    @Override
    public int bindlayout() {
        return R.layout.obdmk_activity_index;
    }

    /**
     * Order matters: both tab bars exist before tabBindViewPager() sets listeners on
     * index_tablayout, and tabBindViewPager() assigns beijing_car and mylistview_dongli, which
     * ranDomChange() and initErrorListData() then use.
     */
    @Override
    public void initViews(Bundle savedInstanceState, ViewDataBinding bd) {
        //若要使用DataBinding，则使用bd.setVariable(variableId,..)/bd.executependingBindings()后执行。
        index_tablayout = findViewById(R.id.index_tablayout);
        initTab();
        index_tab_below = findViewById(R.id.index_tab_below);
        initTabBelow();
        index_viewpager = findViewById(R.id.index_viewpager);
        tabBindViewPager();
        ranDomChange();
        initErrorListData();

        // Custom-layout dialog created here, shown later from onAnimationEnd.
        alertDialog = new AlertDialog.Builder(this)
                .setView(R.layout.obdmk_view_alert_checkgood)
                .create();

        // These popup views belong to the activity layout, not to a pager page, so the activity's
        // findViewById finds them.
        index_others = findViewById(R.id.index_others);
        index_white_up_sanjiao = findViewById(R.id.index_white_up_sanjiao);
        index_white_backll = findViewById(R.id.index_white_backll);
        rl_title = findViewById(R.id.rl_title);
        watch_dataflow = findViewById(R.id.watch_dataflow);
    }


    @Override
    public void init() {
        // Listeners for page-one views other than the main button are set in tabBindViewPager();
        // this call relies on initViews() having assigned these fields.
        index_btn_begaintj.setOnClickListener(this);
        index_others.setOnClickListener(this);
        rl_title.setOnClickListener(this);
        watch_dataflow.setOnClickListener(this);
    }

    /**
     * 初始化底部选项卡
     */
    private void initTabBelow() {
        // Tab texts are also dispatch keys: the selection listener passes the text to
        // changeViewPager(), which compares strings.
        index_tab_below.addTab(index_tab_below.newTab().setIcon(R.drawable.selector_img_tab).setText("行车历程"));
        index_tab_below.addTab(index_tab_below.newTab().setIcon(R.drawable.selector_img_tab2).setText("爱车健康"));
        index_tab_below.addTab(index_tab_below.newTab().setIcon(R.drawable.selector_img_tab3).setText("汽配服务"));
        index_tab_below.addTab(index_tab_below.newTab().setIcon(R.drawable.selector_img_tab4).setText("车主中心"));
        // Tabs are added before the listener is set, so the first tab's automatic selection does
        // not call changeViewPager().
        index_tab_below.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                String str = tab.getText().toString();
                changeViewPager(str);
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
     * 初始化state选项卡
     */
    private void initTab() {
        // Positions 0 and 1 pair with the two pages added in tabBindViewPager(); the listeners
        // there keep tab and page indices equal.
        index_tablayout.addTab(index_tablayout.newTab().setText("爱车体检"));
        index_tablayout.addTab(index_tablayout.newTab().setText("爱车保养"));

    }

    /**
     * 底部选项卡改变，则正上方的加载viewpager改变
     */
    private void changeViewPager(String str) {
        // For "车主中心" the pager is rebuilt with that single page; any other label leaves the pager
        // unchanged.
        mViewList = new ArrayList<>();
        mTabList = new ArrayList<>();
        if (str.equals("车主中心")) {
            // Inflated anew on every selection with a null parent; the adapter decides where it is
            // attached.
            view3 = LayoutInflater.from(this).inflate(R.layout.obdmk_view_chezhuzhongxin, null);
            mTabList.add("车主中心");
            mViewList.add(view3);
            // After tabBindViewPager() the adapter is never null, so in practice the else branch
            // swaps the lists and refreshes.
            if (indexJiankangAdapter == null) {
                indexJiankangAdapter = new IndexJiankangAdapter(mViewList,mTabList);
                index_viewpager.setAdapter(indexJiankangAdapter);

            } else {
                indexJiankangAdapter.setmTabList(mTabList);
                indexJiankangAdapter.setmViewList(mViewList);
                indexJiankangAdapter.notifyDataSetChanged();

            }
            index_viewpager.setCurrentItem(0);
        } else if (str.equals("爱车健康")) {

        }
    }

    /**
     * 初始化正上方的index_viewpager+listivew
     */
    private void tabBindViewPager() {
        // Page one is inflated with no parent, so its widgets are found through view.findViewById;
        // they become the fields used by the check logic.
        mViewList = new ArrayList<>();
        mTabList = new ArrayList<>();
        //加载第一个页面
        view = LayoutInflater.from(this).inflate(R.layout.obdmk_view_viewpager1, null);
        index_middle_fang = view.findViewById(R.id.index_middle_fang);
        index_btn_begaintj = view.findViewById(R.id.index_btn_begaintj);
        index_txt_julishangyici = view.findViewById(R.id.index_txt_julishangyici);
        textView4 = view.findViewById(R.id.textView4);
        index_txt_danweitian = view.findViewById(R.id.index_txt_danweitian);
        index_check_bfb = view.findViewById(R.id.index_check_bfb);
        index_check_line = view.findViewById(R.id.index_check_line);
        index_txt_checktxt = view.findViewById(R.id.index_txt_checktxt);
        index_ll_error = view.findViewById(R.id.index_ll_error);
        rell_middle = view.findViewById(R.id.rell_middle);
        beijingjianbian = view.findViewById(R.id.beijingjianbian);
        beijing_car = view.findViewById(R.id.beijing_car);
        mylistview_dongli = view.findViewById(R.id.mylistview_dongli);
        mylistview_dianqi = view.findViewById(R.id.mylistview_dianqi);
        mylistview_cheshen = view.findViewById(R.id.mylistview_cheshen);
        mylistview_dipan = view.findViewById(R.id.mylistview_dipan);
        mylistview_qita = view.findViewById(R.id.mylistview_qita);
        ll_sendreport = view.findViewById(R.id.ll_sendreport);
        ll_clear_shuju = view.findViewById(R.id.ll_clear_shuju);
        guzhangrizhi_ll = view.findViewById(R.id.guzhangrizhi_ll);

        // These page widgets use this activity as their listener, so their clicks reach click() as
        // well.
        ll_sendreport.setOnClickListener(this);
        ll_clear_shuju.setOnClickListener(this);
        beijingjianbian.setOnClickListener(this);
        guzhangrizhi_ll.setOnClickListener(this);

        //加载第二个页面
        view2 = LayoutInflater.from(this).inflate(R.layout.obdmk_view_viewpager2, null);

        // Titles and views are added in the same order, so index 0 is "爱车体检"/view and index 1 is
        // "爱车保养"/view2.
        mTabList.add("爱车体检");
        mTabList.add("爱车保养");
        mViewList.add(view);
        mViewList.add(view2);
        if (indexJiankangAdapter == null) {
            indexJiankangAdapter = new IndexJiankangAdapter(mViewList, mTabList);
            index_viewpager.setAdapter(indexJiankangAdapter);

        } else {
            indexJiankangAdapter.setmTabList(mTabList);
            indexJiankangAdapter.setmViewList(mViewList);
            indexJiankangAdapter.notifyDataSetChanged();

        }
        index_viewpager.setCurrentItem(0);
        // The pager and index_tablayout listeners call each other; this ends because setting the
        // page already shown does not fire onPageSelected again, and selecting the tab already
        // selected only reaches onTabReselected.
        index_viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Works only while the page count does not exceed index_tablayout's two tabs;
                // after changeViewPager() there is one page, so position stays 0.
                index_tablayout.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        index_tablayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                index_viewpager.setCurrentItem(tab.getPosition());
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
     * 初始化动力listview数据
     */
    private void initErrorListData() {
        // Two default ErrorBean instances, so the power-system list shows two rows.
        ArrayList<ErrorBean> list = new ArrayList<ErrorBean>();
        ErrorBean errorBean = new ErrorBean();
        ErrorBean errorBean1 = new ErrorBean();
        list.add(errorBean);
        list.add(errorBean1);
        // The first call creates the adapter with mContext; later calls reuse it and only swap in
        // the new list.
        if (checkErrorAdapter == null) {
            checkErrorAdapter = new CheckErrorAdapter(list, mContext);
            mylistview_dongli.setAdapter(checkErrorAdapter);
        } else {
            checkErrorAdapter.setList(list);
            checkErrorAdapter.notifyDataSetChanged();
        }
    }


    /**
     * s picks the result: 0 slides the result panel up when the scan finishes, any other value
     * shows alertDialog. Workers and animation share one time budget: 101 ticks of 100 ms is about
     * 10.1 s, four 2.5 s stages are 10 s, and the scan line runs 10000 ms.
     */
    public void initCheck(int s) {
        isCancel=false;
        index_btn_begaintj.setText("取消检测");
        index_middle_fang.setBackgroundResource(R.mipmap.index_zhongjianbackground2);
        index_txt_julishangyici.setVisibility(View.GONE);
        textView4.setVisibility(View.GONE);
        index_txt_danweitian.setVisibility(View.GONE);
        index_check_bfb.setVisibility(View.VISIBLE);
        index_check_line.setVisibility(View.VISIBLE);
        index_txt_checktxt.setVisibility(View.VISIBLE);
        // A worker left from an earlier run is interrupted; its sleep throws InterruptedException
        // and its run() returns, so a fresh thread takes over the shared field.
        if(percentt!=null && percentt.isAlive()){
            isThreadCancel=true;
            percentt.interrupt();
            isThreadCancel=false;
            percentt = new Thread(runnable);
            percentt.start();
        }else{
            percentt = new Thread(runnable);
            percentt.start();
        }
        if(checktxtt!=null && checktxtt.isAlive()){
            isThreadCancel2=true;
            checktxtt.interrupt();
            isThreadCancel2=false;
            checktxtt = new Thread(runnable2);
            checktxtt.start();
        }else{
            checktxtt = new Thread(runnable2);
            checktxtt.start();
        }
        checkAnimator(s);
    }
    private Thread percentt,checktxtt;
    /**
     * Created on the UI thread, so messages are handled there; what=1 carries scan-stage text and
     * what=2 carries the percentage, the only view updates the workers make.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    index_txt_checktxt.setText(msg.obj.toString());
                    break;
                case 2:
                    index_check_bfb.setText(msg.obj.toString());
                    break;
            }
        }
    };

    /**
     * Posts "0%" through "100%", one every 100 ms; while isThreadCancel is true the post and sleep
     * are skipped, and an interrupt ends the loop through the catch.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
                for (int i = 0; i < 101; i++) {
                    if(!isThreadCancel){
                        handler.sendMessage(handler.obtainMessage(2, i + "%"));
                        try {
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                            return;
                        }
                    }
                }

        }
    };
    /**
     * Four stages of 2.5 s each, each guarded by the flag; the last catch needs no return because
     * nothing follows it.
     */
    Runnable runnable2 = new Runnable() {
        @Override
        public void run() {
            if(!isThreadCancel2){
                handler.sendMessage(handler.obtainMessage(1, "正在扫描：车身系统......"));
                try {
                    Thread.sleep(2500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    return;
                }
            }

            if(!isThreadCancel2){
                handler.sendMessage(handler.obtainMessage(1, "正在扫描：动力系统......"));
                try {
                    Thread.sleep(2500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    return;
                }
            }

            if(!isThreadCancel2){
                handler.sendMessage(handler.obtainMessage(1, "正在扫描：底盘系统......"));
                try {
                    Thread.sleep(2500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    return;
                }
            }

            if(!isThreadCancel2){
                handler.sendMessage(handler.obtainMessage(1, "正在扫描：电气系统......"));
                try {
                    Thread.sleep(2500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    };
    /**
     * Cancels a running check. isCancel is set first because objectAnimator.cancel() also fires
     * onAnimationEnd, which must not then show a result. That callback hides index_txt_checktxt
     * and sets the idle label, so the lines after cancel() make the text visible again with
     * "已取消检测".
     */
    private void reStart() {
        //在这里释放了checktxtt一次，runnable2
        isCancel=true;
        isThreadCancel2=true;
        checktxtt.interrupt();
        isThreadCancel2=false;
        handler.removeCallbacks(runnable);
        handler.removeCallbacks(runnable2);
        objectAnimator.cancel();
        index_btn_begaintj.setText("开始检测");
        index_middle_fang.setBackgroundResource(R.mipmap.index_zhongjianbackground);
        index_check_bfb.setVisibility(View.GONE);
        index_txt_julishangyici.setVisibility(View.VISIBLE);
        textView4.setVisibility(View.VISIBLE);
        index_txt_danweitian.setVisibility(View.VISIBLE);
        index_check_line.setVisibility(View.INVISIBLE);
        index_txt_checktxt.setText("已取消检测");
        index_txt_checktxt.setVisibility(View.VISIBLE);
    }

    /**
     * The scan line moves from 0 down 270 dp and back to 0 over 10 s with an accelerating curve.
     * The listener is added just after start(), which still catches the end event since that comes
     * 10 s later.
     */
    private void checkAnimator(int s) {
        objectAnimator = ObjectAnimator.ofFloat(index_check_line, "translationY", new float[]{0, dip2px(270), 0});
        objectAnimator.setInterpolator(new AccelerateInterpolator());
        objectAnimator.setDuration(10000).start();
        objectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                index_btn_begaintj.setText("开始检测");
                index_check_line.setVisibility(View.INVISIBLE);
                index_txt_checktxt.setVisibility(View.INVISIBLE);
                refreshFangkuang();
                if(isCancel){

                }else{
                    // The isUp check stops a second slide-up when the panel is already raised.
                    if(s==0){
                        if(!isUp){
                            huaDAnimator();
                        }
                    }else{
                        alertDialog.show();
                    }
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    /**
     * Swaps the middle box for the error list and relabels the button "解决方案", which moves it to
     * that branch of click(). Six views move up 270 dp together in 700 ms so they stay aligned;
     * isUp is set at once, not when the slide ends.
     */
    private void huaDAnimator() {
        rell_middle.setVisibility(View.INVISIBLE);
        index_ll_error.setVisibility(View.VISIBLE);
        index_btn_begaintj.setText("解决方案");
        ll_sendreport.setVisibility(View.VISIBLE);
        ll_clear_shuju.setVisibility(View.VISIBLE);

        ObjectAnimator anim1 = ObjectAnimator.ofFloat(index_btn_begaintj, "translationY", new float[]{0, -dip2px(270)});
        ObjectAnimator anim2 = ObjectAnimator.ofFloat(index_ll_error, "translationY", new float[]{0, -dip2px(270)});
        ObjectAnimator anim3 = ObjectAnimator.ofFloat(beijingjianbian, "translationY", new float[]{0, -dip2px(270)});
        ObjectAnimator anim4 = ObjectAnimator.ofFloat(beijing_car, "translationY", new float[]{0, -dip2px(270)});
        ObjectAnimator anim5 = ObjectAnimator.ofFloat(ll_sendreport, "translationY", new float[]{0, -dip2px(270)});
        ObjectAnimator anim6 = ObjectAnimator.ofFloat(ll_clear_shuju, "translationY", new float[]{0, -dip2px(270)});
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(anim1).with(anim2).with(anim3).with(anim4).with(anim5).with(anim6);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.setDuration(700).start();
        isUp=true;
    }

    /**
     * Reverse of huaDAnimator: the same six views go from -270 dp back to 0 in 700 ms each. isUp
     * is cleared at once, but the middle box and labels are restored only in onAnimationEnd.
     */
    private void shouDAnimator() {

        ObjectAnimator anim1 = ObjectAnimator.ofFloat(index_btn_begaintj, "translationY", new float[]{-dip2px(270), 0}).setDuration(700);
        ObjectAnimator anim2 = ObjectAnimator.ofFloat(index_ll_error, "translationY", new float[]{-dip2px(270), 0}).setDuration(700);
        ObjectAnimator anim3 = ObjectAnimator.ofFloat(beijingjianbian, "translationY", new float[]{-dip2px(270), 0}).setDuration(700);
        ObjectAnimator anim4 = ObjectAnimator.ofFloat(beijing_car, "translationY", new float[]{-dip2px(270), 0}).setDuration(700);
        ObjectAnimator anim5 = ObjectAnimator.ofFloat(ll_sendreport, "translationY", new float[]{-dip2px(270), 0}).setDuration(700);
        ObjectAnimator anim6 = ObjectAnimator.ofFloat(ll_clear_shuju, "translationY", new float[]{-dip2px(270), 0}).setDuration(700);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(anim1).with(anim2).with(anim3).with(anim4).with(anim5).with(anim6);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.start();
        isUp=false;
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Restores the idle layout that huaDAnimator changed, including the "开始检测" label,
                // so the next click starts a new check.
                rell_middle.setVisibility(View.VISIBLE);
                index_ll_error.setVisibility(View.INVISIBLE);
                index_btn_begaintj.setText("开始检测");
                ll_sendreport.setVisibility(View.INVISIBLE);
                ll_clear_shuju.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    /**
     * Puts the middle box back in idle mode, the same steps reStart() takes first.
     */
    private void refreshFangkuang() {
        index_middle_fang.setBackgroundResource(R.mipmap.index_zhongjianbackground);
        index_check_bfb.setVisibility(View.GONE);
        index_txt_julishangyici.setVisibility(View.VISIBLE);
        textView4.setVisibility(View.VISIBLE);
        index_txt_danweitian.setVisibility(View.VISIBLE);
    }

    /**
     * nextInt(4) returns 0 to 3, so exactly one of the four car backgrounds is always set.
     */
    private void ranDomChange() {//随机生成
        Random random = new Random();
        int i = random.nextInt(4);
        if (i == 0) {
            beijing_car.setBackgroundResource(R.mipmap.lanbojini);
        } else if (i == 1) {
            beijing_car.setBackgroundResource(R.mipmap.lanbojini2);
        } else if (i == 2) {
            beijing_car.setBackgroundResource(R.mipmap.lanbojini3);
        } else if (i == 3) {
            beijing_car.setBackgroundResource(R.mipmap.lanbojini4);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
    @Override
    public void getIntentData(Intent intent) {
    }
    /**
     * isCancel is set so a scan animation still running after destruction does not slide the panel
     * or show the dialog when it ends.
     */
    @Override
    protected void onDestroy() {
        isCancel=true;
        super.onDestroy();
        if(mBlueTooth!=null)
            mBlueTooth.huiFu();

    }
}
