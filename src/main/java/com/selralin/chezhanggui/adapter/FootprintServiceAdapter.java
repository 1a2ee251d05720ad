/*
 * Lists browse history entries with a selection checkbox, picture, name, store and price, without
 * a browse time. Tapping a row opens ShopDetailActivity for the entry's price id, goods type and
 * goods id. Tapping the checkbox flips isChoose in the data and posts the position and the new
 * state on EventBus for the listening screen.
 */
package com.selralin.chezhanggui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.ServerURL;
import com.selralin.chezhanggui.activity.ShopDetailActivity;
import com.selralin.chezhanggui.adapter.baseadapter.CommonAdapter4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.CommonHolder4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.ListenerWithPosition;
import com.selralin.chezhanggui.entity.BrowseHistory;
import com.selralin.chezhanggui.eventbus.MyFootprintCheckedEventBus;

import de.greenrobot.event.EventBus;

import java.util.List;

public class FootprintServiceAdapter extends CommonAdapter4RecyclerView<BrowseHistory> implements
        ListenerWithPosition.OnClickWithPositionListener<CommonHolder4RecyclerView> {
    public FootprintServiceAdapter(Context context, List<BrowseHistory> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    public void convert(CommonHolder4RecyclerView viewHolder, BrowseHistory data) {
        viewHolder.setOnClickListener(this, R.id.ll_item_foot, R.id.ck_choose_state);//点击事件
        // The stored isChoose is applied on every bind, so recycled rows never keep the checked
        // state of a previous item.
        viewHolder.setCheckBoxCheck(R.id.ck_choose_state, data.isChoose); //是否选上
        viewHolder.setImageViewImage(R.id.iv_shop_img, ServerURL.SHOW_PHOTO_TWO + data.showPicture); //展示的图片
        viewHolder.setTextViewText(R.id.tv_shop_name, data.goodsName);//商品名称
        viewHolder.setTextViewText(R.id.tv_store_name, data.storeName);//店铺名称
        // The price is shown to two decimals, so 45 becomes "¥45.00".
        viewHolder.setTextViewText(R.id.tv_shop_price, String.format("¥%.2f", data.price));//商品价格
    }

    @Override
    public void onClick(View v, int position, CommonHolder4RecyclerView viewHolder) {
        BrowseHistory browseHistory = mData.get(position);
        switch (v.getId()) {
            case R.id.ll_item_foot:
                Intent intent = new Intent(mContext, ShopDetailActivity.class);
                // The price id goes under the "specId" key, and both ids are converted to strings
                // by concatenation.
                intent.putExtra("specId", "" + browseHistory.priceId);//规格id
                intent.putExtra("goodsType", browseHistory.goodsType);//商品类型
                intent.putExtra("goodsId", "" + browseHistory.goodsId);//商品id
                mContext.startActivity(intent);
                break;
            // The CheckBox has already toggled itself when clicked, so only the data is updated,
            // with no rebind. For example, a true isChoose at position 0 becomes false, and
            // MyFootprintCheckedEventBus(0, false) is posted.
            case R.id.ck_choose_state:
                boolean isChoose = mData.get(position).isChoose;//获取选中状态
                isChoose = !isChoose;
                mData.get(position).isChoose = isChoose;
                EventBus.getDefault().post(new MyFootprintCheckedEventBus(position, isChoose));
                break;
        }
    }
}
