/*
 * Binds PaySuccessActivity's two buttons by id from a root view, failing at construction if either
 * is missing or is not a Button, and nulls them in unbind. unbind clears its own activity
 * reference first, so it succeeds once and throws IllegalStateException on a second call.
 */
package com.selralin.chezhanggui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selralin.chezhanggui.R;

public class PaySuccessActivity_ViewBinding implements Unbinder {
    private PaySuccessActivity target;

    @UiThread
    public PaySuccessActivity_ViewBinding(PaySuccessActivity target) {
        // The window's decor view is the search root, so the content view must be set before this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PaySuccessActivity_ViewBinding(PaySuccessActivity target, View source) {
        this.target = target;

        target.btnContinueBuy = Utils.findRequiredViewAsType(source, R.id.btn_continue_buy, "field 'btnContinueBuy'", Button.class);
        target.btnLookOrder = Utils.findRequiredViewAsType(source, R.id.btn_look_order, "field 'btnLookOrder'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PaySuccessActivity target = this.target;
        // A null target means unbind already ran; the exception stops the fields being cleared
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnContinueBuy = null;
        target.btnLookOrder = null;
    }
}
