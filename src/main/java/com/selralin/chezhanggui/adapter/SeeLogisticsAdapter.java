/*
 * Renders the logistics tracking timeline of an order, one row per log entry showing its content
 * and time. Each row's connector line and state icon are chosen from SeeLogisticsActivity's static
 * boolean array tag at that row's position. True gives a hidden line with shiguangzhou1, and false
 * gives a visible line with shiguangzhou2. The first row is highlighted in colorPrimary and the
 * rest are gray_96.
 */
package com.selralin.chezhanggui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.activity.mine.order.SeeLogisticsActivity;
import com.selralin.chezhanggui.adapter.baseadapter.CommonAdapter4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.CommonHolder4RecyclerView;
import com.selralin.chezhanggui.entity.LogItem;

import java.util.List;

/**
 * desc:查看物流的适配器
 */
public class SeeLogisticsAdapter extends CommonAdapter4RecyclerView<LogItem> {
    Context context;

    public SeeLogisticsAdapter(Context c, List<LogItem> data, int layoutId) {
        super(c, data, layoutId);
        context = c;
    }

    @Override
    public void convert(CommonHolder4RecyclerView holder, LogItem item) {
        // Skipped when tag is empty. Otherwise tag must be at least as long as the list, since
        // holder.position indexes it directly.
        if (SeeLogisticsActivity.tag.length > 0) {
            if (SeeLogisticsActivity.tag[holder.position]) {
                holder.getView(R.id.tv_game_live_line).setVisibility(View.INVISIBLE);
                holder.getView(R.id.iv_game_live_state_icon).setBackgroundResource(R.drawable.shiguangzhou1);
            } else {
                holder.getView(R.id.tv_game_live_line).setVisibility(View.VISIBLE);
                holder.getView(R.id.iv_game_live_state_icon).setBackgroundResource(R.drawable.shiguangzhou2);

            }
        }
        TextView content = (TextView) holder.getView(R.id.tv_game_live_content);
        TextView time = (TextView) holder.getView(R.id.tv_game_live_time);

        // Set in both branches so a recycled holder does not keep the first row's highlight.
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
