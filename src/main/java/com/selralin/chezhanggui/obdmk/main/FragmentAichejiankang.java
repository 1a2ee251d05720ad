/*
 * Drives the car-health screen: a two-page pager whose first page runs a fault-code check and
 * shows the results grouped by system. A tap on the start button reads the saved car id and type.
 * GPRS cars go straight to BlueTooth.getGprsData; the others first pass a location-permission
 * check and a Bluetooth enable step before BlueTooth.begainCheck. The check then runs through
 * initCheck's 10-second scan animation. initErrorListData fills five lists and the five health
 * flags that are passed on to AddReport. The host activity must forward its permission and
 * activity results to the two setonXxx methods.
 */
package com.selralin.chezhanggui.obdmk.main;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.baselibrary.baselibrary.BaseActivity;
import com.selralin.chezhanggui.baselibrary.util.SharedPreferenceManager;
import com.selralin.chezhanggui.obdmk.adapter.CheckErrorAdapter;
import com.selralin.chezhanggui.obdmk.adapter.IndexJiankangAdapter;
import com.selralin.chezhanggui.obdmk.bean.Description;
import com.selralin.chezhanggui.obdmk.bean.ErrorBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 爱车健康：爱车体检（读取故障码）与爱车保养两页。
 * 蓝牙设备的车经 BlueTooth 扫描、连接并读取故障码；GPRS 设备的车从后台读取远程故障码。
 * 结果回到 initCheck / initErrorListData，按动力(P)、底盘(C)、车身(B)、电气(U)、其它分组显示。
 */
public class FragmentAichejiankang extends Fragment implements View.OnClickListener {

    /** 蓝牙扫描所需定位权限的请求码 */
    private static final int REQUEST_LOCATION = 2;
    /** BlueTooth.bluetoothPrepareDo 请求打开蓝牙所用的请求码 */
    private static final int REQUEST_ENABLE_BT = 1;

    /**
     * Host activity, cast once. It supplies dip2px and serves as the context for dialogs, intents
     * and permission requests. The cast fails if the fragment is attached to any other activity
     * type.
     */
    private BaseActivity baseActivity;
    /**
     * Built in onCreateView with this fragment so it can report back to it.
     */
    private BlueTooth mBlueTooth;
    private TabLayout index_tablayout;
    private ViewPager index_viewpager;
    private ImageView index_middle_fang, index_check_line, beijingjianbian, beijing_car;
    private Button index_btn_begaintj;
    private TextView index_check_bfb, index_txt_julishangyici, textView4, index_txt_danweitian, index_txt_checktxt;
    private LinearLayout index_ll_error, ll_sendreport, guzhangrizhi_ll;
    private RelativeLayout rell_middle;
    private ListView mylistview_dongli, mylistview_dipan, mylistview_cheshen, mylistview_dianqi, mylistview_qita;
    /**
     * Kept so cancelCheck and onDestroy can stop a running scan animation; it stays null until the
     * first initCheck.
     */
    private ObjectAnimator objectAnimator;
    /**
     * Built once and shown again for each good-condition result.
     */
    private AlertDialog alertDialog;
    /** 取消检测后，扫描动画结束时不再显示结果 */
    private boolean isCancel = false;
    /** 各系统是否正常，填写报告时带给 AddReport */
    private boolean dongli = true, dipan = true, cheshen = true, dianqi = true, qita = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        baseActivity = (BaseActivity) getActivity();
        // Inflated with a null parent, so layout attributes on the layout's root are ignored.
        View view = inflater.inflate(R.layout.obdmk_fragment_xingchelicheng, null);
        index_tablayout = view.findViewById(R.id.index_tablayout);
        index_viewpager = view.findViewById(R.id.index_viewpager);

