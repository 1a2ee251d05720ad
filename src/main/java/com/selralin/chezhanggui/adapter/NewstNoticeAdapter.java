/*
 * Lists announcements by title and date, and opens the detail screen when a row is tapped. The
 * whole ArticleInfo for that row goes with it as an extra.
 */
package com.selralin.chezhanggui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.activity.NewNoticeDetailActivity;
import com.selralin.chezhanggui.adapter.baseadapter.CommonAdapter4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.CommonHolder4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.ListenerWithPosition;
import com.selralin.chezhanggui.entity.ArticleInfo;
import com.selralin.chezhanggui.utils.DateUtils;

import java.util.List;

/**
 * 最新公告
 */

public class NewstNoticeAdapter extends CommonAdapter4RecyclerView<ArticleInfo> implements ListenerWithPosition.OnClickWithPositionListener {

    public NewstNoticeAdapter(Context context,  List<ArticleInfo> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    public void convert(CommonHolder4RecyclerView holder, ArticleInfo data) {
        // Only the row container gets the click listener; onClick checks for this id.
        holder.setOnClickListener(this, R.id.ll_item_product);
        holder.setTextViewText(R.id.tv_title, data.articletitle);
        holder.setTextViewText(R.id.tv_time, DateUtils.getYMD(data.billdate));
    }

    /**
     * Because the listener interface is implemented raw, the third parameter is a plain Object and
     * is unused; the row is looked up in mData by position.
     */
    @Override
    public void onClick(View view, int position, Object data) {
        if (view.getId() == R.id.ll_item_product) {
            Intent intent = new Intent(mContext, NewNoticeDetailActivity.class);
            // Putting the object in an Intent requires ArticleInfo to implement Serializable or
            // Parcelable.
            intent.putExtra("ArticleInfo", mData.get(position));
            mContext.startActivity(intent);
        }
    }
}
