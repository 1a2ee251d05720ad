/*
 * Connects the six text views of the message-content screen to their ids and releases them.
 * Construction must happen on the UI thread once the views exist, since every view is required.
 * unbind clears the target reference first, then each field, and refuses a second call.
 */
package com.selralin.chezhanggui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selralin.chezhanggui.R;

public class MessageContentActivity_ViewBinding implements Unbinder {
  private MessageContentActivity target;

  @UiThread
  public MessageContentActivity_ViewBinding(MessageContentActivity target) {
    // Uses the decor view so the search covers the whole window rather than one sub-view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageContentActivity_ViewBinding(MessageContentActivity target, View source) {
    this.target = target;

    // The field name tvTitle_1 mirrors the id tv_title_1, so renaming either one means changing
    // this lookup as well.
    target.tvTitle_1 = Utils.findRequiredViewAsType(source, R.id.tv_title_1, "field 'tvTitle_1'", TextView.class);
    target.tvGetMessageAccount = Utils.findRequiredViewAsType(source, R.id.tv_get_message_account, "field 'tvGetMessageAccount'", TextView.class);
    target.tvSendDate = Utils.findRequiredViewAsType(source, R.id.tv_send_date, "field 'tvSendDate'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvSendContent = Utils.findRequiredViewAsType(source, R.id.tv_send_content, "field 'tvSendContent'", TextView.class);
    target.tvSendGetType = Utils.findRequiredViewAsType(source, R.id.tv_send_get_type, "field 'tvSendGetType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageContentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle_1 = null;
    target.tvGetMessageAccount = null;
    target.tvSendDate = null;
    target.tvState = null;
    target.tvSendContent = null;
    target.tvSendGetType = null;
  }
}
