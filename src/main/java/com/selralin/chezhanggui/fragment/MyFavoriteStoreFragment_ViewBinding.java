/*
 * ButterKnife binding that sets MyFavoriteStoreFragment's list and empty-text fields from the
 * inflated view, and clears them again on unbind.
 */
package com.selralin.chezhanggui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selralin.chezhanggui.R;

public class MyFavoriteStoreFragment_ViewBinding implements Unbinder {
  private MyFavoriteStoreFragment target;

  @UiThread
  public MyFavoriteStoreFragment_ViewBinding(MyFavoriteStoreFragment target, View source) {
    this.target = target;

    // Both views are required, so a missing id fails at bind time rather than showing up later as
    // a null field.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFavoriteStoreFragment target = this.target;
    // A second call throws because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.tvNoData = null;
  }
}
