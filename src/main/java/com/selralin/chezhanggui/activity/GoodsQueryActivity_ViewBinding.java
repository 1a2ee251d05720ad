/*
 * Connects three views of the goods query screen to fields of the target activity and later clears
 * them. The one-argument constructor searches the window's decor view, the two-argument one
 * searches any given root, and each bind is undone by exactly one unbind call.
 */
package com.selralin.chezhanggui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selralin.chezhanggui.R;

public class GoodsQueryActivity_ViewBinding implements Unbinder {
  private GoodsQueryActivity target;

  @UiThread
  public GoodsQueryActivity_ViewBinding(GoodsQueryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsQueryActivity_ViewBinding(GoodsQueryActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent under source or the
    // view has another type, so a layout mismatch shows up at bind time.
    target.reGoodsQuery = Utils.findRequiredViewAsType(source, R.id.re_goods_query, "field 'reGoodsQuery'", RecyclerView.class);
    target.butSave = Utils.findRequiredViewAsType(source, R.id.but_save, "field 'butSave'", Button.class);
    target.linerarItemShow = Utils.findRequiredViewAsType(source, R.id.linerar_item_show, "field 'linerarItemShow'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsQueryActivity target = this.target;
    // Because target is cleared before the fields, a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reGoodsQuery = null;
    target.butSave = null;
    target.linerarItemShow = null;
  }
}
