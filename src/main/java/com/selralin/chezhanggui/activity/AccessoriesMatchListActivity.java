/*
 * Shows the scrapped parts that match a chosen car and lets the user send a selection onward.
 * initView reads the car label and ids from the intent, attaches an empty adapter and calls
 * getHttpShopInfo, which replaces the adapter's data with the server's grouped results. onClick
 * rebuilds the selection from the adapter's nested data on each press. It then either posts the
 * selection to the cart through addShopCar or passes it to VinSelectProjectTableActivity for a
 * work order.
 */
package com.selralin.chezhanggui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.selralin.chezhanggui.AppConfig;
import com.selralin.chezhanggui.BaseActivity;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.ServerURL;
import com.selralin.chezhanggui.adapter.AccessoriesMatchListAdapter;
import com.selralin.chezhanggui.entity.CarPartVo;
import com.selralin.chezhanggui.entity.GoodInfo;
import com.selralin.chezhanggui.entity.GoodListInfo;
import com.selralin.chezhanggui.entity.GoodsList;
import com.selralin.chezhanggui.eventbus.RefreshShopCarEventBus;
import com.selralin.chezhanggui.net.EasyHttp;
import com.selralin.chezhanggui.net.ResultBean;
import com.selralin.chezhanggui.utils.SingleClick;
import com.selralin.chezhanggui.utils.ToastUtil;
import com.selralin.chezhanggui.view.dialog.LoadingDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 拆件匹配列表
 */
public class AccessoriesMatchListActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_car_name)
    TextView tvCarName;
    @BindView(R.id.btn_add_shop_car)
    Button btnAddShopCar;
    @BindView(R.id.btn_add_table)
    Button btnAddTable;
    @BindView(R.id.btn_buy)
    Button btnBuy;

    /**
     * selectCar is only shown in the header; carId and typeId are sent to the server as carModels
     * and scrapIds.
     */
    String selectCar;
    String carId;
    String typeId;
    @BindView(R.id.mrv_list)
    RecyclerView mrvList;
    AccessoriesMatchListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_accessories_match_list, "拆车件匹配列表");
    }

    @Override
    protected void initView() {
        selectCar = getIntent().getStringExtra("selectCar");
        carId = getIntent().getStringExtra("carId");
        typeId = getIntent().getStringExtra("typeId");
        tvCarName.setText(selectCar);

        mrvList.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter starts with no data; the list fills once getHttpShopInfo returns.
        adapter = new AccessoriesMatchListAdapter(this, null, R.layout.item_accessories_match_list);
        mrvList.setAdapter(adapter);
        getHttpShopInfo();

        setOnClickListeners(this, btnAddShopCar, btnAddTable, btnBuy);
    }

    private void getHttpShopInfo() {
        // The loading dialog shown here is dismissed in both callbacks, so every outcome closes
        // it.
        LoadingDialog.showLoadingDialog(mContext);
        Map<String, String> parames = new HashMap<>();
        parames.put("token", AppConfig.userVo.token);
        parames.put("scrapIds", typeId);
        parames.put("carModels", carId);
        // The response data arrives as a list of GoodsList groups, matching the listener's type
        // parameter.
        EasyHttp.doPost(mContext, ServerURL.GET_GOOD_INFO, parames, null, GoodsList.class, true, new EasyHttp.OnEasyHttpDoneListener<List<GoodsList>>() {
            @Override
            public void onEasyHttpSuccess(ResultBean<List<GoodsList>> mResultBean) {
                LoadingDialog.dismissLoadingDialog();
                // Clearing first makes a reload replace the list instead of appending to it.
                adapter.mData.clear();
                adapter.mData.addAll(mResultBean.data);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onEasyHttpFailure(int errorCode, String errorInfo) {
                LoadingDialog.dismissLoadingDialog();
                ToastUtil.showToastDefault(mContext, errorInfo);
            }
        });
    }

    @Override
    @SingleClick
    public void onClick(View view) {
        // The selection is walked at three levels: each GoodsList group holds GoodListInfo
        // entries, each holding GoodInfo items, and only items with isSelect set become CarPartVo
        // entries. For example, two groups with one ticked item each give a two-element list.
        ArrayList<CarPartVo> carPartVoList = new ArrayList<>();
        for (int i = 0; i < adapter.mData.size(); i++) {
            List<GoodListInfo> GoodsList = adapter.mData.get(i).GoodsList;
            for (int j = 0; j < GoodsList.size(); j++) {
                List<GoodInfo> GoodsInfos = GoodsList.get(j).GoodsInfos;
                for (int k = 0; k < GoodsInfos.size(); k++) {
                    if (GoodsInfos.get(k).isSelect) {
                        CarPartVo carPartVo = new CarPartVo();
                        carPartVo.goodsId = GoodsInfos.get(k).goodsId;
                        // buyNumber is a string; parseInt turns "3" into quality 3 and throws
                        // NumberFormatException on a non-numeric value.
                        carPartVo.quality = Integer.parseInt(GoodsInfos.get(k).buyNumber);
                        carPartVo.specId = String.valueOf(GoodsInfos.get(k).specId);
                        carPartVoList.add(carPartVo);
                    }
                }
            }
        }

        // Both handled actions share one rule: an empty selection only shows a toast.
        switch (view.getId()) {
            case R.id.btn_add_shop_car:
                //加入购物车
                if (carPartVoList.size() > 0) {
                    addShopCar(carPartVoList);
                } else {
                    ToastUtil.showToastDefault(mContext, "没有选择商品");
                }
                break;
            case R.id.btn_add_table:
                //加入工单
                if (carPartVoList.size() > 0) {
                    Intent intent1 = new Intent(AccessoriesMatchListActivity.this, VinSelectProjectTableActivity.class);
                    Bundle bundle = new Bundle();
                    // The list travels inside a Bundle under "carPartVoList", and the Bundle under
                    // the "carPart" extra, so the receiving screen must unwrap both keys.
                    bundle.putSerializable("carPartVoList", carPartVoList);
                    intent1.putExtra("carPart", bundle);
                    startActivity(intent1);
                } else {
                    ToastUtil.showToastDefault(mContext, "没有选择商品");
                }
                break;
        }

    }

    private void addShopCar(List<CarPartVo> carPartVoList) {
        // The whole selection is sent as one JSON array string in the "json" form field, next to
        // the token.
        String json = JSON.toJSONString(carPartVoList);
        LoadingDialog.showLoadingDialog(mContext);
        Map<String, String> params = new HashMap<>();
        params.put("token", AppConfig.userVo.token);
        params.put("json", json);
        EasyHttp.doPost(mContext, ServerURL.ADD_SCRAP_GOODS_To_CART, params, null, null, true, new EasyHttp.OnEasyHttpDoneListener<Object>() {
            @Override
            public void onEasyHttpSuccess(ResultBean<Object> mResultBean) {
                LoadingDialog.dismissLoadingDialog();
                ToastUtil.showToastDefault(mContext, "加入购物车成功");
                // Only on success are subscribers of RefreshShopCarEventBus told that the cart
                // changed.
                EventBus.getDefault().post(new RefreshShopCarEventBus());
            }

            @Override
            public void onEasyHttpFailure(int errorCode, String errorInfo) {
                LoadingDialog.dismissLoadingDialog();
                ToastUtil.showToastDefault(mContext, errorInfo);
            }
        });
    }
}
