/*
 * Shows category entries as tappable cells, each with a name, an image and a marker that appears
 * only when the entry has goods. Tapping a cell opens one of two listing screens. The choice
 * depends on the owning fragment's carTypeId at the moment of the tap: the OEM list when it is
 * positive, the shop list otherwise. Both screens receive the entry's cId as "typeId".
 */
package com.selralin.chezhanggui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.selralin.chezhanggui.OEMListActivity;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.ServerURL;
import com.selralin.chezhanggui.activity.CarPartShopActivity;
import com.selralin.chezhanggui.activity.ShopListActivity;
import com.selralin.chezhanggui.adapter.baseadapter.CommonAdapter4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.CommonHolder4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.ListenerWithPosition;
import com.selralin.chezhanggui.entity.Children;
import com.selralin.chezhanggui.fragment.ShopRightListFragment;

import java.util.List;

public class ShopRightItemAdapter extends CommonAdapter4RecyclerView<Children> implements ListenerWithPosition.OnClickWithPositionListener {
    /**
     * Read only in onClick, so whatever carTypeId the fragment holds at tap time decides the
     * target screen.
     */
    private final ShopRightListFragment fragment;

    public ShopRightItemAdapter(Context context, List<Children> datas, int layoutId, ShopRightListFragment fragment) {
        super(context, datas, layoutId);
        this.fragment = fragment;
    }

    @Override
    public void convert(CommonHolder4RecyclerView holder, Children data) {
        // Registered on every bind, so a recycled holder reports clicks with its current position.
        holder.setOnClickListener(this, R.id.ll_shop_item);
        holder.setTextViewText(R.id.tv_shop_name, data.cName);
        // A name of up to 6 characters is shown in full; a longer one, e.g. 8 characters, is
        // replaced by cShortName. cName must be non-null or length() throws.
        if (data.cName.length() <= 6) {
            holder.setTextViewText(R.id.tv_shop_name, data.cName);
        } else {
            holder.setTextViewText(R.id.tv_shop_name, data.cShortName);
        }
        // Both branches set visibility because holders are recycled; setting only GONE would leave
        // the marker hidden on a reused row whose entry has goods.
        if (!data.havingGoods) {
            holder.setViewVisibility(R.id.iv_shop_having_goods, View.GONE);
        } else {
            holder.setViewVisibility(R.id.iv_shop_having_goods,View.VISIBLE);
        }
        holder.setImageViewImage(R.id.iv_shop_img, ServerURL.IMAGE + data.picture);
    }




    @Override
    public void onClick(View v, int position, Object holder) {
        switch (v.getId()) {
            case R.id.ll_shop_item:
                // A positive id opens the OEM list with the extra TagID "103"; zero or a negative
                // id opens the plain shop list without it.
                if (fragment.carTypeId > 0) {
                    Intent intent = new Intent(mContext, OEMListActivity.class);
                    intent.putExtra("goodsType", CarPartShopActivity.ShopOrService);
                    // typeId is sent as a String built by concatenation, while carTypeId keeps its
                    // own field type, so receivers must read each extra with the matching getter.
                    intent.putExtra("typeId", "" + mData.get(position).cId);
                    intent.putExtra("TagID", "103");
                    intent.putExtra("carTypeId", fragment.carTypeId);
                    mContext.startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, ShopListActivity.class);
                    intent.putExtra("goodsType", CarPartShopActivity.ShopOrService);
                    intent.putExtra("typeId", "" + mData.get(position).cId);
                    intent.putExtra("carTypeId", fragment.carTypeId);
                    mContext.startActivity(intent);
                }
                break;
            default:
                break;
        }
    }
}
