/*
 * Shows the service types for the current tab as cells with a name and an image built from
 * SHOW_PHOTO_TWO plus the picture path. A tap posts SmallMainTainItemClickEvent with the row
 * position only.
 */
package com.selralin.chezhanggui.adapter;

import android.content.Context;
import android.view.View;

import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.ServerURL;
import com.selralin.chezhanggui.adapter.baseadapter.CommonAdapter4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.CommonHolder4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.ListenerWithPosition;
import com.selralin.chezhanggui.entity.PlatSeviceType;
import com.selralin.chezhanggui.eventbus.SmallMainTainItemClickEvent;

import de.greenrobot.event.EventBus;

import java.util.List;

public class SmallMainTainRightListAdapter extends CommonAdapter4RecyclerView<PlatSeviceType> implements ListenerWithPosition.OnClickWithPositionListener {

    public SmallMainTainRightListAdapter(Context context, List<PlatSeviceType> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(CommonHolder4RecyclerView holder, PlatSeviceType data) {

        holder.setOnClickListener(this, R.id.ll_shop_item);
        holder.setTextViewText(R.id.tv_shop_name, data.name);
        holder.setImageViewImage(R.id.iv_shop_img, ServerURL.SHOW_PHOTO_TWO + data.picture);
    }

    @Override
    public void onClick(View v, int position, Object holder) {
        switch (v.getId()) {
            case R.id.ll_shop_item:
                // The event carries the index, not the item, so the receiver must resolve it
                // against the same list this adapter shows.
                EventBus.getDefault().post(new SmallMainTainItemClickEvent(position));
                break;

        }
    }
}
