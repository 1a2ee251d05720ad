/*
 * Shows a list of ApplyModelsVo entries in a dialog with a close button. The constructor stores
 * the list and fills the recycler view straight away, so it relies on the views bound from the
 * layout given to the base constructor.
 */
package com.selralin.chezhanggui.view.dialog;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.adapter.ModelsApapter;
import com.selralin.chezhanggui.entity.ApplyModelsVo;
import com.selralin.chezhanggui.view.MyRecycleView;

import java.util.List;

public class ApplicableModelsDialog extends BaseDialog {
    @BindView(R.id.re_modle)
    MyRecycleView mReModle;

    private List<ApplyModelsVo> mList;
    private ModelsApapter mApapter;
    private long billid;

    public ApplicableModelsDialog(Context context, List<ApplyModelsVo> mList) {
        super(context, R.layout.dialog_layout_applicable_models);
        this.mList = mList;

        initView();
    }

    private void initView() {
        mReModle.setLayoutManager(new LinearLayoutManager(mContext));
        // Each row is inflated from apply_models_item and filled from the list passed to the
        // constructor.
        mApapter = new ModelsApapter(mContext, mList, R.layout.apply_models_item);
        mReModle.setAdapter(mApapter);

    }


    /**
     * The matching view binding attaches this to the close button through a debouncing listener.
     * It only dismisses the dialog.
     */
    @OnClick(R.id.but_close)
    public void onViewClicked() {
        dismiss();
    }


    private void gethttpData(long billId) {

    }
}
