/*
 * Binds the address list and add button of AddressMangerActivity by id, rooted at the window decor
 * view unless a root view is passed in. Unbind nulls both fields and throws if it is called a
 * second time.
 */
package com.selralin.chezhanggui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selralin.chezhanggui.R;

public class AddressMangerActivity_ViewBinding implements Unbinder {
    private AddressMangerActivity target;

    @UiThread
    public AddressMangerActivity_ViewBinding(AddressMangerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddressMangerActivity_ViewBinding(AddressMangerActivity target, View source) {
        this.target = target;

        // Both views are required, so a missing id or a view of the wrong type fails during
        // construction.
        target.rvAddressList = Utils.findRequiredViewAsType(source, R.id.rv_address_list, "field 'rvAddressList'", RecyclerView.class);
        target.btnAddressAdd = Utils.findRequiredViewAsType(source, R.id.btn_address_add, "field 'btnAddressAdd'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddressMangerActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvAddressList = null;
        target.btnAddressAdd = null;
    }
}
