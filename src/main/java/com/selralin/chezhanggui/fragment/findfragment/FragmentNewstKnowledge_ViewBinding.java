/*
 * Binds FragmentNewstKnowledge's list field to rv_find_item_list in the given view and clears it
 * on unbind. A missing or wrongly typed view fails during binding. A second unbind throws
 * IllegalStateException because the first one nulls target.
 */
package com.selralin.chezhanggui.fragment.findfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selralin.chezhanggui.R;

public class FragmentNewstKnowledge_ViewBinding implements Unbinder {
  private FragmentNewstKnowledge target;

  @UiThread
  public FragmentNewstKnowledge_ViewBinding(FragmentNewstKnowledge target, View source) {
    this.target = target;

    target.rvFindItemList = Utils.findRequiredViewAsType(source, R.id.rv_find_item_list, "field 'rvFindItemList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentNewstKnowledge target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvFindItemList = null;
  }
}
