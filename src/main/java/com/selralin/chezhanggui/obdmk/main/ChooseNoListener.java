/*
 * Reveals the reason area of a status dialog when its abnormal choice is tapped; the row itself is
 * changed only later, by SubmitReasonListener.
 */
package com.selralin.chezhanggui.obdmk.main;

import android.view.View;
import android.widget.LinearLayout;

//故障项异常的监听
class ChooseNoListener implements View.OnClickListener{
    private final LinearLayout ll_choose;
    private final AddReport activity;
    ChooseNoListener(AddReport activity, LinearLayout ll_choose) {
        this.ll_choose = ll_choose;
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        ll_choose.setVisibility(View.VISIBLE);
    }
}
