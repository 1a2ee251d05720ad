/*
 * Binds the rows of a brand filter list: each row shows a series name and brand logo above a
 * nested MyRecycleView of that series' car models. On every bind, convert builds a new
 * SelectCarTypeThreeItemAdapter for the row's Carmodel list. It hands header-row clicks to
 * SelectCarTypeThreeToggleClickListener along with the nested list and the arrow. It also links
 * the header select icon with the inner adapter in both directions: tapping the icon calls
 * setAllSelect, and the adapter's all-select callback swaps the icon drawable.
 */
package com.selralin.chezhanggui.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.ServerURL;
import com.selralin.chezhanggui.adapter.baseadapter.CommonAdapter4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.CommonHolder4RecyclerView;
import com.selralin.chezhanggui.entity.CarModelList;
import com.selralin.chezhanggui.view.MyRecycleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选品牌提下面的三级菜单
 */

public class SelectCarTypeThreeAdapter extends CommonAdapter4RecyclerView<CarModelList> {
    int i = 0;
    Context context;

    LayoutInflater layoutInflater;
    public List<CarModelList> tagFlowLayouts;

    public SelectCarTypeThreeAdapter(Context context, List<CarModelList> datas, int layoutId) {
        super(context, datas, layoutId);
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        tagFlowLayouts = new ArrayList<>();
    }

    @Override
    public void convert(CommonHolder4RecyclerView holder, CarModelList carModelList) {
        holder.setTextViewText(R.id.tv_item_home_name, carModelList.seriesName);
        holder.setImageViewImage(R.id.iv_logo, ServerURL.IMAGE + carModelList.BrandLogo);
        ImageView arrowImage = holder.getView(R.id.tv_item_home_gesture);
        MyRecycleView listView = holder.getView(R.id.mrv_item_list);
        // Stops the nested list from taking focus in touch mode.
        listView.setFocusableInTouchMode(false);
        // expand/collapse listener, filtered against fast double clicks
        holder.getView(R.id.ll_item_home_item).setOnClickListener(new SelectCarTypeThreeToggleClickListener(this, listView, arrowImage));
        listView.setLayoutManager(new LinearLayoutManager(mContext));
        // The inner adapter is rebuilt on each bind, so its all-selected flag starts false again,
        // while the per-model isSelect flags stay on the CarmodelTwo entries.
        SelectCarTypeThreeItemAdapter adapter = new SelectCarTypeThreeItemAdapter(mContext, carModelList.Carmodel, R.layout.select_car_type_two);
        ImageView selectImage = (ImageView) holder.getView(R.id.iv_select);
        selectImage.setOnClickListener(view -> adapter.setAllSelect());
        // Registering this listener does not call it, unlike the class-list adapter, so the header
        // icon changes only after a later tap or setAllSelect.
        adapter.setOnAllSelectListener(allSelect -> {
            if (allSelect) {
                selectImage.setImageResource(R.drawable.mycar_addtask);
            } else {
                selectImage.setImageResource(R.drawable.my_car_addtask_un);
            }
        });
        listView.setAdapter(adapter);
    }
}
