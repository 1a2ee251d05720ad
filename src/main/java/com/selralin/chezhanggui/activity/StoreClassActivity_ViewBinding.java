/*
 * Binds StoreClassActivity's category list and all-goods row to its fields by ID and clears them
 * on unbind. The one-argument constructor searches from the activity's window decor view, and the
 * other constructor searches from a given root view.
 */
package com.selralin.chezhanggui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selralin.chezhanggui.R;

public class StoreClassActivity_ViewBinding implements Unbinder {
  private StoreClassActivity target;

  @UiThread
  public StoreClassActivity_ViewBinding(StoreClassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreClassActivity_ViewBinding(StoreClassActivity target, View source) {
    this.target = target;

    // Each lookup must find a view of the stated type, and the quoted field name identifies which
    // binding failed.
    target.reStore = Utils.findRequiredViewAsType(source, R.id.re_store, "field 'reStore'", RecyclerView.class);
    target.layoutItemAllGoods = Utils.findRequiredViewAsType(source, R.id.layout_item_all_goods, "field 'layoutItemAllGoods'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreClassActivity target = this.target;
    // A cleared target marks the binding as already undone, so calling unbind a second time
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reStore = null;
    target.layoutItemAllGoods = null;
  }
}
