/*
 * Binds the share dialog's views. The constructor looks up one plain view and five LinearLayouts
 * in the source view by resource id and assigns them to the dialog's fields, and unbind sets those
 * fields back to null. Utils.findRequiredView fails with the quoted field name in its message when
 * an id is missing from the layout.
 */
package com.selralin.chezhanggui.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selralin.chezhanggui.R;

public class ShareDialog_ViewBinding implements Unbinder {
  private ShareDialog target;

  @UiThread
  public ShareDialog_ViewBinding(ShareDialog target) {
    // Uses the dialog window's decor view as the root, so every id must be found somewhere in the
    // dialog's whole window hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareDialog_ViewBinding(ShareDialog target, View source) {
    this.target = target;

    target.mViewEmpty = Utils.findRequiredView(source, R.id.view_dialog_share_empty, "field 'mViewEmpty'");
    target.mLlWechat = Utils.findRequiredViewAsType(source, R.id.ll_dialog_share_wechat, "field 'mLlWechat'", LinearLayout.class);
    target.mLlQQ = Utils.findRequiredViewAsType(source, R.id.ll_dialog_share_qq, "field 'mLlQQ'", LinearLayout.class);
    target.mLlWechatFriend = Utils.findRequiredViewAsType(source, R.id.ll_dialog_share_wechat_friend, "field 'mLlWechatFriend'", LinearLayout.class);
    target.mLlWechatFavorite = Utils.findRequiredViewAsType(source, R.id.ll_dialog_share_wechat_favorite, "field 'mLlWechatFavorite'", LinearLayout.class);
    target.mLlQQZone = Utils.findRequiredViewAsType(source, R.id.ll_dialog_share_QQZone, "field 'mLlQQZone'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareDialog target = this.target;
    // The target is cleared before the fields, so a second unbind call throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewEmpty = null;
    target.mLlWechat = null;
    target.mLlQQ = null;
    target.mLlWechatFriend = null;
    target.mLlWechatFavorite = null;
    target.mLlQQZone = null;
  }
}
