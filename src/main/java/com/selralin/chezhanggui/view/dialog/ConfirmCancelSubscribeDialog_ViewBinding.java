/*
 * Butter Knife binding for the subscription cancel dialog. It looks up the hint and both text
 * buttons under the window's decor view and assigns them to the dialog's package-visible fields.
 * unbind nulls those fields and drops the target, so the binding can be cleared only once.
 */
package com.selralin.chezhanggui.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selralin.chezhanggui.R;

public class ConfirmCancelSubscribeDialog_ViewBinding implements Unbinder {
    private ConfirmCancelSubscribeDialog target;

    @UiThread
    public ConfirmCancelSubscribeDialog_ViewBinding(ConfirmCancelSubscribeDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ConfirmCancelSubscribeDialog_ViewBinding(ConfirmCancelSubscribeDialog target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing or the view is not a TextView. The
        // quoted field name is used only in that error message.
        target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_confirm_cancel_hint, "field 'mTvHint'", TextView.class);
        target.mTvCancel = Utils.findRequiredViewAsType(source, R.id.tv_dialog_cancel, "field 'mTvCancel'", TextView.class);
        target.mTvSure = Utils.findRequiredViewAsType(source, R.id.tv_dialog_sure, "field 'mTvSure'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ConfirmCancelSubscribeDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mTvHint = null;
        target.mTvCancel = null;
        target.mTvSure = null;
    }
}
