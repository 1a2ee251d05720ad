/*
 * Binds rv_red_bag_list from the inflated view into FragmentRedBagOverdue.rvFindItemList through a
 * required lookup, and nulls that field again in unbind.
 */
package com.selralin.chezhanggui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selralin.chezhanggui.R;

public class FragmentRedBagOverdue_ViewBinding implements Unbinder {
  private FragmentRedBagOverdue target;

  @UiThread
  public FragmentRedBagOverdue_ViewBinding(FragmentRedBagOverdue target, View source) {
    this.target = target;

    target.rvFindItemList = Utils.findRequiredViewAsType(source, R.id.rv_red_bag_list, "field 'rvFindItemList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentRedBagOverdue target = this.target;
    // Nulling target on the first unbind makes any second call throw instead of silently clearing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvFindItemList = null;
  }
}
