/*
 * Draws each Flist as a three-column tree. The first column holds the item's own name, the second
 * has one cell per sList entry, and the third has one cell per tList entry under each sList entry.
 * All three columns are rebuilt in convert, and cell heights are chosen so the columns line up.
 * Each third-level name takes 40dp including its 1dp white divider, and each higher-level cell is
 * sized to span the entries beneath it.
 */
package com.selralin.chezhanggui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.adapter.baseadapter.CommonAdapter4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.CommonHolder4RecyclerView;
import com.selralin.chezhanggui.entity.Flist;
import com.selralin.chezhanggui.utils.DisplayUtils;

import java.util.List;

public class PurchasingRequisitionListAdapter extends CommonAdapter4RecyclerView<Flist> {

    LayoutInflater inflater;
    Context context;

    public PurchasingRequisitionListAdapter(Context context, List<Flist> list, int layoutId) {
        super(context, list, layoutId);
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public void convert(CommonHolder4RecyclerView helper, Flist item) {
        LinearLayout ll_one_level = (LinearLayout) helper.getView(R.id.ll_one_type_name);
        // Recycled holders still hold views from an earlier item, so each column is cleared before
        // new cells are added; otherwise cells would pile up.
        ll_one_level.removeAllViews();
        TextView mTextView1 = new TextView(context);
        mTextView1.setText(item.Name);
        // The name cell is 40dp per Count, so Count 3 gives 120dp. It lines up with the third
        // column only when Count equals the total number of tList entries across all sList
        // entries.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DisplayUtils.dp2px(item.Count * 40, context));
        mTextView1.setLayoutParams(params);
        mTextView1.setGravity(Gravity.CENTER);
        ll_one_level.addView(mTextView1);

        LinearLayout ll_two_level = (LinearLayout) helper.getView(R.id.ll_two_type_name);
        ll_two_level.removeAllViews();
        for (int i = 0; i < item.sList.size(); i++) {
            TextView mTextView2 = new TextView(context);
            // Each second-level cell is 40dp per tList entry minus 1dp for the divider below it.
            // Two entries give 79dp plus the 1dp line, which matches two 39dp rows with their
            // dividers in the third column. An empty tList gives Math.max(0, -1) = 0, so the cell
            // collapses but its divider is still added.
            LinearLayout.LayoutParams params_2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DisplayUtils.dp2px(Math.max(0, item.sList.get(i).tList.size() * 40 - 1), context));
            mTextView2.setLayoutParams(params_2);
            mTextView2.setText(item.sList.get(i).Name);
            mTextView2.setGravity(Gravity.CENTER);
            ll_two_level.addView(mTextView2);

            TextView mTextViewLine = new TextView(context);
            // The 1dp white divider counts toward the 40dp-per-entry unit, which is why the cell
            // above it is 1dp shorter.
            LinearLayout.LayoutParams mParamsLine = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(1, context));
            mTextViewLine.setLayoutParams(mParamsLine);
            mTextViewLine.setBackgroundColor(Color.WHITE);
            ll_two_level.addView(mTextViewLine);
        }

        LinearLayout ll_three_level = (LinearLayout) helper.getView(R.id.ll_three_type_name);
        ll_three_level.removeAllViews();
        for (int i = 0; i < item.sList.size(); i++) {
            for (int j = 0; j < item.sList.get(i).tList.size(); j++) {
                TextView mTextView3 = new TextView(context);
                // A 39dp row plus the 1dp divider after it makes 40dp, the unit that sizes the
                // other two columns.
                LinearLayout.LayoutParams params_3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DisplayUtils.dp2px(39, context));
                mTextView3.setLayoutParams(params_3);
                mTextView3.setText(item.sList.get(i).tList.get(j).NAME);
                mTextView3.setGravity(Gravity.CENTER);
                ll_three_level.addView(mTextView3);

                TextView mTextViewLine = new TextView(context);
                LinearLayout.LayoutParams mParamsLine = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(1, context));
                mTextViewLine.setLayoutParams(mParamsLine);
                mTextViewLine.setBackgroundColor(Color.WHITE);
                ll_three_level.addView(mTextViewLine);
            }
        }

    }
}
