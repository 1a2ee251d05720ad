/*
 * Shows a list of courier names. Tapping one posts the name in an ExpressageTypeEvent on EventBus
 * and closes the hosting activity, which hands the choice back to any screen listening for that
 * event.
 */
package com.selralin.chezhanggui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.adapter.baseadapter.CommonAdapter4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.CommonHolder4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.ListenerWithPosition;
import com.selralin.chezhanggui.eventbus.ExpressageTypeEvent;

import de.greenrobot.event.EventBus;

import java.util.List;

public class ExpressageTypeListAdapter  extends CommonAdapter4RecyclerView<String> implements ListenerWithPosition.OnClickWithPositionListener{
    /**
     * The adapter's context must be an Activity; any other Context makes this cast throw
     * ClassCastException while the adapter is being created.
     */
    Activity activity = (Activity) mContext;

    public ExpressageTypeListAdapter(Context context, List<String> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    public void convert(CommonHolder4RecyclerView viewHolder, String data) {
        viewHolder.setOnClickListener(this ,R.id.ll_select_item);
        viewHolder.setTextViewText(R.id.tv_expressage_name, data);
    }

    @Override
    public void onClick(View v, int position, Object returnObj) {
        EventBus.getDefault().post(new ExpressageTypeEvent(mData.get(position)));
        // The event is posted before finish, so subscribers receive the choice as this screen
        // closes.
        activity.finish();
    }
}
