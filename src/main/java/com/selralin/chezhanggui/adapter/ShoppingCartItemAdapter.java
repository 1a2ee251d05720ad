/*
 * Shows one group's cart lines inside a ShoppingCartAdapter row and handles actions on each line:
 * selecting, stepping the quantity, deleting, editing the number in a dialog and opening the
 * detail page. Selecting, stepping and deleting each post a request, and each posts
 * ShoppingCartItemCheckedEvent on success so the cart page can reload. Edit mode is on when either
 * the global ShopCarFragment.IS_EDIT or this group's IS_EDITS[pos] is set.
 */
package com.selralin.chezhanggui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.selralin.chezhanggui.AppConfig;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.ServerURL;
import com.selralin.chezhanggui.activity.ShopDetailActivity;
import com.selralin.chezhanggui.adapter.baseadapter.CommonAdapter4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.CommonHolder4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.ListenerWithPosition;
import com.selralin.chezhanggui.entity.GoodsOrService;
import com.selralin.chezhanggui.fragment.tab.ShopCarFragment;
import com.selralin.chezhanggui.net.EasyHttp;
import com.selralin.chezhanggui.net.ResultBean;
import com.selralin.chezhanggui.utils.ToastUtil;
import com.selralin.chezhanggui.view.dialog.EditGoodsNumberDialog;
import com.selralin.chezhanggui.view.dialog.LoadingDialog;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;

public class ShoppingCartItemAdapter extends CommonAdapter4RecyclerView<GoodsOrService> implements ListenerWithPosition.OnClickWithPositionListener<CommonHolder4RecyclerView> {
    public String cartId;//购物车标识
    /**
     * Outer row position of the owning group, used only to read IS_EDITS[pos].
     */
    int pos;

    public ShoppingCartItemAdapter(Context context, List<GoodsOrService> datas, int layoutId, int pos) {
        super(context, datas, layoutId);
        this.pos = pos;

    }

    @Override
    public void convert(CommonHolder4RecyclerView holder, GoodsOrService data) {

        TextView tv_shop_standard = (TextView) holder.getView(R.id.tv_shop_standard);

        holder.setOnClickListener(this, R.id.edt_number, R.id.iv_shop_img, R.id.ll_ischose_child, R.id.cb_shopping_cart_item,
                R.id.tv_jian, R.id.tv_add, R.id.tv_shop_dettle, R.id.ll_shop_skip_details);

        // Only isChosed == 1 shows as checked; any other value is unchecked.
        holder.setCheckBoxCheck(R.id.cb_shopping_cart_item, data.isChosed == 1);
        holder.setImageViewImage(R.id.iv_shop_img, ServerURL.SHOW_PHOTO_TWO + data.showpicture);

        holder.setTextViewText(R.id.tv_shop_name, data.name);
        // Only goodsType 1 shows a notes line, with null notes shown as empty. Other types get an
        // empty text.
        if (data.goodsType == 1) {
            tv_shop_standard.setVisibility(View.VISIBLE);
            holder.setTextViewText(R.id.tv_shop_standard, "商品备注: " + (data.notes == null ? "" : data.notes));
        } else {
            holder.setTextViewText(R.id.tv_shop_standard, "");
        }

        // Two decimals with a yen sign: 12.5 becomes "¥12.50".
        holder.setTextViewText(R.id.tv_price, String.format("¥%.2f", data.price));

        holder.setTextViewText(R.id.tv_shop_show_number, "x" + data.showAmount);


        // In edit mode the standard line becomes INVISIBLE, keeping its space, and the quantity
        // editor appears. Outside edit mode the reverse holds. These visibility calls come after
        // the goodsType branch, so they decide the final state.
        if (ShopCarFragment.IS_EDIT || ShopCarFragment.IS_EDITS[pos]) {
            holder.setViewVisibility(R.id.tv_shop_standard,View.INVISIBLE);
            holder.setViewVisibility(R.id.fl_edit_frame,View.VISIBLE);
            holder.setViewVisibility(R.id.mShowUpdateNumber,View.VISIBLE);
        } else {
            holder.setViewVisibility(R.id.mShowUpdateNumber,View.GONE);
            holder.setViewVisibility(R.id.tv_shop_standard,View.VISIBLE);
            holder.setViewVisibility(R.id.fl_edit_frame,View.GONE);

        }
        // The editor's text is refreshed on every bind, even when it is hidden, so it is current
        // when edit mode turns on.
        holder.setTextViewText(R.id.edt_number, "" + data.showAmount);
    }


