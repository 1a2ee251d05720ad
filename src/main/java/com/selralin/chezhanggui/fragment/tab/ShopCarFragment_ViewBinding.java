/*
 * Connects ShopCarFragment's view fields to its layout. The constructor looks up each view by id
 * under the given root and stores it, cast to its type, in the matching field, and unbind clears
 * the same fields. The fields hold views only between construction and unbind, and unbind may run
 * only once.
 */
package com.selralin.chezhanggui.fragment.tab;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selralin.chezhanggui.R;

public class ShopCarFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null marks the bindings as already released.
     */
    private ShopCarFragment target;

    @UiThread
    public ShopCarFragment_ViewBinding(ShopCarFragment target, View source) {
        this.target = target;

        target.ivShoppingCartBack = Utils.findRequiredViewAsType(source, R.id.iv_shopping_cart_fragment_back, "field 'ivShoppingCartBack'", ImageView.class);
        target.fmTitleLeft = Utils.findRequiredViewAsType(source, R.id.fm_title_left, "field 'fmTitleLeft'", FrameLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.fmTitleCenter = Utils.findRequiredViewAsType(source, R.id.fm_title_center, "field 'fmTitleCenter'", FrameLayout.class);
        target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
        target.fmTitleRight = Utils.findRequiredViewAsType(source, R.id.fm_title_right, "field 'fmTitleRight'", FrameLayout.class);
        target.tbBase = Utils.findRequiredViewAsType(source, R.id.tb_base, "field 'tbBase'", Toolbar.class);
        target.lvShoppingCart = Utils.findRequiredViewAsType(source, R.id.lv_shopping_cart, "field 'lvShoppingCart'", RecyclerView.class);
        target.cbShoppingCartAll = Utils.findRequiredViewAsType(source, R.id.cb_shopping_cart_all, "field 'cbShoppingCartAll'", CheckBox.class);
        target.tvShoppingCartTotalLabel = Utils.findRequiredViewAsType(source, R.id.tv_shopping_cart_total_label, "field 'tvShoppingCartTotalLabel'", TextView.class);
        target.tvShoppingCartTotal = Utils.findRequiredViewAsType(source, R.id.tv_shopping_cart_total, "field 'tvShoppingCartTotal'", TextView.class);
        target.btnShoppingCartSubmit = Utils.findRequiredViewAsType(source, R.id.btn_shopping_cart_submit, "field 'btnShoppingCartSubmit'", Button.class);
        target.tvShoppingCartEmpty = Utils.findRequiredViewAsType(source, R.id.TVShoppingCartEmpty, "field 'tvShoppingCartEmpty'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShopCarFragment target = this.target;
        // A second call throws instead of silently repeating the clears.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the fragment's references to the views it was given.
        target.ivShoppingCartBack = null;
        target.fmTitleLeft = null;
        target.tvTitle = null;
        target.fmTitleCenter = null;
        target.tvTitleRight = null;
        target.fmTitleRight = null;
        target.tbBase = null;
        target.lvShoppingCart = null;
        target.cbShoppingCartAll = null;
        target.tvShoppingCartTotalLabel = null;
        target.tvShoppingCartTotal = null;
        target.btnShoppingCartSubmit = null;
        target.tvShoppingCartEmpty = null;
    }
}
