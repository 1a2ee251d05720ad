/*
 * Hosts a repair-station search screen with two pager pages: a station list fragment at index 0
 * and a map fragment at index 1, switched by a two-button radio group. The filters are a distance
 * from a popup, a car type from another popup and a service category returned by
 * ServiceFiltrateActivity. They are kept in static fields or label views, and each change calls
 * refreshData so only the visible fragment reloads. The isRepairStation intent flag hides the
 * category row and reaches both fragments through one argument Bundle. EventBus registration spans
 * onCreate to onDestroy, where the static category is also cleared.
 */
package com.selralin.chezhanggui.activity.repairstation;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.selralin.chezhanggui.AppManager;
import com.selralin.chezhanggui.BaseActivity;
import com.selralin.chezhanggui.BaseApplication;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.activity.HomeActivity;
import com.selralin.chezhanggui.adapter.VPGroupAdapter;
import com.selralin.chezhanggui.entity.PlatSeviceType;
import com.selralin.chezhanggui.eventbus.ResetRepairStationDataEvent;
import com.selralin.chezhanggui.fragment.RepairMapFragment;
import com.selralin.chezhanggui.fragment.RepairStationFragment;
import com.selralin.chezhanggui.utils.SingleClick;
import com.selralin.chezhanggui.utils.ToastUtil;
import com.selralin.chezhanggui.view.NoScrollViewPager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click and radio-group listener; onClick dispatches by view id, and ids with no
 * case fall to the default branch.
 */
