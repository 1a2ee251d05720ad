/*
 * Shows a checkable list of car brands and hands the checked ones to a listener on confirm. The
 * check state is the isSelect flag on the CarBrand objects passed in: the constructor clears it,
 * row taps toggle it, select-all sets it, and confirm reads it, while the adapter draws each row's
 * icon from it. setListener has to be called before any confirm that has a selection, since
 * confirm calls the listener directly.
 */
package com.selralin.chezhanggui.view.dialog;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.adapter.baseadapter.CommonAdapter4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.CommonHolder4RecyclerView;
import com.selralin.chezhanggui.entity.CarBrand;
import com.selralin.chezhanggui.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class SelectTyBrandDialog extends BaseDialog {

    Context context;
    @BindView(R.id.rv_select_bread)
    RecyclerView rvSelectBread;
    SelectTyBrandAdapter adapter;
    List<CarBrand> carBrands;
    @BindView(R.id.btn_true)
    Button btnTrue;
    @BindView(R.id.btn_select_all)
    Button btnSelectAll;
    OnSelectTrueListener listener;
    public void setListener( OnSelectTrueListener listener) {
        this.listener = listener;
    }

    public SelectTyBrandDialog(Context context, List<CarBrand> carBrands) {
        super(context, R.layout.dialog_select_ty_brand);
        this.carBrands = carBrands;
        this.context = context;
        initView();
    }


    private void initView() {
        for (int i = 0; i < carBrands.size(); i++) {
            // Clears flags left on these same objects, so every brand starts unchecked each time a
            // dialog is built.
            carBrands.get(i).isSelect = false;
        }
        rvSelectBread.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new SelectTyBrandAdapter(context, carBrands, R.layout.item_select_type);
        rvSelectBread.setAdapter(adapter);
        btnTrue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collects checked brands in list order; with none checked it shows a toast asking
                // for a brand and keeps the dialog open.
                List<CarBrand> resultBrands = new ArrayList<>();
                boolean isSelect = false;
                for (int i = 0; i < carBrands.size(); i++) {
                    if (carBrands.get(i).isSelect) {
                        isSelect = true;
                        resultBrands.add(carBrands.get(i));
                    }
                }
                if(isSelect){
                    listener.onSelectTrue(resultBrands);
                    dismiss();
                }else{
                    ToastUtil.showToastDefault(mContext,"请选择品牌");
                }

            }
        });
        btnSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only sets every flag; there is no matching clear-all, so unchecking is done row
                // by row.
                for (int i = 0; i < carBrands.size(); i++) {
                    carBrands.get(i).isSelect = true;
                }
                // Needed because the flags changed outside the row handlers, so bound rows must
                // redraw their icons.
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Binds each brand row as its name text plus a check icon chosen from isSelect.
     */
    class SelectTyBrandAdapter extends CommonAdapter4RecyclerView<CarBrand> {

        public SelectTyBrandAdapter(Context context, List<CarBrand> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(CommonHolder4RecyclerView holder, final CarBrand carBrand) {
            holder.setTextViewText(R.id.tv_bread_name, carBrand.carBrandName);
            final ImageView select = (ImageView) holder.getView(R.id.ck_select);
            LinearLayout ll_select = (LinearLayout) holder.getView(R.id.ll_select_bread);
            // Setting the icon on every bind keeps recycled rows from showing another brand's
            // state.
            if (carBrand.isSelect) {
                select.setImageResource(R.drawable.mycar_addtask);
            } else {
                select.setImageResource(R.drawable.my_car_addtask_un);
            }

            // Taps flip the flag and swap the icon in place, without notifying the adapter.
            ll_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (carBrand.isSelect) {
                        carBrand.isSelect = false;
                        select.setImageResource(R.drawable.my_car_addtask_un);
                    } else {
                        carBrand.isSelect = true;
                        select.setImageResource(R.drawable.mycar_addtask);
                    }
                }
            });
        }
    }

    /**
     * Receives the checked brands, at least one, when confirm succeeds.
     */
    public interface OnSelectTrueListener {
        void onSelectTrue(List<CarBrand> list);
    }
}
