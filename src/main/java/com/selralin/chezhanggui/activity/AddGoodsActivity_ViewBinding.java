/*
 * Binds the nine AddGoodsActivity view fields to views found by id, and clears them again on
 * unbind. The one-argument constructor uses the activity's window decor view as the root, so the
 * content view must already be set when it runs. The target reference is dropped on unbind, so
 * unbind works once and a second call throws.
 */
package com.selralin.chezhanggui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.view.MyRecycleView;

public class AddGoodsActivity_ViewBinding implements Unbinder {
    private AddGoodsActivity target;

    @UiThread
    public AddGoodsActivity_ViewBinding(AddGoodsActivity target) {
        // Delegates with the decor view, which holds the whole layout, as the root to search from.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddGoodsActivity_ViewBinding(AddGoodsActivity target, View source) {
        this.target = target;

        // Each lookup is required: a missing id or a view of another type fails here, and the
        // quoted field name goes into that error message.
        target.layoutPlatformGoodsClass = Utils.findRequiredViewAsType(source, R.id.layout_platform_goods_class, "field 'layoutPlatformGoodsClass'", LinearLayout.class);
        target.tvGoodsQuery = Utils.findRequiredViewAsType(source, R.id.tv_goods_query, "field 'tvGoodsQuery'", TextView.class);
        target.mainRightDrawerLayout = Utils.findRequiredViewAsType(source, R.id.main_right_drawer_layout, "field 'mainRightDrawerLayout'", LinearLayout.class);
        target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
        target.reGooodsClass = Utils.findRequiredViewAsType(source, R.id.re_gooods_class, "field 'reGooodsClass'", MyRecycleView.class);
        target.tvGoodsPlaformName = Utils.findRequiredViewAsType(source, R.id.tv_goods_plaform_name, "field 'tvGoodsPlaformName'", TextView.class);
        target.tvGooodsName = Utils.findRequiredViewAsType(source, R.id.tv_gooods_name, "field 'tvGooodsName'", TextView.class);
        target.edtGoodsKey = Utils.findRequiredViewAsType(source, R.id.edt_goods_key, "field 'edtGoodsKey'", EditText.class);
        target.edStoreKey = Utils.findRequiredViewAsType(source, R.id.ed_store_key, "field 'edStoreKey'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddGoodsActivity target = this.target;
        // The target is cleared just below, so any later unbind call lands on this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field leaves the activity with no references to its views after unbinding.
        target.layoutPlatformGoodsClass = null;
        target.tvGoodsQuery = null;
        target.mainRightDrawerLayout = null;
        target.drawerLayout = null;
        target.reGooodsClass = null;
        target.tvGoodsPlaformName = null;
        target.tvGooodsName = null;
        target.edtGoodsKey = null;
        target.edStoreKey = null;
    }
}
