/*
 * Shows a three-column grid of shop child categories and reloads it from the server whenever one
 * of three bus events arrives, since the fragment's own data hook does nothing. A bound-shop event
 * also stores the chosen goods type id, and later reloads reuse it. Each reload reads the car type
 * from the arguments, shows a loading dialog, posts goods type, car type, type id and token, and
 * on success replaces the adapter's rows. Tapping the ranking row opens the hot mall screen, and
 * rapid repeat taps are filtered out before the click is handled.
 */
package com.selralin.chezhanggui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.selralin.chezhanggui.AppConfig;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.ServerURL;
import com.selralin.chezhanggui.activity.CarPartShopActivity;
import com.selralin.chezhanggui.activity.HotMallActivity;
import com.selralin.chezhanggui.adapter.ShopRightItemAdapter;
import com.selralin.chezhanggui.entity.Children;
import com.selralin.chezhanggui.eventbus.BoundShopListEventBus;
import com.selralin.chezhanggui.eventbus.DefaultEventBus;
import com.selralin.chezhanggui.eventbus.ShopOrServiceTypeEventBus;
import com.selralin.chezhanggui.net.EasyHttp;
import com.selralin.chezhanggui.net.ResultBean;
import com.selralin.chezhanggui.utils.SingleClickAspect;
import com.selralin.chezhanggui.utils.ToastUtil;
import com.selralin.chezhanggui.view.dialog.LoadingDialog;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopRightListFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.ll_shop_rangking)
    LinearLayout llShopRangking;
    @BindView(R.id.rv_shop_list)
    RecyclerView rvShopList;

    private ShopRightItemAdapter adapter;

    /**
     * Goods type id from the last bound-shop event; it stays null until such an event arrives, so
     * reloads triggered before then put a null typeId into the request map.
     */
    private String typeId;
    /**
     * Car type filter, where -1 means no filter; getHttpCarType overwrites it from the arguments
     * whenever arguments exist, so a value assigned from outside only lasts when the fragment has
     * no arguments.
     */
    public long carTypeId = -1L;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_shop_right_layout);
        // Paired with unregister in onDestroy so the bus stops calling the handlers below once the
        // fragment is destroyed.
        EventBus.getDefault().register(this);
    }

    /**
     * Only this event changes typeId; the other two handlers reload with whatever value was stored
     * last.
     */
    public void onEvent(BoundShopListEventBus event) {
        typeId = event.platGoodsType.typeId + "";
        getHttpCarType();
    }

    public void onEvent(ShopOrServiceTypeEventBus event) {
        getHttpCarType();
    }

    public void onEvent(DefaultEventBus eventBus) {
        getHttpCarType();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Left empty because loading is driven only by the bus events above.
     */
    @Override
    public void getHttpData() {

    }

    @Override
    protected void initView() {
        setOnClickListeners(this, llShopRangking);

        // Starts with no rows; data arrives only through getHttpCarType.
        adapter = new ShopRightItemAdapter(mContext, null, R.layout.item_shop_right, this);
        rvShopList.setLayoutManager(new GridLayoutManager(mContext, 3));
        rvShopList.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        SingleClickAspect aspect = SingleClickAspect.aspectOf();
        // Drop clicks that follow too quickly on the previous one, unless double clicks are allowed
        if (view == null
                || SingleClickAspect.ajc$inlineAccessFieldGet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(aspect)
                || !SingleClickAspect.ajc$inlineAccessMethod$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isFastDoubleClick(view)) {
            handleClick(view);
            // Clears the allow-repeat flag after each handled click, so that allowance covers a
            // single click only.
            SingleClickAspect.ajc$inlineAccessFieldSet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(aspect,
                    false);
        }
    }

    private void handleClick(View view) {
        switch (view.getId()) {
            case R.id.ll_shop_rangking:
                Intent intent = new Intent(mContext, HotMallActivity.class);
                // Example: when the shop activity's mode is "服务" the extra is 2, and any other
                // value, including null, gives 1.
                intent.putExtra("goodsType", "服务".equals(CarPartShopActivity.ShopOrService) ? 2 : 1);
                mContext.startActivity(intent);
                break;
        }
    }



    //获取类型列表
    public  void getHttpCarType() {
        if (getArguments() != null) {
            carTypeId = getArguments().getLong("carTypeId", -1);
        }
        LoadingDialog.showLoadingDialog(mContext);
        Map<String, String> map = new HashMap<>();
        map.put("goodsType", CarPartShopActivity.ShopOrService);
        if (carTypeId != -1) {
            map.put("carType", carTypeId + "");
        }
        map.put("typeId", typeId);
        map.put("token", AppConfig.userVo.token);

        EasyHttp.doPost(mContext, ServerURL.GET_CHILDREN_BY_CAR_TYPE, map, null, Children.class, true, new EasyHttp.OnEasyHttpDoneListener<List<Children>>() {
            @Override
            public void onEasyHttpSuccess(ResultBean<List<Children>> result) {
                // Dismissed in both callbacks so the dialog shown before the request closes
                // whether the request succeeds or fails.
                LoadingDialog.dismissLoadingDialog();

                // Clearing before adding replaces the grid's rows, so repeated events do not stack
                // earlier results.
                adapter.mData.clear();
                adapter.mData.addAll(result.data);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onEasyHttpFailure(int code, String msg) {
                LoadingDialog.dismissLoadingDialog();
                ToastUtil.showToastDefault(mContext, msg);
            }
        });
    }
}
