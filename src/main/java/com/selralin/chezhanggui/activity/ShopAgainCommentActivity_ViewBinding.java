/*
 * Links the list and comment-button fields of ShopAgainCommentActivity to their views and nulls
 * them again on unbind. The one-argument constructor looks them up under the window's decor view,
 * and each lookup fails, naming the field, if the id is missing or of another type.
 */
package com.selralin.chezhanggui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selralin.chezhanggui.R;

public class ShopAgainCommentActivity_ViewBinding implements Unbinder {
  private ShopAgainCommentActivity target;

  @UiThread
  public ShopAgainCommentActivity_ViewBinding(ShopAgainCommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopAgainCommentActivity_ViewBinding(ShopAgainCommentActivity target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.btnComment = Utils.findRequiredViewAsType(source, R.id.btn_comment, "field 'btnComment'", Button.class);
  }

  /**
   * Clears the activity reference before the fields; a second call finds it null and throws
   * IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    ShopAgainCommentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.btnComment = null;
  }
}
