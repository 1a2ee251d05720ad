/*
 * Click handler for AddNewCarActivity's title-bar back image; it closes the activity through a
 * static helper.
 */
package com.selralin.chezhanggui.obdmk.mycar;

import android.view.View;

import com.selralin.chezhanggui.utils.SingleClickAspect;

class BackClickListener implements View.OnClickListener{
    final AddNewCarActivity activity;

    BackClickListener(AddNewCarActivity activity) {
        this.activity = activity;
    }
    @Override
    @SingleClickAspect.SingleClick
    public void onClick(View v){
        BackClickListener.finishActivity(this,v);
    }

    private static final void finishActivity(BackClickListener backClickListener,View v) {
        backClickListener.activity.finish();
    }
}
