/*
 * Closes the ChooseCarActivity it was built with when the view it is attached to is clicked.
 */
package com.selralin.chezhanggui.obdmk.main;

import android.view.View;

import com.selralin.chezhanggui.utils.SingleClick;

class ChooseCarBackClickListener implements View.OnClickListener {

    /**
     * Holds that exact activity instance, which stays reachable as long as the view keeps this
     * listener.
     */
    final ChooseCarActivity activity;
    ChooseCarBackClickListener(ChooseCarActivity activity){
        this.activity = activity;
    }

    @Override
    @SingleClick
    public void onClick(View view) {
        activity.finish();
    }
}
