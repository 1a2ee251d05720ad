/*
 * Marks a checklist row as abnormal. On click it writes the entered reason into the row as
 * 异常(原因：…) in red, then closes the dialog; an empty reason still yields 异常(原因：).
 */
package com.selralin.chezhanggui.obdmk.main;

import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

class SubmitReasonListener implements View.OnClickListener{
    private final TextView tv ;
    private final EditText edt_choose_reason;
    private final AlertDialog alertDialog;
    private final AddReport activity;
    SubmitReasonListener(AddReport activity, TextView tv, EditText edt_choose_reason, AlertDialog alertDialog) {
        this.activity = activity;
        this.tv = tv;
        this.edt_choose_reason = edt_choose_reason;
        this.alertDialog = alertDialog;
    }
    @Override
    public void onClick(View view) {
        tv.setText("异常(原因："+edt_choose_reason.getText().toString()+")");
        tv.setTextColor(Color.RED);//设置异常状态的值
        alertDialog.dismiss();
    }
}
