/*
 * Assigns OEMListActivity's view fields from the layout by id, and nulls them again on unbind. The
 * one-argument constructor searches the activity window's decor view. Each lookup uses
 * findRequiredViewAsType, which fails when the id is absent or the view has another type, and the
 * field name is passed along for the error message. unbind may run only once per binding.
 */
package com.selralin.chezhanggui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class OEMListActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind; null marks the binding as already cleared.
     */
    private OEMListActivity target;

    @UiThread
    public OEMListActivity_ViewBinding(OEMListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OEMListActivity_ViewBinding(OEMListActivity target, View source) {
        this.target = target;
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.fmTitleLeft = Utils.findRequiredViewAsType(source, R.id.fm_title_left, "field 'fmTitleLeft'", FrameLayout.class);
        target.edtTitle = Utils.findRequiredViewAsType(source, R.id.edt_title, "field 'edtTitle'", EditText.class);
        target.rvSerach = Utils.findRequiredViewAsType(source, R.id.rv_serach, "field 'rvSerach'", RelativeLayout.class);
        target.ptrFresh = Utils.findRequiredViewAsType(source, R.id.ptr_fresh, "field 'ptrFresh'", PtrClassicFrameLayout.class);
        target.imageVin = Utils.findRequiredViewAsType(source, R.id.image_vin, "field 'imageVin'", ImageView.class);
        target.rvNoShop = Utils.findRequiredViewAsType(source, R.id.rv_no_shop, "field 'rvNoShop'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OEMListActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target reference is dropped before the fields, so any later unbind hits the check
        // above.
        this.target = null;
        target.rvList = null;
        target.fmTitleLeft = null;
        target.edtTitle = null;
        target.rvSerach = null;
        target.ptrFresh = null;
        target.imageVin = null;
        target.rvNoShop = null;
    }
}
