/*
 * Marks a checklist row as fine. On click it copies the tapped option's own text into the row,
 * resets the row to dark grey, replacing any red from an earlier abnormal choice, closes the
 * dialog and hides its reason area.
 */
package com.selralin.chezhanggui.obdmk.main;

import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

//故障项是正常的监听
class ChooseOkListener implements View.OnClickListener{
    private final TextView tv;
    private final AddReport activity;
    private final AlertDialog alertDialog;
    private final LinearLayout ll_choose;
    ChooseOkListener(AddReport activity, TextView tv, AlertDialog alertDialog, LinearLayout ll_choose) {
        this.activity = activity;
        this.tv = tv;
        this.alertDialog = alertDialog;
        this.ll_choose = ll_choose;
    }
    @Override
    public void onClick(View view) {
        // The label comes from the clicked view itself, so the dialog layout decides the wording.
        tv.setText(((TextView)view).getText().toString());
        tv.setTextColor(Color.parseColor("#2d2d2d"));
        alertDialog.dismiss();
        ll_choose.setVisibility(View.GONE);
    }
}
