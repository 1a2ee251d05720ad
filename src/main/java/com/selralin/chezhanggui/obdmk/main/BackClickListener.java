/*
 * Finishes the AddReport screen it was built with whenever the view it listens on is clicked.
 */
package com.selralin.chezhanggui.obdmk.main;

import android.view.View;

class BackClickListener implements View.OnClickListener{
    private final AddReport activity;
    BackClickListener(AddReport activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
