/*
 * Binds FragmentNewstNotice's list and pull-to-refresh container from the given view and clears
 * both on unbind. Each lookup fails at binding time if the id is missing or has another type. The
 * first unbind nulls target, so any later call throws IllegalStateException.
 */
package com.selralin.chezhanggui.fragment.findfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selralin.chezhanggui.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class FragmentNewstNotice_ViewBinding implements Unbinder {
  private FragmentNewstNotice target;

  @UiThread
  public FragmentNewstNotice_ViewBinding(FragmentNewstNotice target, View source) {
    this.target = target;

    target.rvFindItemList = Utils.findRequiredViewAsType(source, R.id.rv_find_item_list, "field 'rvFindItemList'", RecyclerView.class);
    target.ptrFresh = Utils.findRequiredViewAsType(source, R.id.ptr_fresh, "field 'ptrFresh'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentNewstNotice target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvFindItemList = null;
    target.ptrFresh = null;
  }
}
