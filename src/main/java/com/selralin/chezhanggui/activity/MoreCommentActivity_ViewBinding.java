/*
 * Binds two fields of the activity from one view tree: mPtrFrameLayout to the pull-to-refresh
 * frame ptr_frame_layout and rvList to rv_list. unbind clears target first and then both fields,
 * so a second unbind throws.
 */
package com.selralin.chezhanggui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import com.selralin.chezhanggui.R;

public class MoreCommentActivity_ViewBinding implements Unbinder {
  private MoreCommentActivity target;

  @UiThread
  public MoreCommentActivity_ViewBinding(MoreCommentActivity target) {
    // With only the activity given, the lookups run against its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreCommentActivity_ViewBinding(MoreCommentActivity target, View source) {
    this.target = target;

    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr_frame_layout, "field 'mPtrFrameLayout'", PtrClassicFrameLayout.class);
    // Each lookup throws if its id is missing or the view has another type.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreCommentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPtrFrameLayout = null;
    target.rvList = null;
  }
}