    @Override
    public void onClick(View v, final int position, CommonHolder4RecyclerView holder) {
        switch (v.getId()) {
            case R.id.cb_shopping_cart_item:
            case R.id.ll_ischose_child:
                // Same flip as the group toggle: a chosen line sends 0 and an unchosen one sends
                // 1. The local field is not changed here.
                if (mData.get(position).isChosed == 1) {
                    getHttpisCheckedType(0, position);
                } else {
                    getHttpisCheckedType(1, position);
                }
                break;
            case R.id.tv_jian:
                // The lower bound is 1: showAmount 1 shows a toast and sends nothing, while 3
                // sends 2.
                if (mData.get(position).showAmount == 1) {
                    ToastUtil.showToastDefault(mContext, "不能小于1件");
                    return;
                }
                setShopNumber(mData.get(position).showAmount - 1, "" + mData.get(position).id, "" + mData.get(position).specid);
                break;
            case R.id.tv_add:
                // Increments stop when showAmount equals amount: with amount 5, showAmount 4 sends
                // 5, and showAmount 5 shows the stock toast.
                if (mData.get(position).showAmount == mData.get(position).amount) {
                    ToastUtil.showToastAddOverStock(mContext, mData.get(position).goodsType);
                    return;
                }
                setShopNumber(mData.get(position).showAmount + 1, "" + mData.get(position).id, "" + mData.get(position).specid);
                break;
            case R.id.tv_shop_dettle:
                // The line's cartDtlId is what goes out under the "billDtlId" key in
                // setDeleteShop.
                setDeleteShop(mData.get(position).cartDtlId + "");
                break;

            case R.id.edt_number:
                new EditGoodsNumberDialog(mContext, mData.get(position)).show();
                break;
            case R.id.iv_shop_img:
            case R.id.ll_shop_skip_details://跳转商品详情界面....
                Intent intent = new Intent(mContext, ShopDetailActivity.class);
                intent.putExtra("specId", mData.get(position).specid + "");
                intent.putExtra("goodsType", mData.get(position).goodsType);
                intent.putExtra("goodsId", mData.get(position).id + "");
                mContext.startActivity(intent);
                break;

        }
    }

    //改变是否选中的状态
    public void getHttpisCheckedType(int operateType, int position) {
        // Unlike the group request, this sends a single cartDtlId. cartId comes from the parent
        // adapter's copy.
        LoadingDialog.showLoadingDialog(mContext);

        HashMap<String, String> map = new HashMap<>();
        map.put("token", AppConfig.userVo.token);
        map.put("cartId", cartId);
        map.put("cartDtlId", "" + mData.get(position).cartDtlId);
        map.put("operateType", "" + operateType);
        EasyHttp.doPost(mContext, ServerURL.CHOOSE_ONE, map, null, null, false, new EasyHttp.OnEasyHttpDoneListener<Object>() {
            @Override
            public void onEasyHttpSuccess(ResultBean<Object> bean) {
                EventBus.getDefault().post(new ShopCarFragment.ShoppingCartItemCheckedEvent(null));
            }

            @Override
            public void onEasyHttpFailure(int code, String msg) {
                LoadingDialog.dismissLoadingDialog();
                ToastUtil.showToastDefault(mContext, msg);
            }
        });
    }


    /**
     * Removes one cart line. Only failure dismisses the loading dialog here.
     */
    private void setDeleteShop(String billDtlId) {
        LoadingDialog.showLoadingDialog(mContext);

        HashMap<String, String> map = new HashMap<>();
        map.put("token", AppConfig.userVo.token);
        map.put("billDtlId", billDtlId);
        EasyHttp.doPost(mContext, ServerURL.CART_MANAGE_DELETE_SINGLE, map, null, null, false, new EasyHttp.OnEasyHttpDoneListener<Object>() {
            @Override
            public void onEasyHttpSuccess(ResultBean<Object> bean) {
                EventBus.getDefault().post(new ShopCarFragment.ShoppingCartItemCheckedEvent(null));
            }

            @Override
            public void onEasyHttpFailure(int code, String msg) {
                LoadingDialog.dismissLoadingDialog();
                ToastUtil.showToastDefault(mContext, msg);
            }
        });
    }

    //修改购物车中的物品的数量
    private void setShopNumber(int number, final String position, String specid) {
        // The parameter named position actually carries the goods id, and it is passed on in the
        // success event.
        LoadingDialog.showLoadingDialog(mContext);

        HashMap<String, String> map = new HashMap<>();
        map.put("token", AppConfig.userVo.token);
        map.put("goodsId", position);
        map.put("specId", specid);
        // The new quantity is sent under the key "quality".
        map.put("quality", "" + number);

        EasyHttp.doPost(mContext, ServerURL.CART_MANAGE_UPDATE, map, null, null, false, new EasyHttp.OnEasyHttpDoneListener<Object>() {
            @Override
            public void onEasyHttpSuccess(ResultBean<Object> bean) {
                EventBus.getDefault().post(new ShopCarFragment.ShoppingCartItemCheckedEvent(position));
            }

            @Override
            public void onEasyHttpFailure(int code, String msg) {
                LoadingDialog.dismissLoadingDialog();
                ToastUtil.showToastDefault(mContext, msg);
            }
        });
    }

}
