/*
 * Connects ApplicableModelsDialog to its layout by finding the recycler view and the close button
 * under a root view. It stores the recycler view in the dialog's field and makes the button call
 * onViewClicked. unbind undoes both and may run only once for each binding.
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

public class ApplicableModelsDialog_ViewBinding implements Unbinder {
    private ApplicableModelsDialog target;

    private View viewButClose;

    @UiThread
    public ApplicableModelsDialog_ViewBinding(ApplicableModelsDialog target) {
        // Uses the dialog window's decor view as the root, so lookups search the whole dialog
        // content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ApplicableModelsDialog_ViewBinding(final ApplicableModelsDialog target, View source) {
        this.target = target;

        View view;
        // The quoted description appears only in the exception thrown when the id is absent or the
        // view has the wrong type.
        target.mReModle = Utils.findRequiredViewAsType(source, R.id.re_modle, "field 'mReModle'", MyRecycleView.class);
        view = Utils.findRequiredView(source, R.id.but_close, "method 'onViewClicked'");
        viewButClose = view;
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
        ApplicableModelsDialog target = this.target;
        // A second unbind finds target already null and throws instead of quietly doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mReModle = null;

        // Removing the listener drops the button's reference to the dialog through the anonymous
        // listener.
        viewButClose.setOnClickListener(null);
        viewButClose = null;
    }
}
