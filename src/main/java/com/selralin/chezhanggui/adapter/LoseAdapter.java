/*
 * Lists invalid cart items, showing picture, name, spec, price and quantity, and lets the user
 * delete one by long-pressing it. A long press on the row opens a confirmation dialog. Confirming
 * calls setDeleteShop with the item's cartDtlId, which posts it to the single-item cart delete
 * endpoint. The adapter never edits its own list; it leaves the reload to subscribers of
 * RefreshShopCarEventBus.
 */
package com.selralin.chezhanggui.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.selralin.chezhanggui.AppConfig;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.ServerURL;
import com.selralin.chezhanggui.adapter.baseadapter.CommonAdapter4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.CommonHolder4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.ListenerWithPosition;
import com.selralin.chezhanggui.entity.GoodsOrService;
import com.selralin.chezhanggui.eventbus.RefreshShopCarEventBus;
import com.selralin.chezhanggui.net.EasyHttp;
import com.selralin.chezhanggui.net.ResultBean;
import com.selralin.chezhanggui.utils.ToastUtil;
import com.selralin.chezhanggui.view.dialog.LoadingDialog;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;

public class LoseAdapter extends CommonAdapter4RecyclerView<GoodsOrService> implements ListenerWithPosition.OnLongClickWithPositionListener {
    public LoseAdapter(Context context, List<GoodsOrService> data, int itemLayoutId) {
        super(context, data, itemLayoutId);
    }

    @Override
    public void convert(CommonHolder4RecyclerView holder, GoodsOrService goodsOrService) {
        // Deletion is bound to a long press on the row container, not to a tap.
        holder.setOnLongClickListener(this, R.id.ll_item_lose_goods);
        holder.setImageViewImage(R.id.iv_shop_img,  ServerURL.SHOW_PHOTO_TWO + goodsOrService.showpicture);
        holder.setTextViewText(R.id.tv_shop_name, goodsOrService.name);
        holder.setTextViewText(R.id.tv_shop_standard, "规格: " + goodsOrService.specTxt);
        holder.setTextViewText(R.id.tv_price, String.format("¥%.2f", Double.valueOf(goodsOrService.price)));
        // The quantity follows an "x", so a showAmount of 3 shows as "x3".
        holder.setTextViewText(R.id.tv_shop_show_number, "x" + goodsOrService.showAmount);
    }

    @Override
    public void onLongClick(View view, final int position, Object object) {
        if (view.getId() == R.id.ll_item_lose_goods) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setMessage("你确定要删除无效产品吗？");
            // The cancel listener does nothing itself. AlertDialog buttons close the dialog by
            // default, so the dialog is simply dismissed.
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The item's cartDtlId is turned into a string and sent as the request's
                    // billDtlId.
                    setDeleteShop("" + mData.get(position).cartDtlId);

                }
            });
            builder.show();
        }
    }

    /**
     * The local list is not changed here. On success, RefreshShopCarEventBus is posted so the cart
     * reloads. On failure, the loading dialog is hidden and the server's message is shown.
     */
    private void setDeleteShop(final String billDtlId) {
        LoadingDialog.showLoadingDialog(mContext);
        HashMap<String, String> map = new HashMap<>();
        // The token is read from AppConfig.userVo, so a user session must exist or this line
        // throws NullPointerException.
        map.put("token", AppConfig.userVo.token);
        map.put("billDtlId", billDtlId);
        EasyHttp.doPost(mContext, ServerURL.CART_MANAGE_DELETE_SINGLE, map, null, null, false, new EasyHttp.OnEasyHttpDoneListener<Object>() {
            @Override
            public void onEasyHttpSuccess(ResultBean<Object> response) {
                EventBus.getDefault().post(new RefreshShopCarEventBus());
            }

            @Override
            public void onEasyHttpFailure(int code, String errorMsg) {
                LoadingDialog.dismissLoadingDialog();
                ToastUtil.showToastDefault(mContext, errorMsg);
            }
        });
    }
}
