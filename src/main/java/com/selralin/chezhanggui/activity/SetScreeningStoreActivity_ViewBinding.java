/*
 * Binds SetScreeningStoreActivity's four view fields by looking up each id in a root view, and
 * clears them again on unbind.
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

public class SetScreeningStoreActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private SetScreeningStoreActivity target;

  @UiThread
  public SetScreeningStoreActivity_ViewBinding(SetScreeningStoreActivity target) {
    // Uses the window's decor view as root, so the ids are searched over the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetScreeningStoreActivity_ViewBinding(SetScreeningStoreActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type; the quoted field name
    // goes into that message.
    target.edtSearchText = Utils.findRequiredViewAsType(source, R.id.edt_search_text, "field 'edtSearchText'", EditText.class);
    target.ivSearchImg = Utils.findRequiredViewAsType(source, R.id.iv_search_img, "field 'ivSearchImg'", ImageView.class);
    target.reStoreList = Utils.findRequiredViewAsType(source, R.id.re_store_list, "field 'reStoreList'", RecyclerView.class);
    target.ptrFresh = Utils.findRequiredViewAsType(source, R.id.ptr_fresh, "field 'ptrFresh'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetScreeningStoreActivity target = this.target;
    // A second unbind throws rather than clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to the views, including the list and refresh layout.
    target.edtSearchText = null;
    target.ivSearchImg = null;
    target.reStoreList = null;
    target.ptrFresh = null;
  }
}
