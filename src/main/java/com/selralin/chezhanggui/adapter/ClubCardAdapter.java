/*
 * Shows a user's club cards, one per MemberLevel, with the store picture, store name, level name
 * and discount. A long press on a card posts the card's storeId and the user's token to the
 * store-info endpoint while a loading dialog is shown. On success it opens StoreIndexActivity with
 * the returned Store; on failure it shows the server's message as a toast.
 */
package com.selralin.chezhanggui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.selralin.chezhanggui.AppConfig;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.ServerURL;
import com.selralin.chezhanggui.activity.StoreIndexActivity;
import com.selralin.chezhanggui.adapter.baseadapter.CommonAdapter4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.CommonHolder4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.ListenerWithPosition;
import com.selralin.chezhanggui.entity.MemberLevel;
import com.selralin.chezhanggui.entity.Store;
import com.selralin.chezhanggui.net.EasyHttp;
import com.selralin.chezhanggui.net.ResultBean;
import com.selralin.chezhanggui.utils.ToastUtil;
import com.selralin.chezhanggui.view.dialog.LoadingDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的->俱乐部->普通用户俱乐部卡的适配器
 */
public class ClubCardAdapter extends CommonAdapter4RecyclerView<MemberLevel> implements ListenerWithPosition.OnLongClickWithPositionListener {
    public ClubCardAdapter(Context context, List<MemberLevel> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    public void convert(CommonHolder4RecyclerView viewHolder, MemberLevel data) {
        // Picture paths are appended to the ServerURL.IMAGE prefix.
        viewHolder.setImageViewImage(R.id.iv_club_card_img, ServerURL.IMAGE+data.storePicture);
        viewHolder.setTextViewText(R.id.tv_club_card_name, data.storeName);
        viewHolder.setTextViewText(R.id.tv_club_card_type, data.levelName);
        // The discount is concatenated with the "折" suffix, so a favorable of 8.5 shows as "8.5折".
        viewHolder.setTextViewText(R.id.tv_club_card_zhekou, data.favorable+"折");
        viewHolder.setOnLongClickListener(this, R.id.ll_club_card_item);
    }

    /**
     * Only long presses on the card container start the lookup; any other view id is ignored.
     */
    @Override
    public void onLongClick(View v, int position, Object object) {
        if(v.getId() == R.id.ll_club_card_item){
            getStoreInfo(mData.get(position).storeId);
        }
    }

    /**
     * 获取店铺的详细信息
     * @param storeId
     */
    private void getStoreInfo(long storeId) {
        // The dialog is shown before the request and dismissed in both callbacks, so every
        // finished request closes it. The request reads AppConfig.userVo.token, so userVo must be
        // set before a long press.
        LoadingDialog.showLoadingDialog(mContext);
        Map<String, String> map = new HashMap<>();
        map.put("storeId", "" + storeId);
        map.put("token", AppConfig.userVo.token);
        EasyHttp.doPost(mContext, ServerURL.GET_STORE_INFO_BY_ID,
                map, null, Store.class, false, new EasyHttp.OnEasyHttpDoneListener<Store>() {
                    @Override
                    public void onEasyHttpSuccess(ResultBean<Store> resultBean) {
                        LoadingDialog.dismissLoadingDialog();
                        //成功!
                        Intent intent = new Intent(mContext, StoreIndexActivity.class);
                        // The parsed Store from the ResultBean goes into the Intent under the
                        // "storeInfo" key.
                        intent.putExtra("storeInfo", resultBean.data);
                        mContext.startActivity(intent);
                    }

                    @Override
                    public void onEasyHttpFailure(int code, String errorMsg) {
                        LoadingDialog.dismissLoadingDialog();
                        ToastUtil.showToastDefault(mContext, errorMsg);
                    }
                });
    }
}
