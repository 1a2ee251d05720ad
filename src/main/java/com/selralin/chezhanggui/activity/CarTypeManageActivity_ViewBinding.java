/*
 * Binds the list and the add button of the car type management screen onto CarTypeManageActivity's
 * fields. unbind nulls both fields and may be called only once.
 */
package com.selralin.chezhanggui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selralin.chezhanggui.R;

public class CarTypeManageActivity_ViewBinding implements Unbinder {
    private CarTypeManageActivity target;

    @UiThread
    public CarTypeManageActivity_ViewBinding(CarTypeManageActivity target) {
        // Views are searched across the whole window, so the layout must be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CarTypeManageActivity_ViewBinding(CarTypeManageActivity target, View source) {
        this.target = target;

        // Throws if either id is missing or the view found has a different type.
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.btnAddCarType = Utils.findRequiredViewAsType(source, R.id.btn_add_car_type, "field 'btnAddCarType'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CarTypeManageActivity target = this.target;
        // A repeated unbind throws instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvList = null;
        target.btnAddCarType = null;
    }
}
