/*
 * Binds the activity's six view fields to views in its layout and clears them again on unbind. One
 * constructor searches the window's decor view and the other a given root view. Each lookup fails
 * if the id is missing or the view has a different type. unbind may run only once.
 */
package com.selralin.chezhanggui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selralin.chezhanggui.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class FindKnowledgeTwoPageActivity_ViewBinding implements Unbinder {
  private FindKnowledgeTwoPageActivity target;

  @UiThread
  public FindKnowledgeTwoPageActivity_ViewBinding(FindKnowledgeTwoPageActivity target) {
    // Uses the whole window as the root for the view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindKnowledgeTwoPageActivity_ViewBinding(FindKnowledgeTwoPageActivity target,
      View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.ptrFresh = Utils.findRequiredViewAsType(source, R.id.ptr_fresh, "field 'ptrFresh'", PtrClassicFrameLayout.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    target.edtTitle = Utils.findRequiredViewAsType(source, R.id.edt_title, "field 'edtTitle'", EditText.class);
    target.rvSerach = Utils.findRequiredViewAsType(source, R.id.rv_serach, "field 'rvSerach'", RelativeLayout.class);
    target.flSearch = Utils.findRequiredViewAsType(source, R.id.fl_search, "field 'flSearch'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindKnowledgeTwoPageActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later call fail the null check above.
    this.target = null;

    target.rvList = null;
    target.ptrFresh = null;
    target.tvNoData = null;
    target.edtTitle = null;
    target.rvSerach = null;
    target.flSearch = null;
  }
}
