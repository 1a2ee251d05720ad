/*
 * Binds the comment edit box and send button of PublishCommentariesDialog to views found under a
 * root view. The one-argument constructor uses the dialog window's decor view as that root. Each
 * required lookup fails with the quoted field name if the id is missing or the view is not of the
 * expected type. Unbind clears both fields.
 */
package com.selralin.chezhanggui.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selralin.chezhanggui.R;

public class PublishCommentariesDialog_ViewBinding implements Unbinder {
  private PublishCommentariesDialog target;

  @UiThread
  public PublishCommentariesDialog_ViewBinding(PublishCommentariesDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishCommentariesDialog_ViewBinding(PublishCommentariesDialog target, View source) {
    this.target = target;

    target.editCommentariesContent = Utils.findRequiredViewAsType(source, R.id.edit_commentaries_content, "field 'editCommentariesContent'", EditText.class);
    target.tvCommentariesSend = Utils.findRequiredViewAsType(source, R.id.tv_commentaries_send, "field 'tvCommentariesSend'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishCommentariesDialog target = this.target;
    // Target is cleared before the fields, so calling unbind twice throws rather than clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editCommentariesContent = null;
    target.tvCommentariesSend = null;
  }
}
