/*
 * Connects FragmentNewstPromotion to its inflated layout by looking up the list and the
 * pull-to-refresh frame by id and assigning them to the fragment's fields; unbind sets them back
 * to null. Each instance can be unbound only once.
 */
package com.selralin.chezhanggui.fragment.findfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selralin.chezhanggui.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * FragmentNewstPromotion的View绑定
 */

public class FragmentNewstPromotion_ViewBinding implements Unbinder {

    /**
     * Held only until unbind; null afterwards marks the bindings as cleared.
     */
    private FragmentNewstPromotion target;

    @UiThread
    public FragmentNewstPromotion_ViewBinding(FragmentNewstPromotion target, View source) {
        this.target = target;

        // Throws, naming the field in its message, if the id is absent from the layout or the view
        // is of another type.
        target.rvFindItemList = Utils.findRequiredViewAsType(source, R.id.rv_find_item_list, "field 'rvFindItemList'", RecyclerView.class);
        target.ptrFresh = Utils.findRequiredViewAsType(source, R.id.ptr_fresh, "field 'ptrFresh'", PtrClassicFrameLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        FragmentNewstPromotion target = this.target;
        // A second unbind call fails here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvFindItemList = null;
        target.ptrFresh = null;
    }
}
