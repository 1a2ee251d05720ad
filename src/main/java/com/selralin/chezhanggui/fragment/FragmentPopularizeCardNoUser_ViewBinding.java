/*
 * Binds FragmentPopularizeCardNoUser's rvFindItemList to the RecyclerView with id rv_red_bag_list
 * in the inflated view. unbind releases the field and can be called once.
 */
package com.selralin.chezhanggui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selralin.chezhanggui.R;

public class FragmentPopularizeCardNoUser_ViewBinding implements Unbinder {
  private FragmentPopularizeCardNoUser target;

  @UiThread
  public FragmentPopularizeCardNoUser_ViewBinding(FragmentPopularizeCardNoUser target,
      View source) {
    this.target = target;

    // Throws if no view with this id exists, with the field name in the message, so the field is
    // never left null.
    target.rvFindItemList = Utils.findRequiredViewAsType(source, R.id.rv_red_bag_list, "field 'rvFindItemList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentPopularizeCardNoUser target = this.target;
    // Because target is nulled below, a repeated unbind is rejected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvFindItemList = null;
  }
}
