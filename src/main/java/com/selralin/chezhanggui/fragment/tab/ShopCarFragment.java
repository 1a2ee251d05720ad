/*
 * Shows the signed-in user's shopping cart as store-grouped lists with a total, a select-all box
 * and one button that either checks out or deletes. getHttpData fetches the cart, keeps items
 * whose status is 正常 in shopCarVo and sets the rest aside in loseGoods. It then groups the kept
 * items by storeId for ShoppingCartAdapter, and JudgeChooseStatus recomputes the select-all box
 * and the total. Select-all and delete each post a request and, on success, reload through
 * getHttpData, either directly or through an EventBus event. Edit mode lives in the static IS_EDIT
 * flag and IS_EDITS array, which swap the title and button labels.
 */
package com.selralin.chezhanggui.fragment.tab;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.selralin.chezhanggui.AppConfig;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.ServerURL;
import com.selralin.chezhanggui.activity.ShopCarTrueActivity;
import com.selralin.chezhanggui.adapter.ShoppingCartAdapter;
import com.selralin.chezhanggui.entity.GoodsOrService;
import com.selralin.chezhanggui.entity.ShopCarVo;
import com.selralin.chezhanggui.eventbus.RefreshShopCarEventBus;
import com.selralin.chezhanggui.eventbus.ShopCarKeepFitEventBus;
import com.selralin.chezhanggui.eventbus.ShopCarTopEditIsTypeEventbus;
import com.selralin.chezhanggui.fragment.BaseFragment;
import com.selralin.chezhanggui.net.EasyHttp;
import com.selralin.chezhanggui.net.ResultBean;
import com.selralin.chezhanggui.utils.ToastUtil;
import com.selralin.chezhanggui.view.dialog.LoadingDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Listens to the select-all box and to clicks on the title-right text and the submit button;
 * EventBus finds the onEvent methods through the registration in onCreate.
 */
