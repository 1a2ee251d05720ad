/*
 * Dialog listing plain strings in a recycler view, one models_layout_item row each, with a close
 * button that dismisses it. The rows are set up in the constructor right after the base dialog
 * receives its layout.
 */
package com.selralin.chezhanggui.view.dialog;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.adapter.CarclassAdapter;
import com.selralin.chezhanggui.view.MyRecycleView;

import java.util.List;

public class CarclassDialog extends BaseDialog {


    private List<String> carclass;
    private CarclassAdapter mCarclassAdapter;
    @BindView(R.id.re_complete_model)
    MyRecycleView mReCompleteModel;

    public CarclassDialog(Context context, List<String> strings) {
        super(context, R.layout.dialog_layout_item);
        this.carclass = strings;
        initView();
    }

    private void initView() {
        mReCompleteModel.setLayoutManager(new LinearLayoutManager(mContext));
        mCarclassAdapter = new CarclassAdapter(mContext, carclass, R.layout.models_layout_item);
        mReCompleteModel.setAdapter(mCarclassAdapter);
        mCarclassAdapter.notifyDataSetChanged();
    }

    /**
     * The matching view binding attaches this to the close button and debounces the click.
     */
    @OnClick(R.id.but_close)
    public void onViewClicked() {
        dismiss();
    }

}
