/*
 * Shows the goods of a list with name, OE code, quantity, price and picture, and gives each row a
 * delete button. Tapping the button posts the row's BILLDTLID as specID, the token and, when one
 * is saved, the bill number from the "lock" preferences to the delete endpoint. On success it
 * shows a toast and posts RefreshAddressList on EventBus instead of removing the row, so the
 * refresh is left to whoever subscribes.
 */
package com.selralin.chezhanggui.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;

import com.selralin.chezhanggui.AppConfig;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.ServerURL;
import com.selralin.chezhanggui.adapter.baseadapter.CommonAdapter4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.CommonHolder4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.ListenerWithPosition;
import com.selralin.chezhanggui.entity.EditorGoodsListVo;
import com.selralin.chezhanggui.eventbus.RefreshAddressList;
import com.selralin.chezhanggui.net.EasyHttp;
import com.selralin.chezhanggui.net.ResultBean;
import com.selralin.chezhanggui.utils.ToastUtil;
import com.selralin.chezhanggui.view.dialog.LoadingDialog;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 * 我的适配器
 **/

public class EditorAdapter extends CommonAdapter4RecyclerView<EditorGoodsListVo> implements ListenerWithPosition.OnClickWithPositionListener {

    public EditorAdapter(Context context, List<EditorGoodsListVo> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    public void convert(CommonHolder4RecyclerView viewHolder, EditorGoodsListVo data) {
        viewHolder.setTextViewText(R.id.tv_goods_name ,data.getGOODSNAME());//商品名称
        viewHolder.setTextViewText(R.id.tv_oe_code ,data.getOECODE());//oe代码
        // The quantity gets the "数量 ： " prefix, and the price is shown to two decimals, so 3.0
        // shows as "¥3.00".
        viewHolder.setTextViewText(R.id.tv_goods_number ,"数量 ： "+data.getGOODSNUM());//商品数量
        viewHolder.setTextViewText(R.id.tv_goods_price ,String.format("¥%.2f",data.getGOODSPRICE()));//商品价格
        viewHolder.setImageViewImage(R.id.iv_shop_shpping, ServerURL.SHOW_PHOTO_TWO+data.getGOODSPICTURE());//商品图片

        viewHolder.setOnClickListener( this ,R.id.tv_goods_table_delete);

    }

    /**
     * The delete button is the only view given this listener, so the view id is not checked and
     * any click here deletes the row's item.
     */
    @Override
    public void onClick(View v, int position, Object returnObj) {
        deleteGoods(mData.get(position).getBILLDTLID());

    }

    /**
     * 根据商品id 删除清单列表的商品
     * @param id
     */
    private void deleteGoods(int id) {
        SharedPreferences prefs = mContext.getSharedPreferences("lock", Context.MODE_PRIVATE);
        // An empty default means no bill number is saved; in that case programID is left out of
        // the request rather than sent empty.
        String Billid = prefs.getString("Billid", "");
        Map<String,String > maps = new HashMap<>();
        if (!TextUtils.isEmpty(Billid)) {
            maps.put("programID", Billid);//流水号
        }
        maps.put("token", AppConfig.userVo.token);
        maps.put("specID", String.valueOf(id));//ID
        // The dialog is shown once the map is built and is dismissed in both callbacks.
        LoadingDialog.showLoadingDialog(mContext);
        EasyHttp.doPost(mContext, ServerURL.DELTEPROGRAM_GOODS
                , maps, null, null
                , true, new EasyHttp.OnEasyHttpDoneListener<Object>() {
                    @Override
                    public void onEasyHttpSuccess(ResultBean<Object> resultBean) {
                        LoadingDialog.dismissLoadingDialog();
                        ToastUtil.showToastDefault(mContext,"删除成功");
                        // The adapter's own data is not changed here; the row goes away only when
                        // a RefreshAddressList subscriber reloads the list.
                        EventBus.getDefault().post(new RefreshAddressList());
                    }
                    @Override
                    public void onEasyHttpFailure(int code, String errorMsg) {
                        LoadingDialog.dismissLoadingDialog();
                        ToastUtil.showToastDefault(mContext,errorMsg);
                    }
                });
    }

}