public class RepairStationActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, View.OnClickListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_car_type_list)
    TextView mTvCarTypeList;
    @BindView(R.id.iv_car_type_list)
    ImageView ivCarTypeList;
    @BindView(R.id.iv_menu)
    ImageView ivMenu;
    @BindView(R.id.rg_shop_tab_group_list)
    RadioGroup rgShopTabGroupList;
    @BindView(R.id.rb_tab_one)
    RadioButton rbTabStation;
    @BindView(R.id.rb_tab_two)
    RadioButton rbTabMap;
    @BindView(R.id.rv_station_and_map)
    NoScrollViewPager rvStationAndMap;
    @BindView(R.id.rv_set_user_car)
    RelativeLayout rvSetUserCar;
    @BindView(R.id.rv_distance)
    RelativeLayout rvDistance;
    @BindView(R.id.rv_selector)
    RelativeLayout rvSelector;
    @BindView(R.id.tv_select_car_type)
    TextView tvSelectCarType;
    @BindView(R.id.tv_select_distance)
    TextView tvSelectDistance;
    @BindView(R.id.textView6)
    TextView mTvSelector;
    /**
     * Pager adapter over mFragmentList; the list order fixes the page indices that refreshData and
     * onCheckedChanged rely on.
     */
    VPGroupAdapter adapter;
    List<Fragment> mFragmentList;
    RepairStationFragment repairStationFragment;
    RepairMapFragment repairMapFragment;
    /**
     * Static, so it outlives any one instance and is visible to other classes: first taken from
     * the launching intent's "options" extra, replaced by the filter result in onActivityResult,
     * and set back to null in onDestroy.
     */
    public static PlatSeviceType mPlatServiceType;
    /**
     * Search radius in kilometres as text; each initView sets it to "5", and the distance popup
     * changes it to "1", "5" or "10".
     */
    public static String mStrDistance;
    /**
     * Key for the flag in the fragments' argument Bundle; it has the same text as the intent extra
     * read in initView.
     */
    public static final String ISREPAIRSTATION = "isRepairStation";

    /**
     * True selects repair-station mode, which hides the category filter row; false shows it.
     */
    public boolean isRepairStation = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repair_station);
        // Registered here and unregistered in onDestroy, so onEvent can be delivered for the whole
        // life of this activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {
        // Routes all seven header and filter views to onClick; mTvCarTypeList and ivCarTypeList
        // have no case there and end in the default branch.
        setOnClickListeners(this, ivBack, ivCarTypeList, mTvCarTypeList, ivMenu, rvSetUserCar,
                rvSelector, rvDistance);
        //接受从服务项目 筛选过来的服务项目
        mPlatServiceType = (PlatSeviceType) getIntent().getSerializableExtra("options");
        // Without an "options" extra the category label keeps the text from the layout.
        if (mPlatServiceType != null) {
           mTvSelector.setText(mPlatServiceType.name);
        }
        // Default radius, matching the 5 km entry of the distance popup.
        mStrDistance = "5";
        repairStationFragment = new RepairStationFragment();
        repairMapFragment = new RepairMapFragment();
        mFragmentList = new ArrayList<>();
        mFragmentList.add(repairStationFragment);
        mFragmentList.add(repairMapFragment);
        adapter = new VPGroupAdapter(getSupportFragmentManager(), mContext, mFragmentList);
        rvStationAndMap.setAdapter(adapter);
        rvStationAndMap.setNoScroll(true);
        // A missing extra counts as true, meaning repair-station mode.
        isRepairStation = getIntent().getBooleanExtra("isRepairStation", true);//判断是否为选择维修站
        rgShopTabGroupList.setOnCheckedChangeListener(this);//点击监听
        if (isRepairStation){
            rvSelector.setVisibility(View.GONE);
        }else {
            rvSelector.setVisibility(View.VISIBLE);
        }
        // One Bundle instance is shared by both fragments, so each reads the same flag under
        // ISREPAIRSTATION.
        Bundle bundle = new Bundle();
        bundle.putBoolean(ISREPAIRSTATION,isRepairStation);
        repairStationFragment.setArguments(bundle);
        repairMapFragment.setArguments(bundle);
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        // Built for every click but only filled and used by the rv_selector case.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_menu:
                showPopupWindowMore();
                break;
            case R.id.rv_set_user_car:
                showPopupWindowSelectCar(rvSetUserCar);
                break;
            case R.id.rv_selector:
                intent.setClass(mContext, ServiceFiltrateActivity.class);
                intent.putExtra("carType", tvSelectCarType.getText().toString().trim());
                // Request code 201 is what onActivityResult checks for; the current car-type
                // label, trimmed, goes along as "carType".
                startActivityForResult(intent, 201);
                break;
            case R.id.rv_distance:
                showPopupWindowDistance(rvDistance);
                break;
            default:
                break;
        }
    }


    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        switch (i) {
            case R.id.rb_tab_one:
                rvStationAndMap.setCurrentItem(0);
                rbTabMap.setTextColor(getResources().getColor(R.color.white));
                rbTabStation.setTextColor(getResources().getColor(R.color.colorPrimary));
                rgShopTabGroupList.setBackgroundResource(R.drawable.wxzqiehuan2);
                refreshData();
                break;
            case R.id.rb_tab_two:
                rvStationAndMap.setCurrentItem(1);
                rbTabStation.setTextColor(getResources().getColor(R.color.white));
                rbTabMap.setTextColor(getResources().getColor(R.color.colorPrimary));
                rgShopTabGroupList.setBackgroundResource(R.drawable.wxzqiehuan);
                refreshData();
                break;
        }
    }

    /**
     * Asks only the fragment on the current page to reload through getHttpData: index 0 is the
     * station list and 1 the map, and any other index does nothing. The choice is read from the
     * pager, so callers must move the pager first, as onCheckedChanged does before calling here.
     */
    final void refreshData() {
        if (rvStationAndMap.getCurrentItem() == 0) {
            repairStationFragment.getHttpData();
        } else if (rvStationAndMap.getCurrentItem() == 1) {
            repairMapFragment.getHttpData();
        }
    }

    /**
     * EventBus delivers ResetRepairStationDataEvent to this method by its onEvent name and
     * parameter type. It only shows a one-time toast saying no service station is nearby, and
     * reloads nothing.
     */
    public void onEvent(ResetRepairStationDataEvent event) {
        ToastUtil.showToastOnce(this, "抱歉，您的周边暂无服务站");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes and non-OK results are ignored, leaving every filter as it was.
        if (resultCode == RESULT_OK && requestCode == 201) {
            // The static filter changes only on "保存" and "清除"; "取消" keeps the earlier one.
            PlatSeviceType options = (PlatSeviceType) data.getSerializableExtra("options");
            String type = data.getStringExtra("type");
            // type names the button pressed on the filter screen; values other than the three
            // cases do nothing.
            switch (type) {
                case "保存": // 请求服务层
                    // "保存" without a chosen category shows a hint and skips the refresh, keeping
                    // the earlier filter.
                    if (options == null) {
                        ToastUtil.showToastDefault(mContext, "请选择详细分类");
                        return;
                    }
                    mPlatServiceType = options;
                    mTvSelector.setText(mPlatServiceType.name);
                    refreshData();
                    break;
                case "取消":
                    break;
                case "清除":
                    // The refresh uses whatever options the filter screen returned.
                    mPlatServiceType = options;
                    // The label returns to the default "筛选" text whatever options holds.
                    mTvSelector.setText("筛选");
                    refreshData();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 选择距离
     */
    private void showPopupWindowDistance(RelativeLayout rlTop) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.popup_select_car_distance, null);
        TextView btnDistance1 = (TextView) view.findViewById(R.id.tv_distance_1);
        TextView btnDistance5 = (TextView) view.findViewById(R.id.tv_distance_5);
        TextView btnDistance10 = (TextView) view.findViewById(R.id.tv_distance_10);
        // Width is one third of the screen width kept in BaseApplication, and the final true makes
        // the popup focusable. window is final so the click listeners below can dismiss it.
        final PopupWindow window = new PopupWindow(view, BaseApplication.widthPixels / 3, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setTouchable(true);
        window.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Log.i("PopupTouch", "onTouch : ");
                return false;
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
            }
        });
        btnDistance1.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                // Each option updates the label and the static radius together, closes the popup,
                // then reloads the visible page. For example, the 10 km entry sets mStrDistance to
                // "10" before refreshData runs.
                tvSelectDistance.setText("1公里以内");
                mStrDistance = "1";
                window.dismiss();
                refreshData();
            }
        });
        btnDistance5.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                tvSelectDistance.setText("5公里以内");
                mStrDistance = "5";
                window.dismiss();
                refreshData();
            }
        });
        btnDistance10.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                tvSelectDistance.setText("10公里以内");
                mStrDistance = "10";
                window.dismiss();
                refreshData();
            }
        });
        //设置背景
        window.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_popup_bg));
        //显示在锚点控件下方
        window.showAsDropDown(rlTop);
    }

    /**
     * 三个点点击弹框
     */
    private void showPopupWindowMore() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.popup_select_more, null);
        LinearLayout llGoHome = (LinearLayout) view.findViewById(R.id.ll_more_goHome);
        LinearLayout llGoFinf = (LinearLayout) view.findViewById(R.id.ll_more_goFind);
        LinearLayout llGoShopCart = (LinearLayout) view.findViewById(R.id.ll_more_goShopCart);
        LinearLayout llGoMine = (LinearLayout) view.findViewById(R.id.ll_more_goMine);
        // Same one-third width and focusable setup as the other two popups.
        final PopupWindow window = new PopupWindow(view, BaseApplication.widthPixels / 3, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setTouchable(true);
        window.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Log.i("PopupTouch", "onTouch : ");
                return false;
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
            }
        });
        llGoHome.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                // The rows post indices 0 to 3 in order: home, find, shopping cart and mine. Each
                // posts its event before calling AppManager's finishOtherActivity with
                // HomeActivity.class.
                EventBus.getDefault().post(new HomeActivity.HomeSelectedChangeEvent(0));
                AppManager.getInstance().finishOtherActivity(HomeActivity.class);
            }
        });
        llGoFinf.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new HomeActivity.HomeSelectedChangeEvent(1));
                AppManager.getInstance().finishOtherActivity(HomeActivity.class);
            }
        });
        llGoShopCart.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new HomeActivity.HomeSelectedChangeEvent(2));
                AppManager.getInstance().finishOtherActivity(HomeActivity.class);
            }
        });
        llGoMine.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new HomeActivity.HomeSelectedChangeEvent(3));
                AppManager.getInstance().finishOtherActivity(HomeActivity.class);
            }
        });
        //设置背景
        window.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_popup_bg));
        //显示在菜单按钮下方，向下偏移30
        window.showAsDropDown(ivMenu, 0, 30);
    }

    /**
     * 选择车辆类型
     */
    private void showPopupWindowSelectCar(RelativeLayout rlTop) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.popup_select_car_type, null);
        TextView btnSitCar = (TextView) view.findViewById(R.id.btn_sit_car);
        TextView btnShopCar = (TextView) view.findViewById(R.id.btn_shop_car);
        TextView btnSitCaAll = (TextView) view.findViewById(R.id.btn_sit_ca_all);
        final PopupWindow window = new PopupWindow(view, BaseApplication.widthPixels / 3, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setTouchable(true);
        window.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Log.i("PopupTouch", "onTouch : ");
                return false;
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
            }
        });
        btnSitCar.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                // Only the label changes, and no static field holds the car type. This text is
                // what onClick later sends to the filter screen as "carType".
                tvSelectCarType.setText("乘用车");
                window.dismiss();
                refreshData();
            }
        });
        btnShopCar.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                tvSelectCarType.setText("商用车");
                window.dismiss();
                refreshData();
            }
        });
        btnSitCaAll.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                tvSelectCarType.setText("全部");
                window.dismiss();
                refreshData();
            }
        });
        //设置背景
        window.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_popup_bg));
        //显示在锚点控件下方
        window.showAsDropDown(rlTop);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the static category keeps it from lingering after this activity ends;
        // unregistering afterwards stops further onEvent deliveries.
        mPlatServiceType = null;
        EventBus.getDefault().unregister(this);
    }
}