        // Page one holds all of the check UI. Its views are looked up once and kept in fields,
        // because the pager attaches these same view instances.
        View view1 = inflater.inflate(R.layout.obdmk_view_viewpager1, null);
        index_middle_fang = view1.findViewById(R.id.index_middle_fang);
        index_btn_begaintj = view1.findViewById(R.id.index_btn_begaintj);
        index_txt_julishangyici = view1.findViewById(R.id.index_txt_julishangyici);
        textView4 = view1.findViewById(R.id.textView4);
        index_txt_danweitian = view1.findViewById(R.id.index_txt_danweitian);
        index_check_bfb = view1.findViewById(R.id.index_check_bfb);
        index_check_line = view1.findViewById(R.id.index_check_line);
        index_txt_checktxt = view1.findViewById(R.id.index_txt_checktxt);
        index_ll_error = view1.findViewById(R.id.index_ll_error);
        rell_middle = view1.findViewById(R.id.rell_middle);
        beijingjianbian = view1.findViewById(R.id.beijingjianbian);
        beijing_car = view1.findViewById(R.id.beijing_car);
        mylistview_dongli = view1.findViewById(R.id.mylistview_dongli);
        mylistview_dianqi = view1.findViewById(R.id.mylistview_dianqi);
        mylistview_cheshen = view1.findViewById(R.id.mylistview_cheshen);
        mylistview_dipan = view1.findViewById(R.id.mylistview_dipan);
        mylistview_qita = view1.findViewById(R.id.mylistview_qita);
        ll_sendreport = view1.findViewById(R.id.ll_sendreport);
        guzhangrizhi_ll = view1.findViewById(R.id.guzhangrizhi_ll);
        index_btn_begaintj.setOnClickListener(this);
        ll_sendreport.setOnClickListener(this);
        guzhangrizhi_ll.setOnClickListener(this);
        beijingjianbian.setOnClickListener(this);
        beijing_car.setBackgroundResource(R.mipmap.lanbojini);

        View view2 = inflater.inflate(R.layout.obdmk_view_viewpager2, null);
        ArrayList<View> mViewList = new ArrayList<>();
        ArrayList<String> mTabList = new ArrayList<>();
        mViewList.add(view1);
        mViewList.add(view2);
        mTabList.add("爱车体检");
        mTabList.add("爱车保养");
        // The title order must match the view order: page 0 is the check page and page 1 is the
        // maintenance page.
        index_viewpager.setAdapter(new IndexJiankangAdapter(mViewList, mTabList));
        // The tabs are built from the adapter's getPageTitle.
        index_tablayout.setupWithViewPager(index_viewpager);

