/*
 * Binds CarclassDialog's recycler view field and routes close-button clicks to onViewClicked
 * through a debouncing listener. The button is kept so that unbind can detach that listener after
 * clearing the field.
 */
package com.selralin.chezhanggui.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.view.MyRecycleView;

public class CarclassDialog_ViewBinding implements Unbinder {
    private CarclassDialog target;

    private View viewButClose;

    @UiThread
    public CarclassDialog_ViewBinding(CarclassDialog target) {
        // Defaults the root to the dialog window's decor view, so the whole dialog layout is
        // searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CarclassDialog_ViewBinding(final CarclassDialog target, View source) {
        this.target = target;

        View view;
        target.mReCompleteModel = Utils.findRequiredViewAsType(source, R.id.re_complete_model, "field 'mReCompleteModel'", MyRecycleView.class);
        view = Utils.findRequiredView(source, R.id.but_close, "method 'onViewClicked'");
        viewButClose = view;
        // The final target captured here keeps receiving clicks until unbind removes the listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CarclassDialog target = this.target;
        // A binding that was already cleared throws rather than clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mReCompleteModel = null;

        // Detaching the listener stops later clicks from reaching a dialog whose list field is now
        // null.
        viewButClose.setOnClickListener(null);
        viewButClose = null;
    }
}
