/*
 * Binds PayFailActivity's restart button by id from a root view and releases it in unbind. unbind
 * nulls its own activity reference first, so a second call throws IllegalStateException.
 */
package com.selralin.chezhanggui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selralin.chezhanggui.R;

public class PayFailActivity_ViewBinding implements Unbinder {
    private PayFailActivity target;

    @UiThread
    public PayFailActivity_ViewBinding(PayFailActivity target) {
        // Uses the window's decor view as the root, so the activity's layout must be set before
        // binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PayFailActivity_ViewBinding(PayFailActivity target, View source) {
        this.target = target;

        target.btnRestartPay = Utils.findRequiredViewAsType(source, R.id.btn_restart_pay, "field 'btnRestartPay'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PayFailActivity target = this.target;
        // Fails fast on a repeated unbind rather than clearing an already released activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnRestartPay = null;
    }
}
