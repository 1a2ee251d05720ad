/*
 * Handles a tap on a row of the car-choice list. It copies the chosen car's id, plate label,
 * device type and a brand-plus-type name into shared preferences, then opens IndexActivity2. The
 * row is read from the ChooseCarActivity reached through the response listener, so the tapped
 * position must index carlist, which CarListResponseListener fills in step with the adapter's
 * rows.
 */
package com.selralin.chezhanggui.obdmk.main;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.selralin.chezhanggui.baselibrary.util.SharedPreferenceManager;
import com.selralin.chezhanggui.utils.SingleClick;

class CarItemClickListener implements AdapterView.OnItemClickListener {

    /**
     * Kept only to reach its activity field, which owns the list view and carlist.
     */
    final CarListResponseListener listener;
    CarItemClickListener(CarListResponseListener listener){
        this.listener = listener;
    }

    @Override
    @SingleClick
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Marks the list view non-clickable before the selection is stored and the next screen
        // starts.
        listener.activity.alert_listview.setClickable(false);
        SharedPreferenceManager.setString("carid",listener.activity.carlist.get(position).getCar_id());
        SharedPreferenceManager.setString("carlabel",listener.activity.carlist.get(position).getCar_label());
        SharedPreferenceManager.setString("cartype",listener.activity.carlist.get(position).getCar_device_type());
        // For a car with brand B and device type code 3, the stored name is B【GPRS】, because the
        // type here is the label text set by CarListResponseListener, not the raw code.
        SharedPreferenceManager.setString("carname",listener.activity.carlist.get(position).getCar_brand()+"【"+listener.activity.carlist.get(position).getCar_device_type()+"】");
        Intent intent = new Intent();
        intent.setClass(listener.activity,IndexActivity2.class);
        // CLEAR_TOP removes activities stacked above an IndexActivity2 already in the task, so the
        // chooser does not remain on top of it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("selindex",0);
        listener.activity.startActivity(intent);
    }
}