        alertDialog = new AlertDialog.Builder(baseActivity).setView(R.layout.obdmk_view_alert_checkgood).create();
        // The helper is created and prepared once for each view creation, before any button can be
        // pressed.
        mBlueTooth = new BlueTooth(baseActivity, this);
        mBlueTooth.prepareDo();
        return view;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.index_btn_begaintj) {
            // 按钮文字即检测状态："开始检测"开始，"取消检测"确认后取消
            String text = index_btn_begaintj.getText().toString();
            if ("开始检测".equals(text)) {
                beginCheck();
            } else if ("取消检测".equals(text)) {
                // Cancelling needs confirmation: only the positive button calls cancelCheck, and
                // the negative one just closes the dialog. When the button reads "解决方案" after a
                // result, neither branch matches and the tap does nothing.
                new AlertDialog.Builder(baseActivity)
                        .setMessage("当前车辆正在体检，您确定要取消体检吗？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                cancelCheck();
                            }
                        })
                        .setNegativeButton("我点错了", null)
                        .create().show();
            }
        } else if (id == R.id.beijingjianbian) {
            // Tapping the background image resets to the start screen, which is the way back from
            // the result screen.
            showStart();
        } else if (id == R.id.ll_sendreport) {
            Intent intent = new Intent(baseActivity, AddReport.class);
            // Each flag is true when its system's list came out empty in the last
            // initErrorListData. Before any check, all five are true.
            intent.putExtra("dongli", dongli);
            intent.putExtra("dipan", dipan);
            intent.putExtra("cheshen", cheshen);
            intent.putExtra("dianqi", dianqi);
            intent.putExtra("qita", qita);
            startActivity(intent);
        } else if (id == R.id.guzhangrizhi_ll) {
            Intent intent = new Intent(baseActivity, ReportList.class);
            // The car plate comes from saved preferences, or an empty string if none is saved.
            intent.putExtra("carlabel", SharedPreferenceManager.getString("carlabel", ""));
            startActivity(intent);
        }
    }

    /**
     * 未选车辆时先去选择车辆；GPRS 设备读取远程故障码，其余经蓝牙检测（需定位权限扫描蓝牙）
     */
    private void beginCheck() {
        String carid = SharedPreferenceManager.getString("carid", "");
        // A missing car id sends the user to choose a car and stops here; the check has to be
        // started again after returning.
        if (carid.isEmpty()) {
            startActivity(new Intent(baseActivity, ChooseCarActivity.class));
            return;
        }
        index_txt_checktxt.setVisibility(View.VISIBLE);
        if ("GPRS".equals(SharedPreferenceManager.getString("cartype", ""))) {
            // The button is locked before the remote request so a second tap cannot start another
            // one.
            setEnable(false);
            setTips("正在获取远程故障码......");
            mBlueTooth.getGprsData(carid);
        } else if (ContextCompat.checkSelfPermission(baseActivity, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            // Requests both coarse and fine location but checks only coarse beforehand. The answer
            // goes to the host activity and must be passed on to setonRequestPermissionsResult.
            ActivityCompat.requestPermissions(baseActivity, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION);
        } else {
            blueCheck();
        }
    }

    private void blueCheck() {
        mBlueTooth.bluetoothPrepareDo();
        // 不支持蓝牙时 bluetoothPrepareDo 已提示；未开启时等待 setonActivityResult
        if (mBlueTooth.mBluetoothAdapter != null && mBlueTooth.mBluetoothAdapter.isEnabled()) {
            // Locks the button once scanning really starts; if Bluetooth is off, it stays usable
            // until the enable result arrives.
            setEnable(false);
            setTips("正在搜索蓝牙设备......");
            mBlueTooth.begainCheck();
        }
    }

    public void setonRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Other request codes belong to other requests of the host activity and are ignored.
        if (requestCode != REQUEST_LOCATION) {
            return;
        }
        // Only the first result, the coarse permission, decides. An empty array from an
        // interrupted request counts as denied.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            blueCheck();
        } else {
            setTips("未获得定位权限，无法搜索蓝牙设备");
        }
    }

    public void setonActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_ENABLE_BT) {
            return;
        }
        // On RESULT_OK, blueCheck runs again and now finds the adapter enabled. Any other result
        // re-enables the button and reports the failure.
        if (resultCode == Activity.RESULT_OK) {
            blueCheck();
        } else {
            setTips("蓝牙未开启，无法检测");
            setEnable(true);
        }
    }

    /**
     * 须在主线程调用
     */
    public void setTips(String s) {
        index_txt_checktxt.setText(s);
    }

    public void setEnable(Boolean isClick) {
        // Uses clickable rather than enabled, so the button keeps its look while ignoring taps. A
        // null argument would fail on unboxing.
        index_btn_begaintj.setClickable(isClick);
    }

    /**
     * 故障码已读到：播放扫描动画，结束时 s 为 0 显示故障列表，否则提示车况良好
     */
    public void initCheck(int s) {
        // Reset so that a cancel from an earlier run does not suppress this run's result.
        isCancel = false;
        // Empties all five lists and sets all five flags back to true before new descriptions
        // arrive.
        clearErrorList();
        index_btn_begaintj.setText("取消检测");
        index_middle_fang.setBackgroundResource(R.mipmap.index_zhongjianbackground2);
        index_txt_julishangyici.setVisibility(View.GONE);
        textView4.setVisibility(View.GONE);
        index_txt_danweitian.setVisibility(View.GONE);
        index_check_bfb.setVisibility(View.VISIBLE);
        index_check_line.setVisibility(View.VISIBLE);
        index_txt_checktxt.setVisibility(View.VISIBLE);
        index_txt_checktxt.setText("正在扫描车辆系统......");
        // The line moves down 270 dp and back up in one 10-second run; dip2px converts the
        // distance to pixels for this screen.
        objectAnimator = ObjectAnimator.ofFloat(index_check_line, "translationY", 0, baseActivity.dip2px(270), 0);
        objectAnimator.setDuration(10000);
        objectAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The fraction runs from 0 to 1 over the whole animation, so the label goes from
                // 0% to 100% even though the line travels down and back. The int cast truncates:
                // 0.256 shows as "25%".
                index_check_bfb.setText((int) (animation.getAnimatedFraction() * 100) + "%");
            }
        });
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // onAnimationEnd also fires after cancel(), so this cleanup always runs and only
                // the result display below is skipped.
                index_check_line.setVisibility(View.INVISIBLE);
                index_check_bfb.setVisibility(View.GONE);
                index_middle_fang.setBackgroundResource(R.mipmap.index_zhongjianbackground);
                if (isCancel) {
                    return;
                }
                // Only s == 0 leads to the fault list; any other value shows the start screen, the
                // good-condition text and the dialog.
                if (s == 0) {
                    showResult();
                } else {
                    showStart();
                    index_txt_checktxt.setText("车况良好");
                    alertDialog.show();
                }
            }
        });
        objectAnimator.start();
    }

    /**
     * 故障描述已取得，按系统分组显示
     */
    public void initErrorListData(List<Description> p, List<Description> c, List<Description> b,
                                  List<Description> u, List<Description> o) {
        // Each call replaces all five adapters and flags; a null group counts as having no faults.
        dongli = showErrors(mylistview_dongli, p);
        dipan = showErrors(mylistview_dipan, c);
        cheshen = showErrors(mylistview_cheshen, b);
        dianqi = showErrors(mylistview_dianqi, u);
        qita = showErrors(mylistview_qita, o);
    }

    /**
     * @return 该系统没有故障时为 true
     */
    private boolean showErrors(ListView listView, List<Description> descriptions) {
        ArrayList<ErrorBean> list = new ArrayList<>();
        if (descriptions != null) {
            for (Description description : descriptions) {
                ErrorBean bean = new ErrorBean();
                bean.setTxt_error(description.getFault_code());
                bean.setTxt_error_detail(description.getDescription());
                list.add(bean);
            }
        }
        // A new adapter on every call, so the old list is simply dropped instead of being updated.
        listView.setAdapter(new CheckErrorAdapter(list, baseActivity));
        // True when descriptions was null or empty.
        return list.isEmpty();
    }

    private void clearErrorList() {
        initErrorListData(null, null, null, null, null);
    }

    private void showResult() {
        rell_middle.setVisibility(View.INVISIBLE);
        index_ll_error.setVisibility(View.VISIBLE);
        ll_sendreport.setVisibility(View.VISIBLE);
        // onClick has no branch for this text, so further taps do nothing until showStart.
        index_btn_begaintj.setText("解决方案");
    }

    /**
     * 回到检测前的界面
     */
    private void showStart() {
        rell_middle.setVisibility(View.VISIBLE);
        index_ll_error.setVisibility(View.GONE);
        ll_sendreport.setVisibility(View.GONE);
        index_txt_julishangyici.setVisibility(View.VISIBLE);
        textView4.setVisibility(View.VISIBLE);
        index_txt_danweitian.setVisibility(View.VISIBLE);
        index_btn_begaintj.setText("开始检测");
        // Unlocks the button that the check flow left unclickable.
        setEnable(true);
    }

    private void cancelCheck() {
        // Set before cancel(), because cancel fires onAnimationEnd, which must already see the
        // flag to skip the result.
        isCancel = true;
        if (objectAnimator != null) {
            objectAnimator.cancel();
        }
        mBlueTooth.huiFu();
        showStart();
        index_txt_checktxt.setText("已取消检测");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Same order as cancelCheck, so the end listener does not touch the screen after
        // destruction.
        isCancel = true;
        if (objectAnimator != null) {
            objectAnimator.cancel();
        }
        if (mBlueTooth != null) {
            mBlueTooth.huiFu();
            // Removes the helper's receiver from the local broadcast manager so it stops getting
            // updates once the fragment is gone.
            LocalBroadcastManager.getInstance(baseActivity).unregisterReceiver(mBlueTooth.mGattUpdateReceiver);
        }
    }
}
