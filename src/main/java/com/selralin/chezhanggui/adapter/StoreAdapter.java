/*
 * Binds each Store to a store-list row, filling logo, name, star rating and main business, and
 * opens StoreIndexActivity for the tapped store. convert registers this adapter as the row
 * container's click listener, so onClick gets the row position and reads that Store from mData.
 */
package com.selralin.chezhanggui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RatingBar;

import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.ServerURL;
import com.selralin.chezhanggui.activity.StoreIndexActivity;
import com.selralin.chezhanggui.adapter.baseadapter.CommonAdapter4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.CommonHolder4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.ListenerWithPosition;
import com.selralin.chezhanggui.entity.Store;

import java.util.List;

/**
 * 车场首页 适配器
 */
public class StoreAdapter extends CommonAdapter4RecyclerView<Store> implements ListenerWithPosition.OnClickWithPositionListener {

    public StoreAdapter(Context context, List<Store> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    public void convert(CommonHolder4RecyclerView holder4RecyclerView, Store store) {
        holder4RecyclerView.setOnClickListener(this, R.id.ll_store_item);

        // The logo URL is the server prefix plus storeLogo by plain concatenation; a null
        // storeLogo becomes the text "null" in the URL.
        holder4RecyclerView.setImageViewImage(R.id.iv_store_img, ServerURL.SHOW_PHOTO_TWO + store.storeLogo);

        //车场name
        holder4RecyclerView.setTextViewText(R.id.tv_store_name, store.name);

        RatingBar ratingBar = (RatingBar) holder4RecyclerView.getView(R.id.rb_store_star);
        ratingBar.setRating((float) store.storeCredit);

        holder4RecyclerView.setTextViewText(R.id.tv_store_type, "主营: " + store.storeMain);
    }

    @Override
    public void onClick(View v, int position, Object holder) {
        if (v.getId() == R.id.ll_store_item) {
            //进入车场详情界面
            Intent intent = new Intent(mContext, StoreIndexActivity.class);
            // The whole Store goes in as the "storeInfo" extra, so Store must be Serializable or
            // Parcelable for this putExtra overload to compile.
            intent.putExtra("storeInfo", mData.get(position));
            mContext.startActivity(intent);
        }
    }
}
