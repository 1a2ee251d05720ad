/*
 * Shows a car-part store screen with two pages in a NoScrollViewPager: a ShopFragment that
 * receives the carTypeId extra, and a StoreFragment. With a positive carTypeId, the tab group is
 * hidden and a label and store-screening row are shown; otherwise three radio tabs pick the page.
 * The first two tabs also rewrite the static ShopOrService string and post a
 * ShopOrServiceEventBus. The activity is registered on EventBus from onCreate to onDestroy, and
 * onEvent(DefaultEventBus) swaps the screening icon, which a server call also sets at startup. On
 * the store tab, a popup posts a StoreTypeEventBus carrying the chosen sort label.
 */
package com.selralin.chezhanggui.activity;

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
import android.widget.TextView;

import butterknife.BindView;

import com.selralin.chezhanggui.AppConfig;
import com.selralin.chezhanggui.BaseActivity;
import com.selralin.chezhanggui.BaseApplication;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.ServerURL;
import com.selralin.chezhanggui.activity.login.LoginActivity;
import com.selralin.chezhanggui.adapter.VPGroupAdapter;
import com.selralin.chezhanggui.eventbus.DefaultEventBus;
import com.selralin.chezhanggui.eventbus.ShopOrServiceEventBus;
import com.selralin.chezhanggui.eventbus.StoreTypeEventBus;
import com.selralin.chezhanggui.fragment.carstore.ShopFragment;
import com.selralin.chezhanggui.fragment.carstore.StoreFragment;
import com.selralin.chezhanggui.net.EasyHttp;
import com.selralin.chezhanggui.net.ResultBean;
import com.selralin.chezhanggui.utils.ToastUtil;
import com.selralin.chezhanggui.view.NoScrollViewPager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CarPartShopActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, View.OnClickListener {

    @BindView(R.id.iv_title_back)
    ImageView ivTitleBack;
    @BindView(R.id.rb_shop_tab_one)
    RadioButton rbShopTabShop;
    @BindView(R.id.rb_shop_tab_two)
    RadioButton rbShopTabService;
    @BindView(R.id.rb_shop_tab_three)
    RadioButton rbShopTabStore;
    @BindView(R.id.rg_shop_tab_group_list)
    RadioGroup rgShopTabGroupList;
    @BindView(R.id.no_scroll_viewpager)
    NoScrollViewPager noScrollViewpager;
    @BindView(R.id.iv_shop_shot)
    ImageView ivShopShot;
    @BindView(R.id.iv_screening_store)
    ImageView ivScreeningStore;
    /**
     * 判断是商品或者服务
     */
    public static String ShopOrService = "商品";
    VPGroupAdapter adapter;
    @BindView(R.id.tv_shop_lable)
    TextView tvShopLable;
    @BindView(R.id.ll_screening_store)
    LinearLayout llScreeningStore;
    @BindView(R.id.ll_frame)
    LinearLayout llFrame;
    /**
     * Read from the "carTypeId" extra, defaulting to -1 when absent; only a positive value
     * switches to single-list mode, and the value is always forwarded to ShopFragment.
     */
    private long carType;

    //fragment声明
    List<Fragment> mFragmentList;
    ShopFragment shopFragment;
    StoreFragment storeFragment;

    /**
     * Handles the three views registered in initView: back finishes, the sort icon opens the popup
     * anchored below llFrame, and the screening row opens SetScreeningStoreActivity.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.iv_shop_shot:
                showPopupWindowSelectCar(llFrame);
                break;
            case R.id.ll_screening_store:
                openActivity(SetScreeningStoreActivity.class);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_part_shop);
        // Without this registration onEvent(DefaultEventBus) receives nothing; it is paired with
        // the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {
        // ShopOrService is static and outlives any one instance, so it is reset here; otherwise a
        // visit to the service tab in an earlier screen would leave "服务" in place.
        ShopOrService = "商品";
        carType = getIntent().getLongExtra("carTypeId", -1);
        // For example, carTypeId 12 hides the tabs and shows the label and screening row, while a
        // missing extra (-1) or 0 shows the tabs instead.
        if (carType > 0) {
            rgShopTabGroupList.setVisibility(View.GONE);
            tvShopLable.setVisibility(View.VISIBLE);
            llScreeningStore.setVisibility(View.VISIBLE);
        } else {
            rgShopTabGroupList.setVisibility(View.VISIBLE);
            tvShopLable.setVisibility(View.GONE);
            llScreeningStore.setVisibility(View.GONE);
        }
        setOnClickListeners(this, ivTitleBack, ivShopShot, llScreeningStore);

        rgShopTabGroupList.setOnCheckedChangeListener(this);
        // With only two pages, a limit of 2 keeps both fragments alive when switching between
        // them.
        noScrollViewpager.setOffscreenPageLimit(2);
        noScrollViewpager.setCurrentItem(0);
        noScrollViewpager.setNoScroll(true);


        shopFragment = new ShopFragment();
        storeFragment = new StoreFragment();

        // Only ShopFragment gets arguments; StoreFragment is created without any.
        Bundle bundle = new Bundle();
        bundle.putLong("carTypeId", carType);
        shopFragment.setArguments(bundle);

        // The list order fixes the page indexes: 0 is the shop page and 1 the store page, which
        // the setCurrentItem calls in onCheckedChanged depend on.
        mFragmentList = new ArrayList<Fragment>();
        mFragmentList.add(shopFragment);
        mFragmentList.add(storeFragment);
        adapter = new VPGroupAdapter(getSupportFragmentManager(), mContext, mFragmentList);

        noScrollViewpager.setAdapter(adapter);

        SetJudgeState();
    }

    /**
     * 判断门店默认按那种重点
     */
    private void SetJudgeState() {
        HashMap<String, String> getMap = new HashMap<>();
        // If no user is stored, LoginActivity is opened, but the request below is still sent, just
        // without a token.
        if (!AppConfig.userInfoIsEmpty()) {
            getMap.put("token", AppConfig.userVo.token);
        } else {
            openActivity(LoginActivity.class);
        }
        EasyHttp.doPost(mContext, ServerURL.GET_DEFAULT_STORE, getMap, null, Integer.class, false, new EasyHttp.OnEasyHttpDoneListener<Integer>() {
            @Override
            public void onEasyHttpSuccess(ResultBean<Integer> bean) {
                // The server value picks the icon: 1 gives the default icon, 2 the priority icon,
                // and anything else the plain screening icon.
                if (bean.data == 1) {
                    ivScreeningStore.setImageResource(R.drawable.icon_store_default);
                } else if (bean.data == 2) {
                    ivScreeningStore.setImageResource(R.drawable.icon_stoer_priority);
                } else {
                    ivScreeningStore.setImageResource(R.drawable.icon_screening_store);
                }
            }

            @Override
            public void onEasyHttpFailure(int errorCode, String msg) {
                // On failure only the server message is shown, and the icon keeps whatever the
                // layout set.
                ToastUtil.showToastDefault(mContext, msg);

            }
        });

    }

    /**
     * flage 0 shows the plain screening icon, 1 the default icon and 2 the priority icon, as the
     * server's value does in SetJudgeState; any other value leaves the icon unchanged.
     */
    public void onEvent(DefaultEventBus event) {
        // Case 0 is needed here because, unlike SetJudgeState, there is no catch-all branch.
        switch (event.flage) {
            case 0:
                ivScreeningStore.setImageResource(R.drawable.icon_screening_store);
                break;
            case 1:
                ivScreeningStore.setImageResource(R.drawable.icon_store_default);
                break;
            case 2:
                ivScreeningStore.setImageResource(R.drawable.icon_stoer_priority);
                break;

        }
    }

/*
*
* @ RadioGroup.OnCheckedChangeListener重写的方法
* */
    //单选个多选框背景变动 和ViewPager的切换
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Tabs one and two both show page 0 and differ only in ShopOrService and the posted value
        // (0 for goods, 1 for service); tab three shows page 1 and changes neither.
        switch (checkedId) {
            case R.id.rb_shop_tab_one:
                rbShopTabShop.setTextColor(getResources().getColor(R.color.colorPrimary));
                rbShopTabService.setTextColor(getResources().getColor(R.color.white));
                rbShopTabStore.setTextColor(getResources().getColor(R.color.white));
                // Each tab has its own background image for the whole group, so the highlighted
                // segment moves with the checked button.
                rgShopTabGroupList.setBackgroundResource(R.drawable.qiehuan2);
                noScrollViewpager.setCurrentItem(0);
                ShopOrService = "商品";
                EventBus.getDefault().post(new ShopOrServiceEventBus(0));
                // The sort icon is visible only while the store tab is checked, so the popup can
                // only be opened from the store page.
                ivShopShot.setVisibility(View.GONE);
                break;
            case R.id.rb_shop_tab_two:
                rbShopTabService.setTextColor(getResources().getColor(R.color.colorPrimary));
                rbShopTabShop.setTextColor(getResources().getColor(R.color.white));
                rbShopTabStore.setTextColor(getResources().getColor(R.color.white));
                rgShopTabGroupList.setBackgroundResource(R.drawable.qiehuan);
                noScrollViewpager.setCurrentItem(0);
                ShopOrService = "服务";
                EventBus.getDefault().post(new ShopOrServiceEventBus(1));
                ivShopShot.setVisibility(View.GONE);
                break;
            case R.id.rb_shop_tab_three:
                rbShopTabStore.setTextColor(getResources().getColor(R.color.colorPrimary));
                rbShopTabService.setTextColor(getResources().getColor(R.color.white));
                rbShopTabShop.setTextColor(getResources().getColor(R.color.white));
                rgShopTabGroupList.setBackgroundResource(R.drawable.qiehuan3);
                noScrollViewpager.setCurrentItem(1);
                ivShopShot.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Builds a sort menu of three text buttons; each posts its label as a StoreTypeEventBus and
     * then dismisses the popup.
     */
    private void showPopupWindowSelectCar(LinearLayout ll_layout) {

        View contentView = LayoutInflater.from(mContext).inflate(R.layout.popup_select_store_type, null);
        final TextView btn_sit_car = (TextView) contentView.findViewById(R.id.btn_sit_car);
        TextView btn_shop_car = (TextView) contentView.findViewById(R.id.btn_shop_car);
        TextView btn_sun_sort = (TextView) contentView.findViewById(R.id.btn_sun_sort);

        // The width is a quarter of the screen width, e.g. 1080 px gives 270 px; the last argument
        // makes the popup focusable so it takes input while shown.
        final PopupWindow popupWindow = new PopupWindow(contentView, BaseApplication.widthPixels / 4,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);

        popupWindow.setTouchable(true);

        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Every touch is logged and returned as unhandled.
                Log.i("popuptag", "onTouch : ");

                return false;
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
            }
        });

        btn_sit_car.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new StoreTypeEventBus("好评率"));
                popupWindow.dismiss();
            }
        });

        btn_shop_car.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new StoreTypeEventBus("信用"));
                popupWindow.dismiss();
            }
        });

        btn_sun_sort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new StoreTypeEventBus("综合排序"));
                popupWindow.dismiss();
            }
        });

        // PopupWindow on older Android versions needs a background drawable to close on an outside
        // touch, so this is set before showing.
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_popup_bg));
        // Anchored at llFrame, which onClick passes in, so the menu drops down below that frame.
        popupWindow.showAsDropDown(ll_layout);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering keeps EventBus from holding a reference to this destroyed activity and
        // from sending it further events.
        EventBus.getDefault().unregister(this);
    }
}
