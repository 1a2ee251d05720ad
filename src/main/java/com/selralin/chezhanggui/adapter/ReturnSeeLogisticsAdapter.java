/*
 * Draws the logistics tracking timeline of a return order, one row per log entry with its content
 * and time. Each row's decoration comes from the static boolean array tag held by
 * ReturnOrderDetailActivity, indexed by row position: true hides the connector line and uses the
 * shiguangzhou1 icon, false shows the line with shiguangzhou2. Row 0 is tinted colorPrimary and
 * every other row gray_96.
 */
package com.selralin.chezhanggui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.activity.ReturnOrderDetailActivity;
import com.selralin.chezhanggui.adapter.baseadapter.CommonAdapter4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.CommonHolder4RecyclerView;
import com.selralin.chezhanggui.entity.LogItem;

import java.util.List;

/**
 * desc:查看物流的适配器
 */
public class ReturnSeeLogisticsAdapter extends CommonAdapter4RecyclerView<LogItem> {
    Context context;

    public ReturnSeeLogisticsAdapter(Context c, List<LogItem> data, int layoutId) {
        super(c, data, layoutId);
        context = c;
    }

    @Override
    public void convert(CommonHolder4RecyclerView holder, LogItem item) {
        // An empty tag array skips the decoration entirely; a non-empty one needs an entry for
        // every bound position, or the lookup throws.
        if (ReturnOrderDetailActivity.tag.length > 0) {
            if (ReturnOrderDetailActivity.tag[holder.position]) {
                holder.getView(R.id.tv_game_live_line).setVisibility(View.INVISIBLE);
                holder.getView(R.id.iv_game_live_state_icon).setBackgroundResource(R.drawable.shiguangzhou1);
            } else {
                holder.getView(R.id.tv_game_live_line).setVisibility(View.VISIBLE);
                holder.getView(R.id.iv_game_live_state_icon).setBackgroundResource(R.drawable.shiguangzhou2);

            }
        }
        TextView content = (TextView) holder.getView(R.id.tv_game_live_content);
        TextView time = (TextView) holder.getView(R.id.tv_game_live_time);

        // Both branches set the colour because a recycled holder keeps the colour of the row it
        // showed before.
        if (holder.position == 0) {
            content.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            time.setTextColor(context.getResources().getColor(R.color.colorPrimary));

        } else {
            content.setTextColor(context.getResources().getColor(R.color.gray_96));
            time.setTextColor(context.getResources().getColor(R.color.gray_96));
        }

        holder.setTextViewText(R.id.tv_game_live_content, item.content);
        holder.setTextViewText(R.id.tv_game_live_time, item.time);

    }
}
