/*
 * Butter Knife binding that fills the dialog's three view fields from its window and clears them
 * again on unbind. Each lookup requires the view to exist with the given type, so a layout missing
 * one of these ids fails at bind time instead of leaving a null field.
 */
package com.selralin.chezhanggui.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selralin.chezhanggui.R;

public class ConfirmCancelOrderDialog_ViewBinding implements Unbinder {
    private ConfirmCancelOrderDialog target;

    @UiThread
    public ConfirmCancelOrderDialog_ViewBinding(ConfirmCancelOrderDialog target) {
        // Searches under the dialog window's decor view, so the dialog's content must be set
        // before this binding is created.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ConfirmCancelOrderDialog_ViewBinding(ConfirmCancelOrderDialog target, View source) {
        this.target = target;
        target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_affirm_cancel_order_hint, "field 'mTvHint'", TextView.class);
        target.mBtnCancel = Utils.findRequiredViewAsType(source, R.id.btn_affirm_cancel_order_cancel, "field 'mBtnCancel'", Button.class);
        target.mBtnSure = Utils.findRequiredViewAsType(source, R.id.btn_affirm_cancel_order_sure, "field 'mBtnSure'", Button.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ConfirmCancelOrderDialog target = this.target;
        // A second unbind throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mTvHint = null;
        target.mBtnCancel = null;
        target.mBtnSure = null;
    }
}
