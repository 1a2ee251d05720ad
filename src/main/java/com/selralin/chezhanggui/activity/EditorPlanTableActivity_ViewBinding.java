/*
 * Binds the eight annotated views of EditorPlanTableActivity by id into its fields and clears them
 * again. The one-argument constructor searches from the window's decor view; the two-argument one
 * looks up each id with findRequiredViewAsType, which fails when a view is missing or has another
 * type. unbind nulls every field it set and works only once.
 */
package com.selralin.chezhanggui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selralin.chezhanggui.R;

public class EditorPlanTableActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null here means the bindings are already cleared.
     */
    private EditorPlanTableActivity target;

    @UiThread
    public EditorPlanTableActivity_ViewBinding(EditorPlanTableActivity target) {
        // Uses the whole window as the search root, so the content view must already hold these
        // ids.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditorPlanTableActivity_ViewBinding(EditorPlanTableActivity target, View source) {
        this.target = target;

        target.tvAddGoods = Utils.findRequiredViewAsType(source, R.id.tv_add_goods, "field 'tvAddGoods'", TextView.class);
        target.tvPlanTableContent = Utils.findRequiredViewAsType(source, R.id.tv_plan_table_content, "field 'tvPlanTableContent'", TextView.class);
        target.reEditor = Utils.findRequiredViewAsType(source, R.id.re_editor, "field 'reEditor'", RecyclerView.class);
        target.tvGoodsSave = Utils.findRequiredViewAsType(source, R.id.tv_goods_save, "field 'tvGoodsSave'", TextView.class);
        target.cbShoppingFutureGenerations = Utils.findRequiredViewAsType(source, R.id.cb_shopping_future_generations, "field 'cbShoppingFutureGenerations'", CheckBox.class);
        target.tvFutureGenerations = Utils.findRequiredViewAsType(source, R.id.tv_future_generations, "field 'tvFutureGenerations'", TextView.class);
        target.lainearItem = Utils.findRequiredViewAsType(source, R.id.lainear_item, "field 'lainearItem'", LinearLayout.class);
        target.tvContinueAddGoods = Utils.findRequiredViewAsType(source, R.id.tv_continue_add_goods, "field 'tvContinueAddGoods'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        EditorPlanTableActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so that a second unbind hits the check above and throws.
        this.target = null;

        target.tvAddGoods = null;
        target.tvPlanTableContent = null;
        target.reEditor = null;
        target.tvGoodsSave = null;
        target.cbShoppingFutureGenerations = null;
        target.tvFutureGenerations = null;
        target.lainearItem = null;
        target.tvContinueAddGoods = null;
    }
}
