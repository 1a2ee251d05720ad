/*
 * Binds red-packet choices into a list and reports the chosen one over EventBus. convert labels
 * each row and registers this adapter as the row's click listener. onClick then posts two events
 * carrying the picked RedPaper, one of them also carrying the pos given at construction. A row
 * whose id is -100 is the "no red packet" option and stays clickable whatever its canSelect says.
 */
package com.selralin.chezhanggui.adapter;

import android.content.Context;
import android.view.View;

import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.adapter.baseadapter.CommonAdapter4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.CommonHolder4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.ListenerWithPosition;
import com.selralin.chezhanggui.entity.RedPaper;
import com.selralin.chezhanggui.eventbus.OrderTrueActivitySelectRedEventBus;
import com.selralin.chezhanggui.eventbus.RedBagDialogEvent;

import de.greenrobot.event.EventBus;

import java.util.List;

public class RedBagDialogAdapter extends CommonAdapter4RecyclerView<RedPaper>
        implements ListenerWithPosition.OnClickWithPositionListener {

    /**
     * Set by the creator and copied unchanged into every RedBagDialogEvent this adapter posts.
     */
    int pos;

    public RedBagDialogAdapter(Context context, List<RedPaper> datas, int layoutId, int pos) {
        super(context, datas, layoutId);
        this.pos = pos;
    }

    @Override
    public void convert(CommonHolder4RecyclerView holder, RedPaper data) {
        if (data.id==-100) {
            holder.setTextViewText(R.id.tv_name, "不使用红包");
        } else {
            if (!data.canSelect) {
                holder.setTextViewText(R.id.tv_name, data.name + "（已被选中）");
                // Returning here skips the click registration below, so this bind gives an
                // already-selected packet no listener.
                return;
            }
            holder.setTextViewText(R.id.tv_name, data.name);
        }
        //对条目点击要和activity交互
        holder.setOnClickListener(this, R.id.tv_name);
    }

    @Override
    public void onClick(View v, int position, Object data) {
        switch (v.getId()) {
            case R.id.tv_name:
                // Same rule as convert: selected packets are ignored, but the -100 row passes even
                // when its canSelect is false.
                if (mData.get(position).id != -100 && !mData.get(position).canSelect) break;
                EventBus.getDefault().post(new RedBagDialogEvent(mData.get(position), pos));
                EventBus.getDefault().post(new OrderTrueActivitySelectRedEventBus(mData.get(position)));
                break;
        }
    }


}
