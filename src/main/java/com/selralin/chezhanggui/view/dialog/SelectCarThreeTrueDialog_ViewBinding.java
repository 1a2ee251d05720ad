/*
 * ButterKnife binding for SelectCarThreeTrueDialog: the constructor looks up the confirm button,
 * the select-all button and the outer RecyclerView under a root view and assigns them to the
 * dialog's fields, and unbind nulls them again. findRequiredViewAsType throws if a view is missing
 * or has the wrong type, naming the field in the message.
 */
package com.selralin.chezhanggui.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selralin.chezhanggui.R;

public class SelectCarThreeTrueDialog_ViewBinding implements Unbinder {
    private SelectCarThreeTrueDialog target;

    @UiThread
    public SelectCarThreeTrueDialog_ViewBinding(SelectCarThreeTrueDialog target) {
        // Uses the dialog window's decor view as the root, so the views must already be in the
        // window's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectCarThreeTrueDialog_ViewBinding(SelectCarThreeTrueDialog target, View source) {
        this.target = target;

        target.btnTrue = Utils.findRequiredViewAsType(source, R.id.btn_true, "field 'btnTrue'", Button.class);
        target.btnCheckAll = Utils.findRequiredViewAsType(source, R.id.btn_check_all, "field 'btnCheckAll'", Button.class);
        target.rvSelectBread = Utils.findRequiredViewAsType(source, R.id.rv_select_bread, "field 'rvSelectBread'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectCarThreeTrueDialog target = this.target;
        // Unbinding twice throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnTrue = null;
        target.btnCheckAll = null;
        target.rvSelectBread = null;
    }
}
