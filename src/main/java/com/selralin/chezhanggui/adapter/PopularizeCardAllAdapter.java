/*
 * Binds ExtensionCode entries into promo-code list rows and handles long presses on them. The
 * constructor measures one fixed width, onCreateViewHolder applies it to each new row's amount
 * view, and convert fills the texts and an alternating background. A long press on the whole row
 * opens ShopDetailActivity for that entry. A long press on the code area asks for confirmation and
 * then sends a delete request, and success is announced through EventBus.
 */
package com.selralin.chezhanggui.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.selralin.chezhanggui.AppConfig;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.ServerURL;
import com.selralin.chezhanggui.activity.ShopDetailActivity;
import com.selralin.chezhanggui.adapter.baseadapter.CommonAdapter4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.CommonHolder4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.ListenerWithPosition;
import com.selralin.chezhanggui.baselibrary.util.Utils;
import com.selralin.chezhanggui.entity.ExtensionCode;
import com.selralin.chezhanggui.eventbus.RefreshShapeCode;
import com.selralin.chezhanggui.net.EasyHttp;
import com.selralin.chezhanggui.net.ResultBean;
import com.selralin.chezhanggui.utils.ToastUtil;
import com.selralin.chezhanggui.view.dialog.LoadingDialog;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;

/**
 * 店铺推广码
 */
public class PopularizeCardAllAdapter extends CommonAdapter4RecyclerView<
        ExtensionCode> implements ListenerWithPosition.OnLongClickWithPositionListener<CommonHolder4RecyclerView> {

    /**
     * Pixel width that fits six digit characters at 20sp, so every row's amount column is the same
     * width whatever value it shows.
     */
    private final int width;

    public PopularizeCardAllAdapter(Context context, List<ExtensionCode> datas, int layoutId) {
        super(context, datas, layoutId);
        Paint paint = new Paint();
        // The size is converted from sp to pixels so that the measurement is in this device's
        // screen pixels.
        paint.setTextSize(Utils.sp2px(20, context));
        // The int cast drops the fractional part of the measured width, so one pixel is added to
        // avoid clipping the last digit.
        width = (int) paint.measureText("000000") + 1;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The base class builds the holder first; the amount view reached through mView then gets
        // the precomputed width and matches its parent's height, since -1 is MATCH_PARENT.
        RecyclerView.ViewHolder holder = super.onCreateViewHolder(parent, viewType);
        //设置优惠金额的宽
        mView.findViewById(R.id.tv_popularize_item_prefer_amount).setLayoutParams(new LinearLayout.LayoutParams(width, -1));
        return holder;
    }

    @Override
    public void convert(CommonHolder4RecyclerView holder, ExtensionCode entity) {
        // Long presses on both the code area and the whole row come back to onLongClick together
        // with this holder's position.
        holder.setOnLongClickListener(this, R.id.ll_shop_shape_code, R.id.ll_popularize_item);
        holder.setTextViewText(R.id.tv_popularize_item_promo_code,
                "分享码：" + entity.promoCode);
        holder.setTextViewText(R.id.tv_popularize_item_store_name, entity.storeName);
        holder.setTextViewText(R.id.tv_popularize_item_goods_name,
                "推广商品：" + entity.goodsName);
        holder.setTextViewText(R.id.tv_popularize_item_prefer_amount, entity.perferAmount.toString());
        holder.setTextViewText(R.id.tv_popularize_item_share_rebate,
                "买家推广返利说明：" + entity.shareRebate);
        // Even and odd positions alternate the background colour, so positions 0 and 2 get
        // hongbao_1 and positions 1 and 3 get hongbao_2.
        if (holder.position % 2 == 0) {
            holder.getView(R.id.ll_red_bag_money).setBackgroundResource(R.color.hongbao_1);
        } else {
            holder.getView(R.id.ll_red_bag_money).setBackgroundResource(R.color.hongbao_2);
        }
    }


    @Override
    public void onLongClick(View v, final int position, CommonHolder4RecyclerView holder) {
        // The id of the pressed view picks the action: the whole row opens the detail screen, and
        // the code area starts deletion.
        switch (v.getId()) {
            case R.id.ll_popularize_item:

                Intent intent = new Intent(mContext, ShopDetailActivity.class);
                // specId and goodsId are sent as strings and goodsType as an int, so the receiving
                // activity has to read each key with the matching type.
                intent.putExtra("specId", String.valueOf(mData.get(position).specId));
                intent.putExtra("goodsType", mData.get(position).goodsType.intValue());
                intent.putExtra("goodsId", String.valueOf(mData.get(position).storeGoodsId));
                mContext.startActivity(intent);
                break;
            case R.id.ll_shop_shape_code:
                // Deletion waits for the positive button, so a single long press cannot remove a
                // code on its own.
                final AlertDialog.Builder builder =
                        new AlertDialog.Builder(mContext);
                builder.setMessage("\u4f60\u786e\u5b9a\u5220\u9664\u63a8\u5e7f\u7801");
                builder.setPositiveButton("\u786e\u5b9a", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // position is captured as final and mData is read only when the button is
                        // clicked, so it uses whatever entry is at that index then.
                        getHttpDelete(mData.get(position).promoId + "", position);
                    }
                });
                // The negative listener has no body; Android's default button handling closes the
                // dialog.
                builder.setNegativeButton("\u53d6\u6d88", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                builder.show();
                break;
        }
    }


    /**
     * 删除推广码
     */
    private void getHttpDelete(String promoId, int position) {
        // The loading dialog opens before the request is sent, and both callbacks close it, so it
        // never outlives the call.
        LoadingDialog.showLoadingDialog(mContext);
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("promoId", promoId);
        // AppConfig.userVo must be non-null here, because its token is read directly to authorise
        // the deletion.
        hashMap.put("token", AppConfig.userVo.token);//token
        EasyHttp.doPost(mContext, ServerURL.DELETE_EXTENSION_CODE, hashMap, null, null, true,
                new EasyHttp.OnEasyHttpDoneListener<Object>() {
                    @Override
                    public void onEasyHttpSuccess(ResultBean<Object> entity) {
                        LoadingDialog.dismissLoadingDialog();
                        // mData is left unchanged on success; the list changes only if a
                        // subscriber acts on the RefreshShapeCode event.
                        EventBus.getDefault().post(new RefreshShapeCode());
                    }

                    @Override
                    public void onEasyHttpFailure(int errorCode, String errorMsg) {
                        LoadingDialog.dismissLoadingDialog();
                        // On failure the error text from the request is shown as it is, and the
                        // list stays as it was.
                        ToastUtil.showToastDefault(mContext, errorMsg);
                    }
                });
    }


}
