/*
 * Shows a dialog listing car series entries, each with a nested list of models that have check
 * icons, and hands the chosen models to a listener. The constructor flattens every CarModelList's
 * Carmodel entries into threeTypeLists, copies each parent's seriesName onto them, and then calls
 * initView. initView clears the selection flags and sets up the outer adapter. For each row, the
 * outer adapter builds an inner adapter over that row's CModel list, and the two use
 * OnAllSelectListener to keep the row icon and its models in step. The confirm button gathers the
 * selection from the original grouped list, and the clear button resets every flag.
 */
package com.selralin.chezhanggui.view.dialog;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.adapter.baseadapter.CommonAdapter4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.CommonHolder4RecyclerView;
import com.selralin.chezhanggui.entity.CModel;
import com.selralin.chezhanggui.entity.CarModelList;
import com.selralin.chezhanggui.entity.CarmodelTwo;
import com.selralin.chezhanggui.utils.ToastUtil;
import com.selralin.chezhanggui.view.MyRecycleView;

import java.util.ArrayList;
import java.util.List;

/**
 * desc:店铺车型选择
 */
public class SelectCarShopDialog extends BaseDialog {


    @BindView(R.id.tv_clear)
    TextView tvClear;
    @BindView(R.id.tv_true)
    TextView tvTrue;
    @BindView(R.id.ll_select_list)
    RelativeLayout llSelectList;
    @BindView(R.id.mrv_list)
    MyRecycleView mrvList;
    @BindView(R.id.view_cancel_two)
    View cancel_two;
    @BindView(R.id.view_cancel)
    View cancel;

    private final Context context;
    /**
     * This is the grouped list as passed in. The flattened list holds the same CarmodelTwo
     * objects, so flags set through the adapters are seen here when the user confirms.
     */
    final List<CarModelList> threeTypeList;
    final List<CarmodelTwo> threeTypeLists;
    @Nullable
    OnSelectCarShopDialogListener listener;

    public void setListener(@Nullable OnSelectCarShopDialogListener listener) {
        this.listener = listener;
    }

    /**
     * initView runs last because it reads threeTypeLists, so the flattening must finish first.
     */
    public SelectCarShopDialog(Context context, List<CarModelList> threeTypeList) {
        super(context, R.layout.dialog_select_car_shop);
        this.context = context;
        this.threeTypeList = threeTypeList;
        threeTypeLists = new ArrayList<>();
        // For example, two series with 2 and 3 entries give five rows. Each row's title uses the
        // seriesName copied onto it.
        for (CarModelList carModelList : threeTypeList) {
            for (CarmodelTwo carmodelTwo : carModelList.Carmodel) {
                carmodelTwo.seriesName = carModelList.seriesName;
                threeTypeLists.add(carmodelTwo);
            }
        }
        initView();
    }


