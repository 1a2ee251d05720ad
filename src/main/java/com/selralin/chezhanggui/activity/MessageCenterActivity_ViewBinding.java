/*
 * Links the message-center activity's four view fields to views by id, and clears them again. The
 * one-argument constructor searches the activity's whole window. unbind nulls the fields so the
 * views can be released, and it may run only once.
 */
package com.selralin.chezhanggui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selralin.chezhanggui.R;

public class MessageCenterActivity_ViewBinding implements Unbinder {
  private MessageCenterActivity target;

  @UiThread
  public MessageCenterActivity_ViewBinding(MessageCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageCenterActivity_ViewBinding(MessageCenterActivity target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing or the view has another type, and the quoted
    // name appears in that error.
    target.llInbox = Utils.findRequiredViewAsType(source, R.id.ll_inbox, "field 'llInbox'", LinearLayout.class);
    target.llSendMessageBox = Utils.findRequiredViewAsType(source, R.id.ll_send_message_box, "field 'llSendMessageBox'", LinearLayout.class);
    target.ivTitleBack = Utils.findRequiredViewAsType(source, R.id.iv_title_back, "field 'ivTitleBack'", ImageView.class);
    target.fmTitleRight = Utils.findRequiredViewAsType(source, R.id.fm_title_right, "field 'fmTitleRight'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageCenterActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llInbox = null;
    target.llSendMessageBox = null;
    target.ivTitleBack = null;
    target.fmTitleRight = null;
  }
}
