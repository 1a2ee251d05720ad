/*
 * Shows a fixed appointment-cancel prompt with two text buttons. The hint is set in code, and both
 * buttons, matched by view id in onClick, only dismiss the dialog.
 */
package com.selralin.chezhanggui.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.utils.SingleClick;

/**
 * @func 确认取消预约订单
 */
public class ConfirmCancelSubscribeDialog extends BaseDialog implements View.OnClickListener{
    @BindView(R.id.tv_confirm_cancel_hint)
    TextView mTvHint;
    @BindView(R.id.tv_dialog_cancel)
    TextView mTvCancel;
    @BindView(R.id.tv_dialog_sure)
    TextView mTvSure;

    public ConfirmCancelSubscribeDialog(Context context) {
        super(context,R.layout.dialog_confirm_cancel_order);
        // initView reads the bound text views, so it has to run after the super call that receives
        // the layout.
        initView();
    }

    private void initView() {
        mTvHint.setText("确定取消此次预约");
        setOnClickListeners(this,mTvCancel,mTvSure);
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_dialog_cancel:
                dismiss();
                break;
            case R.id.tv_dialog_sure:
                dismiss();
                break;
        }
    }
}
