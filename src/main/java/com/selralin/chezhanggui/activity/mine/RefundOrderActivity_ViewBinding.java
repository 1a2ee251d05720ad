/*
 * Fills the two view fields of RefundOrderActivity that carry @BindView by looking up their ids in
 * a root view. unbind sets them back to null and can run only once.
 */
package com.selralin.chezhanggui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selralin.chezhanggui.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class RefundOrderActivity_ViewBinding implements Unbinder {
    private RefundOrderActivity target;

    @UiThread
    public RefundOrderActivity_ViewBinding(RefundOrderActivity target) {
        // With no root view given, it searches the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RefundOrderActivity_ViewBinding(RefundOrderActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type.
        target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr_common_list, "field 'mPtrFrameLayout'", PtrClassicFrameLayout.class);
        target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_common_list, "field 'mRvList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RefundOrderActivity target = this.target;
        // A second call to unbind throws, since the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPtrFrameLayout = null;
        target.mRvList = null;
    }
}
