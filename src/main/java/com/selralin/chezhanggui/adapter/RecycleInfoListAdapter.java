/*
 * Binds one collapsible group per CarmodelBean in a RecyclerView, with Scrap as the group header.
 * Tapping the header row toggles an inline list of child rows built from CModel and swaps the
 * arrow icon. Tapping a child row opens VinDetailSelectActivity with that model's details. All
 * expand state lives in the bound views, and every bind resets it to collapsed and rebuilds the
 * child list.
 */
package com.selralin.chezhanggui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.VinDetailSelectActivity;
import com.selralin.chezhanggui.activity.CarTypeBuyActivity;
import com.selralin.chezhanggui.activity.VinTypeBuyActivity;
import com.selralin.chezhanggui.adapter.baseadapter.CommonAdapter4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.CommonHolder4RecyclerView;
import com.selralin.chezhanggui.entity.CarmodelBean;

import java.util.List;

public class RecycleInfoListAdapter extends CommonAdapter4RecyclerView<CarmodelBean> {
    int i = 0;

    public RecycleInfoListAdapter(Context context, List<CarmodelBean> datas, int type) {
        super(context, datas, type);
    }

    @Override
    public void convert(CommonHolder4RecyclerView holder, final CarmodelBean modelBean) {
        holder.setTextViewText(R.id.tv_item_home_name, modelBean.Scrap);
        final TextView openNextView = (TextView) holder.getView(R.id.tv_open_next);
        // Only the last group shows the "choose a car yourself" link
        if (holder.position == mData.size() - 1) {
            openNextView.setVisibility(View.VISIBLE);
            SpannableStringBuilder builder = new SpannableStringBuilder("没找到?可自行直接选车");
            // The blue span covers indices 7 to 11 of the 11-character text, so only its last four
            // characters, 直接选车, are coloured; changing the text means recomputing these indices.
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#4E6FFC")), 7, 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            openNextView.setText(builder);
            openNextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openActivity(VinDetailSelectActivity.class);
                }
            });
            // Tapping the link starts CarTypeBuyActivity and hands it the VinTypeBuyActivity class
            // object, which is Serializable, as the "CLASS" extra.
            openNextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, CarTypeBuyActivity.class);
                    intent.putExtra("CLASS", VinTypeBuyActivity.class);
                    mContext.startActivity(intent);
                }
            });
        } else {
            // Rows are recycled, so positions other than the last must hide the link explicitly,
            // or a view reused from the last position would keep showing it.
            openNextView.setVisibility(View.GONE);
        }
        final ImageView gestureImage = (ImageView) holder.getView(R.id.tv_item_home_gesture);
        final LinearLayout listView = (LinearLayout) holder.getView(R.id.ll_list);
        // Every bind starts collapsed with the down arrow, whatever state a recycled view was left
        // in.
        gestureImage.setImageResource(R.drawable.arrow_xia);
        listView.setVisibility(View.GONE);
        LinearLayout rootView = (LinearLayout) holder.getView(R.id.ll_item_home_item);
        // Toggles the child list and swaps the arrow icon
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listView.getVisibility() == View.GONE) {
                    gestureImage.setImageResource(R.drawable.arrow_shang);
                    listView.setVisibility(View.VISIBLE);
                } else {
                    gestureImage.setImageResource(R.drawable.arrow_xia);
                    listView.setVisibility(View.GONE);
                }
            }

        });
        // Clearing first stops repeated binds of a reused view from stacking duplicate child rows;
        // an empty CModel leaves the expanded list blank.
        listView.removeAllViews();
        for (int i = 0; i < modelBean.CModel.size(); i++) {
            // Copy of the loop index, because the anonymous listener can only capture an
            // effectively final local.
            final int finalI = i;
            // Inflated with no parent; addView below attaches it to the group's list.
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_home_waste_list_child, null);
            TextView itemHomeName = (TextView) view.findViewById(R.id.tv_item_home_name);
            itemHomeName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, VinDetailSelectActivity.class);
                    // SCRAPCODE and NAME are joined with no separator, and the ID becomes a string
                    // through the empty-string concatenation.
                    intent.putExtra("selectCar",
                            modelBean.CModel.get(finalI).SCRAPCODE + modelBean.CModel.get(finalI).NAME);
                    intent.putExtra("carId",
                            "" + modelBean.CModel.get(finalI).ID);
                    mContext.startActivity(intent);
                }
            });
            TextView itemHomePrice = (TextView) view.findViewById(R.id.tv_item_home_price);
            TextView itemHomeUnit = (TextView) view.findViewById(R.id.tv_item_home_unit);
            ((TextView) view.findViewById(R.id.tv_item_home_name))
                    .setText(modelBean.CModel.get(i).NAME);
            listView.addView(view);
        }
    }
}
