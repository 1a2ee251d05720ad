/*
 * Shows car series and their models as a nested two-level list and lets the user tick individual
 * models. The constructor flattens each series' Carmodel entries into carClassLists, stamping the
 * series name on each. initView then clears every selection flag and attaches the outer adapter.
 * Each outer row builds an inner adapter over that entry's CModel list, and each inner row
 * installs a SelectCarItemClickListener that toggles the model's isSelected flag. The confirm and
 * select-all buttons get listeners that receive the dialog itself.
 */
package com.selralin.chezhanggui.view.dialog;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.adapter.baseadapter.CommonAdapter4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.CommonHolder4RecyclerView;
import com.selralin.chezhanggui.entity.CModel;
import com.selralin.chezhanggui.entity.CarModelList;
import com.selralin.chezhanggui.entity.CarmodelTwo;
import com.selralin.chezhanggui.entity.FirstTypeList;
import com.selralin.chezhanggui.view.MyRecycleView;

import java.util.ArrayList;
import java.util.List;

public class SelectCarThreeTrueDialog extends BaseDialog {
    @BindView(R.id.btn_true)
    Button btnTrue;
    @BindView(R.id.btn_check_all)
    Button btnCheckAll;
    @BindView(R.id.rv_select_bread)
    RecyclerView rvSelectBread;
    /**
     * Outer adapter, created in initView over carClassLists.
     */
    SelectCarSeriesAdapter adapter;

    final Context context;
    final ArrayList<FirstTypeList> selectShopList;
    final List<CarModelList> threeTypeList;
    /**
     * Flat list of every second-level entry from all series, in series order; the outer
     * RecyclerView shows one row per entry.
     */
    final List<CarmodelTwo> carClassLists;

    public SelectCarThreeTrueDialog(Context context, List<CarModelList> threeTypeList, ArrayList<FirstTypeList> selectShopList) {
        super(context, R.layout.dialog_select_car_three_true);
        this.context = context;
        this.threeTypeList = threeTypeList;
        this.selectShopList = selectShopList;

        carClassLists = new ArrayList<>();
        // Example: two series with 3 and 2 entries give 5 rows, and a series with an empty
        // Carmodel list adds none. Copying seriesName lets each row show its series without a link
        // back to the parent.
        for (CarModelList carModelList : threeTypeList) {
            for (CarmodelTwo carmodelOne : carModelList.Carmodel) {
                carmodelOne.seriesName = carModelList.seriesName;
                carClassLists.add(carmodelOne);
            }
        }
        // Runs last, after carClassLists is filled, because the adapter is built on that list.
        initView();
    }

    private void initView() {
        // Clears the flags on the caller's objects, so each new dialog starts with nothing ticked,
        // even for lists reused from an earlier one.
        for (CarmodelTwo carmodelTwo : carClassLists) {
            carmodelTwo.isSelect = false;
            for (CModel cModel : carmodelTwo.CModel) {
                cModel.isSelected = false;
            }
        }
        rvSelectBread.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new SelectCarSeriesAdapter(context, carClassLists, R.layout.item_select_car_three_true);
        rvSelectBread.setAdapter(adapter);

        btnTrue.setOnClickListener(new ThreeTrueConfirmClickListener(this));
        btnCheckAll.setOnClickListener(new ThreeTrueSelectAllClickListener(this));
    }

    class SelectCarSeriesAdapter extends CommonAdapter4RecyclerView<CarmodelTwo> {
        private SelectCarSeriesAdapter(Context context, List<CarmodelTwo> shopTypeLists, int layoutId) {
            super(context, shopTypeLists, layoutId);
        }

        @Override
        public void convert(CommonHolder4RecyclerView holder, final CarmodelTwo carClassListsBean) {
            // Row title is seriesName, a space, then Scrap.
            holder.setTextViewText(R.id.tv_item_home_name, carClassListsBean.seriesName + " " + carClassListsBean.Scrap);

            final MyRecycleView mrv = (MyRecycleView) holder.getView(R.id.mrv_item_list);
            mrv.setLayoutManager(new LinearLayoutManager(mContext));
            // A new inner adapter is made on every bind. It holds no selection state of its own,
            // since ticks are kept on the CModel objects.
            SelectCarSeriesAdapterTwo adpter = new SelectCarSeriesAdapterTwo(mContext, carClassListsBean.CModel, R.layout.select_car_type_two);
            mrv.setAdapter(adpter);
        }
    }

    class SelectCarSeriesAdapterTwo extends CommonAdapter4RecyclerView<CModel> {
        private SelectCarSeriesAdapterTwo(Context context, List<CModel> shopTypeLists, int layoutId) {
            super(context, shopTypeLists, layoutId);
        }

        @Override
        public void convert(CommonHolder4RecyclerView holder, final CModel cModel) {
            holder.setTextViewText(R.id.tv_name, cModel.NAME);
            final LinearLayout layout = (LinearLayout) holder.getView(R.id.ll_select_type);
            final ImageView select = (ImageView) holder.getView(R.id.iv_select);
            // The icon is set from isSelected on every bind, so a recycled row never keeps the
            // previous model's icon.
            if (cModel.isSelected) {
                select.setImageResource(R.drawable.mycar_addtask);
            } else {
                select.setImageResource(R.drawable.my_car_addtask_un);
            }
            // A fresh listener per bind ties the row to this model and icon. The listener updates
            // the icon itself, so no adapter refresh is needed after a tap.
            layout.setOnClickListener(new SelectCarItemClickListener(this, cModel, select));
        }
    }
}
