/*
 * Links the knowledge list screen's four annotated fields (list, refresh frame, search box and
 * search icon) to the views found by id, and clears them again. Lookups start from the window's
 * decor view or from a given root. Utils.findRequiredViewAsType throws when an id is absent or the
 * view has an unexpected type. unbind nulls each field and then the target, so a second call
 * throws IllegalStateException.
 */
package com.selralin.chezhanggui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selralin.chezhanggui.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class UserCarKnowledgeActivity_ViewBinding implements Unbinder {
  private UserCarKnowledgeActivity target;

  @UiThread
  public UserCarKnowledgeActivity_ViewBinding(UserCarKnowledgeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserCarKnowledgeActivity_ViewBinding(UserCarKnowledgeActivity target, View source) {
    this.target = target;

    target.rvFindItemList = Utils.findRequiredViewAsType(source, R.id.rv_find_item_list, "field 'rvFindItemList'", RecyclerView.class);
    target.ptrFresh = Utils.findRequiredViewAsType(source, R.id.ptr_fresh, "field 'ptrFresh'", PtrClassicFrameLayout.class);
    target.edt_search_text = Utils.findRequiredViewAsType(source, R.id.edt_search_text, "field 'edt_search_text'", EditText.class);
    target.iv_search_img = Utils.findRequiredViewAsType(source, R.id.iv_search_img, "field 'iv_search_img'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserCarKnowledgeActivity target = this.target;
    // A null target means unbind already ran; the field is cleared before the views so later calls
    // are rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvFindItemList = null;
    target.ptrFresh = null;
    target.edt_search_text = null;
    target.iv_search_img = null;
  }
}
