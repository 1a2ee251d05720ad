/*
 * Shows the CModel list of a GearList as rows in a RecyclerView, each labelled "CLASSIFY NAME". A
 * tap on a row's tv_name goes to a SelectCarTypeClickListener, which reads clazz from this dialog
 * and mContext from the adapter to decide which screen to open. A tap on fl_bg dismisses the
 * dialog.
 */
package com.selralin.chezhanggui.view.dialog;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.adapter.baseadapter.CommonAdapter4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.CommonHolder4RecyclerView;
import com.selralin.chezhanggui.entity.CModel;
import com.selralin.chezhanggui.entity.GearList;

import java.util.List;

public class SelectCarTypeDialog extends BaseDialog{
    Context context;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.fl_bg)
    FrameLayout fl_bg;
    /**
     * Decides where a row tap leads; only VinTypeBuyActivity, CarElementActivity and
     * CarTypeManageActivity lead anywhere.
     */
    Class clazz;
    GearList carmodelTwo;
    SelectCarTypeDialogAdapter adapter;
    public SelectCarTypeDialog(Context context,GearList carmodelTwo,Class clazz) {
        super(context, R.layout.dialog_select_car_type);
        this.carmodelTwo=carmodelTwo;
        this.context=context;
        this.clazz=clazz;
        // initView dereferences rvList and fl_bg, so both must already be set when the super
        // constructor returns.
        initView();
    }

    private void initView() {
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(mContext);
        rvList.setLayoutManager(layoutManager2);
        // The list is carmodelTwo.CModel; an empty list just shows no rows.
        adapter=new SelectCarTypeDialogAdapter(context,carmodelTwo.CModel,R.layout.item_dialog_select_car_type);
        rvList.setAdapter(adapter);
        fl_bg.setOnClickListener(v -> {
            dismiss();
        });
    }
    class SelectCarTypeDialogAdapter extends CommonAdapter4RecyclerView<CModel>{

        public SelectCarTypeDialogAdapter(Context context, List<CModel> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(CommonHolder4RecyclerView holder, CModel model) {
            holder.setTextViewText(R.id.tv_name,model.CLASSIFY+" "+model.NAME);
            // Each convert call makes a fresh listener holding the model it was given, so a reused
            // row opens the model it currently shows.
            holder.getView(R.id.tv_name).setOnClickListener(new SelectCarTypeClickListener(SelectCarTypeDialog.this, this, model));
        }
    }
}