    private void initView() {
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancel();
            }
        });
        cancel_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancel();
            }
        });
        // Flags live on the shared entity objects, so they are cleared at construction to stop
        // earlier choices showing as already ticked.
        for (CarmodelTwo datum : threeTypeLists) {
            datum.isSelect = false;
            for (CModel subBeen : datum.CModel) {
                subBeen.isSelected = false;
            }
        }
        mrvList.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new SelectCarShopAdapter(context, threeTypeLists, R.layout.item_two_type_select_chexi);
        mrvList.setAdapter(adapter);
        //选择车型
        tvTrue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only non-null results of cloneSelectCModel are kept. If all are null, the list
                // stays empty, a toast asks the user to pick a model, and the listener is not
                // called. The dialog itself is not dismissed here.
                List<CarModelList> data = new ArrayList<>();
                for (CarModelList carModelList : threeTypeList) {
                    CarModelList carModelList1 = carModelList.cloneSelectCModel();
                    if (carModelList1 != null) {
                        data.add(carModelList1);
                    }
                }
                if (data.isEmpty()) {
                    ToastUtil.showToastDefault(mContext, "请选择车型");
                    return;
                }
                if (listener != null)
                    listener.onSelectCarShop(data);
            }
        });
        //清空车型
        tvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both levels must be reset: the row flag drives the row icon, and the model flags
                // drive the inner icons.
                for (CarmodelTwo datum : threeTypeLists) {
                    datum.isSelect = false;
                    for (CModel subBeen : datum.CModel) {
                        subBeen.isSelected = false;
                    }
                }
                // The same list is assigned again and then redrawn. Each rebind builds fresh inner
                // adapters that read the cleared flags.
                adapter.mData = threeTypeLists;
                adapter.notifyDataSetChanged();
            }
        });
    }

    SelectCarShopAdapter adapter;

    /**
     * Inner list of models for one row. A tap toggles a model's flag and icon. Deselecting tells
     * the row "not all" at once, while selecting reports true only when every model in mData is
     * selected.
     */
    private static class SelectCarSeriesAdapterTwo extends CommonAdapter4RecyclerView<CModel> {
        private SelectCarSeriesAdapterTwo(Context context, List<CModel> data, int layoutId) {
            super(context, data, layoutId);
        }

        @Override
        public void convert(final CommonHolder4RecyclerView holder, final CModel data) {
            holder.setTextViewText(R.id.tv_name, data.NAME);
            LinearLayout ll_select_type = holder.getView(R.id.ll_select_type);
            final ImageView iv_select = holder.getView(R.id.iv_select);
            if (!data.isSelected) {
                iv_select.setImageResource(R.drawable.my_car_addtask_un);
            } else iv_select.setImageResource(R.drawable.mycar_addtask);

            ll_select_type.setOnClickListener(view -> {
                if (data.isSelected) {
                    iv_select.setImageResource(R.drawable.my_car_addtask_un);
                    data.isSelected = false;
                    if (onAllSelectListener != null) {
                        onAllSelectListener.onAllSelect(false);
                    }
                } else {
                    iv_select.setImageResource(R.drawable.mycar_addtask);
                    data.isSelected = true;
                    // only report "all selected" once every item is selected
                    for (CModel datum : mData) {
                        if (!datum.isSelected) {
                            // This return leaves the click lambda, so no report is made while any
                            // model is still unselected.
                            return;
                        }
                    }
                    if (onAllSelectListener != null) {
                        onAllSelectListener.onAllSelect(true);
                    }
                }
            });
        }

        public interface OnAllSelectListener {
            void onAllSelect(boolean isAllSelect);
        }

        @Nullable
        private OnAllSelectListener onAllSelectListener;

        /**
         * Tells the row first and then sets every model and redraws. With an empty mData it still
         * reports, so the row flag follows the requested value.
         */
        private void setAllSelect(boolean isAllSelect) {
            if (onAllSelectListener != null) {
                onAllSelectListener.onAllSelect(isAllSelect);
            }
            for (CModel datum : mData) {
                datum.isSelected = isAllSelect;
            }
            notifyDataSetChanged();
        }

        private void setOnAllSelectListener(@Nullable OnAllSelectListener onAllSelectListener) {
            this.onAllSelectListener = onAllSelectListener;
        }
    }

    /**
     * Outer rows, one per flattened CarmodelTwo, titled seriesName plus a space plus Scrap.
     */
    class SelectCarShopAdapter extends CommonAdapter4RecyclerView<CarmodelTwo> {

        private SelectCarShopAdapter(Context context, List<CarmodelTwo> data, int layoutId) {
            super(context, data, layoutId);
        }

        @Override
        public void convert(CommonHolder4RecyclerView holder, final CarmodelTwo data) {
            holder.setTextViewText(R.id.tv_item_home_name, data.seriesName + " " + data.Scrap);
            MyRecycleView mrv_item_list = holder.getView(R.id.mrv_item_list);
            mrv_item_list.setFocusableInTouchMode(false);
            mrv_item_list.setLayoutManager(new LinearLayoutManager(mContext));
            // A new inner adapter is made on every bind, so each bind replaces the previous
            // listener and callbacks always update the current row's data and icon.
            final SelectCarSeriesAdapterTwo adapter = new SelectCarSeriesAdapterTwo(mContext, data.CModel, R.layout.select_car_type_two);
            final ImageView iv_select = holder.getView(R.id.iv_select);
            iv_select.setImageResource(data.isSelect ? R.drawable.mycar_addtask : R.drawable.my_car_addtask_un);
            // Tapping the row icon applies the opposite of the row flag to all its models. The
            // all-select callback then writes that value back to data.isSelect and swaps the icon.
            iv_select.setOnClickListener(view -> adapter.setAllSelect(!data.isSelect));
            adapter.setOnAllSelectListener(isAllSelect -> {
                data.isSelect = isAllSelect;
                iv_select.setImageResource(isAllSelect ? R.drawable.mycar_addtask : R.drawable.my_car_addtask_un);
            });
            mrv_item_list.setAdapter(adapter);
        }
    }

    /**
     * Called only with a non-empty list built from the series that have a selection.
     */
    public interface OnSelectCarShopDialogListener {
        void onSelectCarShop(final List<CarModelList> threeTypeList);
    }


}
