/*
 * Renders the shopping cart as one row per group of cart lines, showing the name and store info
 * taken from the group's first line. Each row nests a ShoppingCartItemAdapter for the group's
 * lines. The group checkbox and edit flags live in static arrays on ShopCarFragment, indexed by
 * row position and shared with the nested adapters. Toggling a group's checkbox sends every line
 * id in the group to the server; on success it posts ShoppingCartItemCheckedEvent so the cart page
 * can reload. The last row also hosts a panel for the fragment's loseGoods list when that list is
 * non-empty.
 */
package com.selralin.chezhanggui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.selralin.chezhanggui.AppConfig;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.ServerURL;
import com.selralin.chezhanggui.activity.StoreIndexActivity;
import com.selralin.chezhanggui.adapter.baseadapter.CommonAdapter4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.CommonHolder4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.ListenerWithPosition;
import com.selralin.chezhanggui.entity.GoodsOrService;
import com.selralin.chezhanggui.eventbus.ShopCarTopEditIsTypeEventbus;
import com.selralin.chezhanggui.fragment.tab.ShopCarFragment;
import com.selralin.chezhanggui.net.EasyHttp;
import com.selralin.chezhanggui.net.ResultBean;
import com.selralin.chezhanggui.utils.ToastUtil;
import com.selralin.chezhanggui.view.dialog.LoadingDialog;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;

public class ShoppingCartAdapter extends CommonAdapter4RecyclerView<List<GoodsOrService>> implements ListenerWithPosition.OnClickWithPositionListener<CommonHolder4RecyclerView> {
    /**
     * Must be set before rows bind: each bind copies it into a new child adapter, and it is sent
     * with group selection requests.
     */
    public String cartId;

    public ShoppingCartAdapter(Context context, List<List<GoodsOrService>> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(CommonHolder4RecyclerView holder, List<GoodsOrService> data) {

        holder.setOnClickListener(this, R.id.ll_select_parent_check_group,R.id.cb_shopping_cart_item,R.id.tv_car_edit,R.id.tv_company_name);
        // CHECKED_ARRAY is indexed by row position, so it must be at least as long as mData or
        // binding throws.
        holder.setCheckBoxCheck(R.id.cb_shopping_cart_item, ShopCarFragment.CHECKED_ARRAY[holder.position]);

        // data.get(0) means every group must hold at least one line; an empty group throws here.
        if (data.get(0).storeName != null) {
            holder.setTextViewText(R.id.tv_company_name, data.get(0).storeName);
        } else {
            holder.setTextViewText(R.id.tv_company_name, "这里实体是空");
        }

        RecyclerView recyclerView = holder.getView(R.id.rv_car_every_store_shop_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // A fresh child adapter is made on every bind. The row position is passed as pos so each
        // line can read IS_EDITS for its own group.
        ShoppingCartItemAdapter adapter = new ShoppingCartItemAdapter(mContext, data, R.layout.item_child_shopping_cart, holder.position);
        adapter.cartId = cartId;
        adapter.notifyDataSetChanged();

        recyclerView.setAdapter(adapter);

        LinearLayout ll_lose_goods  = holder.getView(R.id.ll_lose_goods);
        // Clears any panel added on an earlier bind; without this a recycled last row would stack
        // duplicate lost-goods panels.
        ll_lose_goods.removeAllViews();
        // 设置子RecycleView 在最后
        if (holder.position == mData.size() - 1) {
            // Reached only for the last row, and the panel shows only when the static loseGoods
            // list is non-null and non-empty.
            if(ShopCarFragment.loseGoods!=null&&ShopCarFragment.loseGoods.size()>0){
                ll_lose_goods.setVisibility(View.VISIBLE);

                // Inflated with no parent and then added to ll_lose_goods; its own list shows the
                // static loseGoods through a LoseAdapter.
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_lose_goods,null);
                RecyclerView item_lose_recyclerView = (RecyclerView) view.findViewById(R.id.rv_item_lose);
                item_lose_recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                LoseAdapter item_lose_recyclerViewAdapter = new LoseAdapter(mContext,ShopCarFragment.loseGoods,R.layout.item_item_lose_goods);
                item_lose_recyclerView.setAdapter(item_lose_recyclerViewAdapter);
                ll_lose_goods.addView(view);
            }else
            ll_lose_goods.setVisibility(View.GONE);
        }
        else{
            ll_lose_goods.setVisibility(View.GONE);
        }
    }


    @Override
    public void onClick(View v, int position, CommonHolder4RecyclerView holder) {
        switch (v.getId()) {
            case R.id.cb_shopping_cart_item:
            case R.id.ll_select_parent_check_group:
                // A checked group sends operateType 0 and an unchecked one sends 1, so each tap
                // asks the server to flip the group's selection. The local array is not changed
                // here.
                if (ShopCarFragment.CHECKED_ARRAY[holder.position]) {
                    getHttpisCheckedType(0, position);
                } else {
                    getHttpisCheckedType(1, position);
                }
                break;
            case R.id.tv_car_edit:
                // Edit mode of this store alone; the cart page switches its bar when every store is in it.
                ShopCarFragment.IS_EDITS[holder.position] = !ShopCarFragment.IS_EDITS[holder.position];
                EventBus.getDefault().post(new ShopCarTopEditIsTypeEventbus());
                break;
            case R.id.tv_company_name:
                // Guards against an empty group before reading storeInfo from its first line.
                if(mData.get(position).size()>0){
                    Intent intent = new Intent(mContext, StoreIndexActivity.class);
                    intent.putExtra("storeInfo", mData.get(position).get(0).storeInfo);
                    mContext.startActivity(intent);
                }
                break;
            default:
                break;
        }
    }


    /**
     * Sends one request for the whole group at the given outer position. Only the failure path
     * dismisses the loading dialog here and shows the server message.
     */
    public void getHttpisCheckedType(int operateType, int position) {
        LoadingDialog.showLoadingDialog(mContext);

        List<GoodsOrService> datas = mData.get(position);

        StringBuffer cartDtlIds = new StringBuffer();
        // Joins the lines' cartDtlId values with commas and no trailing comma: ids 11, 12, 13 give
        // "11,12,13". An empty group gives "".
        for (int i = 0; i < datas.size(); i++) {
            cartDtlIds.append(datas.get(i).cartDtlId);
            if (i != datas.size() - 1) {
                cartDtlIds.append(",");
            }
        }

        HashMap<String, String> map = new HashMap<>();
        // AppConfig.userVo must be non-null, so a user session is required.
        map.put("token", AppConfig.userVo.token);
        map.put("cartId", cartId);
        map.put("cartDtlIds", cartDtlIds.toString() + "");
        map.put("operateType", operateType + "");
        EasyHttp.doPost(mContext, ServerURL.CHOSE_MORE, map, null, null, false, new EasyHttp.OnEasyHttpDoneListener<Object>() {
            @Override
            public void onEasyHttpSuccess(ResultBean<Object> bean) {
                // The event carries null, which sets it apart from the quantity change in
                // ShoppingCartItemAdapter that passes a goods id.
                EventBus.getDefault().post(new ShopCarFragment.ShoppingCartItemCheckedEvent(null));
            }

            @Override
            public void onEasyHttpFailure(int code, String msg) {
                LoadingDialog.dismissLoadingDialog();
                ToastUtil.showToastDefault(mContext, msg);
            }
        });
    }


}
