/*
 * Binds the brand rows of the car-type filter: each row shows the brand name and logo above a
 * collapsible nested list of that brand's car classes. The header select icon and the row's
 * SelectCarTypeTwoItemAdapter drive each other: an icon tap calls setAllSelect, and the adapter's
 * callback picks the selected or unselected drawable. Tapping the header row shows or hides the
 * nested list and swaps the arrow to match.
 */
package com.selralin.chezhanggui.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;

import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.ServerURL;
import com.selralin.chezhanggui.adapter.baseadapter.CommonAdapter4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.CommonHolder4RecyclerView;
import com.selralin.chezhanggui.entity.CarClassList;
import com.selralin.chezhanggui.view.MyRecycleView;

import java.util.ArrayList;
import java.util.List;

public class SelectCarTypeTwoAdapter extends CommonAdapter4RecyclerView<CarClassList> {
    Context context;
    int i = 0;
    public List<CarClassList> tagFlowLayouts;

    public SelectCarTypeTwoAdapter(Context context, List<CarClassList> datas, int layoutId) {
        super(context, datas, layoutId);
        this.context = context;
        tagFlowLayouts = new ArrayList<>();
    }

    /**
     * Binds one brand row. A new inner adapter is built on each bind; its all-selected flag and
     * the header icon start from the per-class state in isSelected.
     */
    @Override
    public void convert(CommonHolder4RecyclerView holder, CarClassList carClassList) {
        holder.setTextViewText(R.id.tv_item_home_name, carClassList.Brand);
        ImageView arrowImage = holder.getView(R.id.tv_item_home_gesture);
        MyRecycleView listView = holder.getView(R.id.mrv_item_list);
        // Stops the nested list from taking focus in touch mode.
        listView.setFocusableInTouchMode(false);
        ImageView selectImage = (ImageView) holder.getView(R.id.iv_select);
        SelectCarTypeTwoItemAdapter adapter = new SelectCarTypeTwoItemAdapter(mContext, carClassList.ClassList, R.layout.select_car_type_two);
        selectImage.setOnClickListener(view -> adapter.setAllSelect());
        // setOnAllSelectListener calls this callback at once with the constructor's result, so the
        // icon is drawn before any tap.
        adapter.setOnAllSelectListener(new SelectCarTypeTwoItemAdapter.OnAllSelectListener() {
            @Override
            public void onAllSelect(boolean allSelect) {
                if (allSelect) {
                    selectImage.setImageResource(R.drawable.mycar_addtask);
                } else {
                    selectImage.setImageResource(R.drawable.my_car_addtask_un);
                }
            }
        });
        holder.setImageViewImage(R.id.iv_logo, ServerURL.IMAGE + carClassList.BrandLogo);
        // Reads the expanded state from the view itself. A GONE list becomes VISIBLE with the up
        // arrow, and any other visibility, VISIBLE or INVISIBLE, becomes GONE with the down arrow.
        holder.getView(R.id.ll_item_home_item).setOnClickListener(view -> {
            if (listView.getVisibility() == View.GONE) {
                arrowImage.setImageResource(R.drawable.arrow_shang);

                listView.setVisibility(View.VISIBLE);

            } else {

                arrowImage.setImageResource(R.drawable.arrow_xia);
                listView.setVisibility(View.GONE);
            }

        });
        // The default LinearLayoutManager lays the class rows out vertically; a new one is made on
        // each bind, together with the new adapter.
        listView.setLayoutManager(new LinearLayoutManager(mContext));
        listView.setAdapter(adapter);
    }

}
