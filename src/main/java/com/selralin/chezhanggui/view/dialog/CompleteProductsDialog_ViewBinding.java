/*
 * Connects CompleteProductsDialog to its layout. It looks up the product list view and the close
 * button under a root view and routes close taps to onViewClicked. unbind later clears both, so
 * the dialog no longer holds them.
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

public class CompleteProductsDialog_ViewBinding implements Unbinder {
    private CompleteProductsDialog target;

    private View view2131230908;

    @UiThread
    public CompleteProductsDialog_ViewBinding(CompleteProductsDialog target) {
        // Uses the dialog window's decor view as the root, so the dialog's content view must
        // already be set for the lookups to find their views.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CompleteProductsDialog_ViewBinding(final CompleteProductsDialog target, View source) {
        this.target = target;

        View view;
        target.mReCompleteProducts = Utils.findRequiredViewAsType(source, R.id.re_complete_products, "field 'mReCompleteProducts'", MyRecycleView.class);
        view = Utils.findRequiredView(source, R.id.but_close, "method 'onViewClicked'");
        view2131230908 = view;
        // DebouncingOnClickListener ignores rapid repeat taps, so a quick double tap calls
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CompleteProductsDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the rest, so a second unbind hits the exception above instead of touching
        // released views.
        this.target = null;

        target.mReCompleteProducts = null;

        view2131230908.setOnClickListener(null);
        view2131230908 = null;
    }
}
