/*
 * Handles a row tap in AddNewCarActivity's shared list dialog. It reads the activity's seltype to
 * decide whether the row sets the car type, terminal type or model, copies that row's name and id
 * into the matching activity fields and text view, then closes the dialog. It uses package-private
 * activity fields, so it has to stay in the same package.
 */
package com.selralin.chezhanggui.obdmk.mycar;

import android.view.View;
import android.widget.AdapterView;

import com.selralin.chezhanggui.utils.SingleClickAspect;

class AlertItemClickListener implements AdapterView.OnItemClickListener{
    final AddNewCarActivity activity;

    AlertItemClickListener(AddNewCarActivity activity) {
        this.activity = activity;
    }

    @Override
    @SingleClickAspect.SingleClick
    public void onItemClick(AdapterView<?> parent, View view, int position, long id){
        // The work is passed to a static helper that reaches the activity through this listener.
        AlertItemClickListener.selectItem(this,parent,view,position,id);
    }

    private static final void selectItem(AlertItemClickListener alertItemClickListener, AdapterView<?> parent, View view, int position, long id) {
        // position indexes the activity's current list, so that list must hold the rows the
        // adapter shows; any other seltype only dismisses the dialog.
        if (alertItemClickListener.activity.seltype == 0) {
            alertItemClickListener.activity.cartype_name = alertItemClickListener.activity.alertListviewBeanArrayList.get(position).getName();
            alertItemClickListener.activity.cartype_id = alertItemClickListener.activity.alertListviewBeanArrayList.get(position).getId();
            alertItemClickListener.activity.txt_cartype.setText(alertItemClickListener.activity.cartype_name);
        } else if (alertItemClickListener.activity.seltype == 1) {
            alertItemClickListener.activity.machine_name = alertItemClickListener.activity.alertListviewBeanArrayList.get(position).getName();
            alertItemClickListener.activity.machine_id = alertItemClickListener.activity.alertListviewBeanArrayList.get(position).getId();
            alertItemClickListener.activity.txt_machinetype.setText(alertItemClickListener.activity.machine_name);
        } else if (alertItemClickListener.activity.seltype == 2) {
            alertItemClickListener.activity.model_name = alertItemClickListener.activity.alertListviewBeanArrayList.get(position).getName();
            alertItemClickListener.activity.model_id = alertItemClickListener.activity.alertListviewBeanArrayList.get(position).getId();
            alertItemClickListener.activity.txt_carmodel.setText(alertItemClickListener.activity.model_name);
        }
        alertItemClickListener.activity.alertDialog.dismiss();
    }
}
