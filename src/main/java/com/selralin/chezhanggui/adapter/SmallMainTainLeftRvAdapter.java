/*
 * Builds the left tab column of the small-maintenance screen from service types. Only types with
 * non-empty children are shown. The selected tab is the static SmallMaintainActivity.mPosition,
 * shared with that activity. A tap updates it, posts the tapped type in a refresh event and
 * rebinds every tab so the highlight moves.
 */
package com.selralin.chezhanggui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.activity.SmallMaintainActivity;
import com.selralin.chezhanggui.adapter.baseadapter.CommonAdapter4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.CommonHolder4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.ListenerWithPosition;
import com.selralin.chezhanggui.entity.PlatSeviceType;
import com.selralin.chezhanggui.eventbus.RefreshSmallMainTainDataEvent;

import de.greenrobot.event.EventBus;

import java.util.List;

public class SmallMainTainLeftRvAdapter extends CommonAdapter4RecyclerView<PlatSeviceType> implements ListenerWithPosition.OnClickWithPositionListener {
    public SmallMainTainLeftRvAdapter(Context context, List<PlatSeviceType> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(CommonHolder4RecyclerView holder, PlatSeviceType data) {

        // A type with null or empty children is set to GONE but keeps its adapter position, so
        // mPosition counts hidden rows too.
        if (data.children != null && data.children.size() > 0) {
            holder.setViewVisibility(R.id.ll_shop_item_tab,View.VISIBLE);
            // A listener is attached only to visible tabs, so hidden rows take no taps.
            holder.setOnClickListener(this, R.id.ll_shop_item_tab);

            LinearLayout ll_tab = holder.getView(R.id.ll_shop_item_tab);
            holder.setTextViewText(R.id.tv_shop_name, data.name);

            // Both colors are set because holders are recycled: white for the selected tab and
            // #f5f5f5 for all others.
            if (SmallMaintainActivity.mPosition == holder.position) {
                ll_tab.setBackgroundColor(Color.WHITE);
            } else {
                ll_tab.setBackgroundColor(Color.parseColor("#f5f5f5"));
            }

        } else {
            holder.setViewVisibility(R.id.ll_shop_item_tab,View.GONE);
        }
    }

    @Override
    public void onClick(View v, final int position, Object holder) {
        switch (v.getId()) {
            case R.id.ll_shop_item_tab:
                // Set before posting and rebinding, so the event handler and convert both see the
                // new selection.
                SmallMaintainActivity.mPosition = position;
                EventBus.getDefault().post(new RefreshSmallMainTainDataEvent(mData.get(position)));
                notifyDataSetChanged();
                break;
        }
    }
}