public class ShopCarFragment extends BaseFragment implements
        CompoundButton.OnCheckedChangeListener, View.OnClickListener {

    @BindView(R.id.iv_shopping_cart_fragment_back)
    ImageView ivShoppingCartBack;
    @BindView(R.id.fm_title_left)
    FrameLayout fmTitleLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.fm_title_center)
    FrameLayout fmTitleCenter;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.fm_title_right)
    FrameLayout fmTitleRight;
    @BindView(R.id.tb_base)
    Toolbar tbBase;
    @BindView(R.id.lv_shopping_cart)
    RecyclerView lvShoppingCart;
    @BindView(R.id.cb_shopping_cart_all)
    CheckBox cbShoppingCartAll;
    @BindView(R.id.tv_shopping_cart_total_label)
    TextView tvShoppingCartTotalLabel;
    @BindView(R.id.tv_shopping_cart_total)
    TextView tvShoppingCartTotal;
    @BindView(R.id.btn_shopping_cart_submit)
    Button btnShoppingCartSubmit;
    /**
     * Created empty in initView; each successful getHttpData fills its mData and cartId.
     */
    ShoppingCartAdapter mAdapter;
    @BindView(R.id.TVShoppingCartEmpty)
    TextView tvShoppingCartEmpty;
    /**
     * Cart id from the last successful load, kept as text and sent with the select-all request.
     */
    String cartId;

    /**
     * Items from the last load whose status is not 正常; recreated on each successful load and left
     * out of the list, the total and the ids sent in requests.
     */
    public static List<GoodsOrService> loseGoods;
    /**
     * Null until the first successful load, which is why the click and check handlers test it
     * before use.
     */
    ShopCarVo shopCarVo;//状态正常的商品列表

    public static boolean IS_EDIT;//全局唯一判断:当前是否在编辑状态
    public static String cursorGoodIdTag;//选中状态改变事件对应的商品goodId
    /**
     * Both arrays are reallocated all false on each successful load, with one slot per store group
     * in adapter order.
     */
    public static boolean[] CHECKED_ARRAY;//各店铺商品是否全部选中的标记数组
    public static boolean[] IS_EDITS;//标记是否处于编辑状态的数组


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_shop_car);
        // Registered here and released in onDestroy, so the onEvent handlers run only between
        // those two calls.
        EventBus.getDefault().register(this);
    }

    /**
     * Reloads the cart whenever a RefreshShopCarEventBus is posted.
     */
    public void onEvent(RefreshShopCarEventBus event) {
        getHttpData();

    }

    /**
     * Reloads and forces the screen back to checkout mode; IS_EDITS is not touched here but is
     * reallocated all false when the reload succeeds.
     */
    public void onEvent(ShopCarKeepFitEventBus event) {
        getHttpData();

        IS_EDIT = false;
        tvTitleRight.setText("编辑");

        btnShoppingCartSubmit.setText("结算");
        tvShoppingCartTotalLabel.setVisibility(View.VISIBLE);
        tvShoppingCartTotal.setVisibility(View.VISIBLE);
        mAdapter.notifyDataSetChanged();


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView() {
        // IS_EDIT is static and keeps its value across fragment instances, so each view setup
        // starts outside edit mode.
        IS_EDIT = false;
        setOnClickListeners(this, tvTitleRight, btnShoppingCartSubmit);
        lvShoppingCart.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter starts with no data; the first successful getHttpData supplies its store
        // groups.
        mAdapter = new ShoppingCartAdapter(mContext, null, R.layout.item_shopping_cart);
        lvShoppingCart.setAdapter(mAdapter);
        cbShoppingCartAll.setOnCheckedChangeListener(this);
    }


    /**
     * Enters edit mode only when every store's IS_EDITS slot is true; with zero stores the AND of
     * nothing stays true. Example: slots [true, false] give false, so the title reads 编辑 and the
     * button 结算.
     */
    public void onEvent(ShopCarTopEditIsTypeEventbus event) {
        boolean bool = true;
        for (int i = 0; i < IS_EDITS.length; i++) {
            bool &= IS_EDITS[i];
        }

        if (bool) {
            IS_EDIT = true;
            tvTitleRight.setText("完成");

            btnShoppingCartSubmit.setText("删除");
            tvShoppingCartTotalLabel.setVisibility(View.GONE);
            tvShoppingCartTotal.setVisibility(View.GONE);
        } else {
            IS_EDIT = false;
            tvTitleRight.setText("编辑");

            btnShoppingCartSubmit.setText("结算");
            tvShoppingCartTotalLabel.setVisibility(View.VISIBLE);
            tvShoppingCartTotal.setVisibility(View.VISIBLE);
        }

        mAdapter.notifyDataSetChanged();
    }


    @Override
    public void getHttpData() {
        // Does nothing while signed out, so the previous cart stays on screen.
        if (!AppConfig.isLogin)
            return;

        Map<String, String> map = new HashMap<>();
        map.put("token", AppConfig.userVo.token + "");
        // Asks for page 0 with up to 10 entries; only this one page is loaded.
        map.put("pageNo", "0");
        map.put("pageSize", "10");


        EasyHttp.doPost(mContext, ServerURL.GET_CART_LIST, map, null, ShopCarVo.class, false, new EasyHttp.OnEasyHttpDoneListener<ShopCarVo>() {
            @Override
            public void onEasyHttpSuccess(ResultBean<ShopCarVo> bean) {

                loseGoods = new ArrayList<>();

                ShopCarVo tem = new ShopCarVo();
                tem.cartId = bean.data.cartId;
                List<GoodsOrService> mgoodsList = new ArrayList<>();

                // Splits the reply: items whose status is 正常 go to the list that is shown and
                // totalled, and every other item goes to loseGoods.
                for (GoodsOrService goodsOrService : bean.data.gsList) {
                    if (goodsOrService.status.equals("正常")) {
                        mgoodsList.add(goodsOrService);
                    } else {
                        loseGoods.add(goodsOrService);
                    }
                }

                tem.gsList = mgoodsList;
                //所有正常的商品数据List


                shopCarVo = tem;


                mAdapter.cartId = bean.data.cartId + "";

                cartId = bean.data.cartId + "";

                // 按店铺分组，保持原有顺序
                List<GoodsOrService> gsList = shopCarVo.gsList;
                // LinkedHashMap keeps stores in the order their first item appears. Example: items
                // a, b, c with storeId 5, 3, 5 give groups [[a, c], [b]], so the arrays below get
                // length 2.
                Map<Integer, List<GoodsOrService>> map1 = new LinkedHashMap<>();
                for (GoodsOrService gos : gsList) {
                    List<GoodsOrService> list = map1.get(gos.storeId);
                    if (list == null) {
                        list = new ArrayList<>();
                        map1.put(gos.storeId, list);
                    }
                    list.add(gos);
                }

                List<List<GoodsOrService>> mData = new ArrayList<>(map1.values());
                mAdapter.mData = mData;
                CHECKED_ARRAY = new boolean[mData.size()];//各店铺商品是否全部选中的标记数组
                IS_EDITS = new boolean[mData.size()]; //标记是否处于编辑状态的数组

                // Must run after the arrays are sized to the new group count, since it writes
                // CHECKED_ARRAY by group index.
                JudgeChooseStatus(mAdapter.mData);
                mAdapter.notifyDataSetChanged();

                // The empty test counts every returned item, including those moved to loseGoods,
                // so a cart holding only such items still shows the list and the edit button.
                if (bean.data.gsList.size() > 0) {//如果购物车不为空
                    lvShoppingCart.setVisibility(View.VISIBLE);
                    tvShoppingCartEmpty.setVisibility(View.GONE);
                    tvTitleRight.setVisibility(View.VISIBLE);
                } else {//空态

                    lvShoppingCart.setVisibility(View.GONE);
                    tvShoppingCartEmpty.setVisibility(View.VISIBLE);
                    tvTitleRight.setVisibility(View.GONE);


                }


                // This also closes the dialog opened by the cart adapters, since their successful
                // replies end by reloading through here; the failure path closes it too.
                LoadingDialog.dismissLoadingDialog();

            }

            @Override
            public void onEasyHttpFailure(int code, String msg) {
                LoadingDialog.dismissLoadingDialog();
                ToastUtil.showToastDefault(mContext, msg);
            }
        });


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_shopping_cart_submit:
                // The button's label picks the action: 结算 checks out, and any other label (删除 in
                // edit mode) deletes.
                if ("结算".equals(btnShoppingCartSubmit.getText().toString().trim())) {

                    boolean isChosed = false;


                    // Checkout needs user info and a loaded cart with at least one kept item whose
                    // isChosed is 1; otherwise only a toast is shown.
                    if (!AppConfig.userInfoIsEmpty()) {//如果登录状态为真则走以下代码
                        if (shopCarVo != null) {
                            for (GoodsOrService tg : this.shopCarVo.gsList) {
                                if (tg.isChosed == 1) {
                                    isChosed = true;
                                }
                            }
                        }
                    }


                    if (isChosed) {
                        Intent intent = new Intent(mContext, ShopCarTrueActivity.class);
                        // The cart id is passed as text under the key cartId.
                        intent.putExtra("cartId", shopCarVo.cartId + "");
                        startActivity(intent);
                    } else {
                        ToastUtil.showToastDefault(mContext, "请选择结算商品");
                    }
                } else {//进行删除请求
                    getHttpDelete();
                }
                break;

            case R.id.tv_title_right:
                // Toggling edit mode sets every store's IS_EDITS slot to the same value, swaps the
                // title and button labels, and hides the total while deleting.
                if (IS_EDIT) {
                    IS_EDIT = false;
                    tvTitleRight.setText("编辑");
                    for (int i = 0; i < IS_EDITS.length; i++) {
                        IS_EDITS[i] = false;
                    }

                    btnShoppingCartSubmit.setText("结算");
                    tvShoppingCartTotalLabel.setVisibility(View.VISIBLE);
                    tvShoppingCartTotal.setVisibility(View.VISIBLE);

                    mAdapter.notifyDataSetChanged();
                } else {
                    IS_EDIT = true;
                    tvTitleRight.setText("完成");

                    for (int i = 0; i < IS_EDITS.length; i++) {
                        IS_EDITS[i] = true;
                    }
                    btnShoppingCartSubmit.setText("删除");
                    tvShoppingCartTotalLabel.setVisibility(View.GONE);
                    tvShoppingCartTotal.setVisibility(View.GONE);

                    mAdapter.notifyDataSetChanged();
                }
                break;
        }
    }


    private void getHttpDelete() {
        StringBuffer stringBuffer = new StringBuffer();
        // Collects the cartDtlId of each chosen kept item, each followed by a comma. Example:
        // chosen ids 7 and 9 build "7,9,", and the substring below drops the last comma to give
        // "7,9".
        for (int i = 0; i < shopCarVo.gsList.size(); i++) {
            if (shopCarVo.gsList.get(i).isChosed == 1) {
                stringBuffer.append(shopCarVo.gsList.get(i).cartDtlId + "");
                stringBuffer.append(",");
            }
        }
        LoadingDialog.showLoadingDialog(mContext);
        String goodsIdString = null;
        // With nothing chosen, the dialog just opened is closed again and a toast is shown;
        // goodsIdString stays null, so no request is sent.
        if (stringBuffer.length() > 0) {

            goodsIdString = stringBuffer.substring(0, stringBuffer.length() - 1);
        } else {
            ToastUtil.showToastDefault(mContext, "没有选择删除商品");


            LoadingDialog.dismissLoadingDialog();
        }

        Map<String, String> map = new HashMap<>();
        map.put("token", AppConfig.userVo.token + "");
        if (!TextUtils.isEmpty(goodsIdString)) {
            map.put("billDtlIds", goodsIdString);


            EasyHttp.doPost(mContext, ServerURL.DELETE_MORE, map, null, null, false, new EasyHttp.OnEasyHttpDoneListener<Object>() {
                @Override
                public void onEasyHttpSuccess(ResultBean<Object> bean) {

                    LoadingDialog.dismissLoadingDialog();
                    // A successful delete reloads the cart, so the groups and the total follow the
                    // server's new contents.
                    getHttpData();

                }

                @Override
                public void onEasyHttpFailure(int code, String msg) {
                    ToastUtil.showToastDefault(mContext, msg);
                    LoadingDialog.dismissLoadingDialog();

                    Log.d("06-------->", msg);


                }
            });

        }
    }


    /**
     * EventBus Event 商品isChecked改变
     */
    public static class ShoppingCartItemCheckedEvent {

        /**
         * Building the event stores the id in the static cursorGoodIdTag as a side effect; the
         * select-all path passes null, which clears it.
         */
        public ShoppingCartItemCheckedEvent(String goodId) {
            cursorGoodIdTag = goodId;
        }

    }

    /**
     * Any item check change reloads the whole cart rather than updating one row.
     */
    public void onEvent(ShoppingCartItemCheckedEvent event) {


        getHttpData();
    }


    /**
     * Derives the select-all state from the server's isChosed values: a store counts as fully
     * chosen only if none of its items has isChosed 0, and select-all is ticked only if every
     * store is. With no stores, ALL_CHECKED stays true.
     */
    private void JudgeChooseStatus(List<List<GoodsOrService>> gsList) {
        //根据条目是否选中状态修改店铺的选择状态，因为店铺都没有选择状态
        for (int i = 0; i < gsList.size(); i++) {

            boolean isAllChecked = true;
            for (int j = 0; j < gsList.get(i).size(); j++) {

                if (gsList.get(i).get(j).isChosed == 0) {

                    isAllChecked = false;
                }


            }

            CHECKED_ARRAY[i] = isAllChecked;


        }
        boolean ALL_CHECKED = true;

        for (int i = 0; i < CHECKED_ARRAY.length; i++) {
            ALL_CHECKED &= CHECKED_ARRAY[i];
        }
        // The listener is detached while the box is set, so this change does not reach
        // onCheckedChanged and send another select-all request, which would reload and call here
        // again.
        cbShoppingCartAll.setOnCheckedChangeListener(null);
        //切换 全选和未全选 图标
        if (ALL_CHECKED) {
            cbShoppingCartAll.setChecked(true);
        } else {
            cbShoppingCartAll.setChecked(false);
        }


        // The total is price × showAmount over the chosen kept items. Example: 12.5 × 2 chosen
        // plus 3 × 1 not chosen gives 25.0, shown as ¥25.00.
        double tem = 0.00;

        for (int i = 0; i < shopCarVo.gsList.size(); i++) {

            if (shopCarVo.gsList.get(i).isChosed == 1) {

                tem += shopCarVo.gsList.get(i).price * shopCarVo.gsList.get(i).showAmount;


            }
        }


        tvShoppingCartTotal.setText(String.format("¥%.2f", tem));


        cbShoppingCartAll.setOnCheckedChangeListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Changes made inside JudgeChooseStatus never reach here because the listener is detached
     * there. No request is sent when signed out, before the first load, or with no kept items; a
     * tick sends operateType 1 and an untick 0.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        if (AppConfig.userInfoIsEmpty()) {//未登录
            return;
        }
        if (shopCarVo == null) {
            return;

        }


        if (shopCarVo.gsList.size() > 0) {

            if (isChecked) {
                getHttpisCheckedType(1);
            } else {
                getHttpisCheckedType(0);
            }
        }


    }


    /**
     * @param operateType 1全选择，0全不选择
     */
    public void getHttpisCheckedType(int operateType) {
        LoadingDialog.showLoadingDialog(mContext);
        StringBuffer stringBuffer = new StringBuffer();
        if (shopCarVo != null) {
            // Joins every kept item's cartDtlId, chosen or not, so select-all covers the whole
            // shown cart; the index check puts commas only between ids.
            for (int i = 0; i < shopCarVo.gsList.size(); i++) {
                stringBuffer.append(shopCarVo.gsList.get(i).cartDtlId + "");
                if (i != shopCarVo.gsList.size() - 1) {
                    stringBuffer.append(",");
                }
            }

            Map<String, String> map = new HashMap<>();
            map.put("token", AppConfig.userVo.token);
            map.put("cartId", cartId);
            map.put("cartDtlIds", stringBuffer.toString());
            map.put("operateType", operateType + "");

            EasyHttp.doPost(mContext, ServerURL.CHOSE_MORE, map, null, null, false, new EasyHttp.OnEasyHttpDoneListener<Object>() {


                @Override
                public void onEasyHttpSuccess(ResultBean<Object> bean) {
                    // The loading dialog is dismissed here, before posting this event triggers
                    // getHttpData to reload the cart.
                    LoadingDialog.dismissLoadingDialog();
                    EventBus.getDefault().post(new ShoppingCartItemCheckedEvent(null));
                }

                @Override
                public void onEasyHttpFailure(int code, String msg) {
                    LoadingDialog.dismissLoadingDialog();

                    ToastUtil.showToastDefault(mContext, msg);

                    Log.d("07-------->", msg);

                }
            });


        }
    }
}
