/*
 * Wires the finish and cancel buttons in the car note picker's custom layout to listeners that act
 * on the owning activity's picker.
 */
package com.selralin.chezhanggui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.CustomListener;
import com.selralin.chezhanggui.R;

/**
 * 为车辆备注选择器的自定义布局绑定完成和取消按钮
 */
class CarNotesPickerLayout implements CustomListener {
    final BaseCarTypeActivity activity;

    CarNotesPickerLayout(BaseCarTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void customLayout(View v) {
        // Both ids must exist in pickerview_custom_options, or a lookup returns null and setting
        // its listener fails.
        final TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
        final ImageView ivCancel = (ImageView) v.findViewById(R.id.iv_cancel);
        tvFinish.setOnClickListener(new CarNotesFinishListener(this));
        ivCancel.setOnClickListener(new CarNotesCancelListener(this));
    }
}
