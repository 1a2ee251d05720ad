/*
 * Shows a dialog listing brands, each with a nested list of car series the user can tick, and
 * reports the chosen ones through OnSelectCarSeriesTrueListener. The outer adapter binds one row
 * per CarClassList and gives each row its own inner adapter over that brand's ClassList. Item
 * rows, select-all and confirm are handled by separate listener classes, and all of them work on
 * the carClassLists field held here. Selection state is kept only in each item's isSelected flag,
 * and the list passed to the constructor is modified in place.
 */
package com.selralin.chezhanggui.view.dialog;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.adapter.baseadapter.CommonAdapter4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.CommonHolder4RecyclerView;
import com.selralin.chezhanggui.entity.CarClassList;
import com.selralin.chezhanggui.entity.CarModelList;
import com.selralin.chezhanggui.entity.ClassList;
import com.selralin.chezhanggui.view.MyRecycleView;

import java.util.ArrayList;
import java.util.List;

public class SelectCarSeriesDialog extends BaseDialog {
    @BindView(R.id.btn_true)
    Button btnTrue;
    @BindView(R.id.rv_select_bread)
    RecyclerView rvSelectBread;
    @BindView(R.id.btn_select_all)
    Button btnSelectAll;
    Context context;
    /**
     * Shared with the listeners; confirm prunes it in place, so after a confirm it holds only the
     * selected entries.
     */
    List<CarClassList> carClassLists;
    SelectCarSeriesAdapter adapter;
    /**
     * Called by confirm with the pruned list; it must be set before the confirm button gets past
     * its checks.
     */
    OnSelectCarSeriesTrueListener listener;

    public void setListener(OnSelectCarSeriesTrueListener listener) {
        this.listener = listener;
    }

    public SelectCarSeriesDialog(Context context, List<CarClassList> carClassLists) {
        super(context, R.layout.dialog_select_car_series);
        this.context = context;
        this.carClassLists = carClassLists;
        initView();
    }

    /**
     * Clears every isSelected flag first, so the dialog always opens with nothing ticked even if
     * the same objects were selected before; rvSelectBread and both buttons must already be bound
     * when this runs.
     */
    private void initView() {
        for (int i = 0; i < carClassLists.size(); i++) {
            for (int j = 0; j < carClassLists.get(i).ClassList.size(); j++) {
                carClassLists.get(i).ClassList.get(j).isSelected=false;
            }
        }
        rvSelectBread.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new SelectCarSeriesAdapter(context, carClassLists, R.layout.item_select_car_series);
        rvSelectBread.setAdapter(adapter);
        btnTrue.setOnClickListener(new ConfirmClickListener(this));
        btnSelectAll.setOnClickListener(new SelectAllClickListener(this));
    }

    class SelectCarSeriesAdapterTwo extends CommonAdapter4RecyclerView<ClassList> {
        public SelectCarSeriesAdapterTwo(Context context, List<ClassList> mData, int mlayoutId) {
            super(context, mData, mlayoutId);
        }

        @Override
        public void convert(CommonHolder4RecyclerView holder, ClassList carClass) {
            holder.setTextViewText(R.id.tv_name, carClass.carClassName);
            LinearLayout llSelectType=(LinearLayout) holder.getView(R.id.ll_select_type);
            ImageView ivSelect=(ImageView) holder.getView(R.id.iv_select);
            // The icon is set from the flag on every bind because a recycled row would otherwise
            // keep the previous item's icon.
            if(carClass.isSelected){
                ivSelect.setImageResource(R.drawable.mycar_addtask);
            }else {
                ivSelect.setImageResource(R.drawable.my_car_addtask_un);
            }
            // A new listener on each bind ties the row's click to the item and icon it currently
            // shows.
            llSelectType.setOnClickListener(new ItemSelectClickListener(this, carClass, ivSelect));
        }
    }

    class SelectCarSeriesAdapter extends CommonAdapter4RecyclerView<CarClassList> {
        public SelectCarSeriesAdapter(Context context, List<CarClassList> mData, int mlayoutId) {
            super(context, mData, mlayoutId);
            this.context=context;
            layoutInflater = LayoutInflater.from(context);
            this.tagFlowLayouts = new ArrayList<>();
        }
        int i=0;
        Context context;
        LayoutInflater layoutInflater;
        public List<CarModelList> tagFlowLayouts;
        @Override
        public void convert(CommonHolder4RecyclerView holder, CarClassList carClassList) {
            holder.setTextViewText(R.id.tv_item_home_name, carClassList.Brand);
            MyRecycleView rvTypes = (MyRecycleView) holder.getView(R.id.mrv_item_list);
            rvTypes.setLayoutManager(new LinearLayoutManager(mContext));
            SelectCarSeriesAdapterTwo selectCarTypeAdapter = new SelectCarSeriesAdapterTwo(mContext, null, R.layout.select_car_type_two);
            rvTypes.setAdapter(selectCarTypeAdapter);
            selectCarTypeAdapter.mData.clear();
            selectCarTypeAdapter.mData.addAll(carClassList.ClassList);
            selectCarTypeAdapter.notifyDataSetChanged();
        }
    }

    public interface OnSelectCarSeriesTrueListener {
        void OnSelectCarSeriesTrue(List<CarClassList> carClassLists);
    }
}
