/*
 * Connects ShopCommentActivity's three bound fields to their views. The one-argument constructor
 * searches the window's decor view, the other searches any given root, and each lookup fails if
 * the id is missing or the view has another type. unbind() nulls the fields and clears the target,
 * so a second call throws IllegalStateException.
 */
package com.selralin.chezhanggui.activity.mine.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selralin.chezhanggui.R;

public class ShopCommentActivity_ViewBinding implements Unbinder {
  private ShopCommentActivity target;

  @UiThread
  public ShopCommentActivity_ViewBinding(ShopCommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopCommentActivity_ViewBinding(ShopCommentActivity target, View source) {
    this.target = target;

    target.mCbAnonymity = Utils.findRequiredViewAsType(source, R.id.cb_service_comment_anonymity, "field 'mCbAnonymity'", CheckBox.class);
    target.mBtnPublish = Utils.findRequiredViewAsType(source, R.id.btn_service_comment_publish, "field 'mBtnPublish'", Button.class);
    target.mrvCommentList = Utils.findRequiredViewAsType(source, R.id.mrv_comment_list, "field 'mrvCommentList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopCommentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so a repeated unbind is caught by the check above.
    this.target = null;

    target.mCbAnonymity = null;
    target.mBtnPublish = null;
    target.mrvCommentList = null;
  }
}
