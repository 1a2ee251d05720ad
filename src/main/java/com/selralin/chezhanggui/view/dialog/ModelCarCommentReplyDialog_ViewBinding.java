/*
 * Binds the edit box and send button of ModelCarCommentReplyDialog to views in its layout, and
 * releases them again in unbind. Without a root, the lookup searches the dialog window's decor
 * view. Each required view is found by id and cast to the field's type, and the lookup fails with
 * the quoted field name if the view is absent or has another type.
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

public class ModelCarCommentReplyDialog_ViewBinding implements Unbinder {
  private ModelCarCommentReplyDialog target;

  @UiThread
  public ModelCarCommentReplyDialog_ViewBinding(ModelCarCommentReplyDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModelCarCommentReplyDialog_ViewBinding(ModelCarCommentReplyDialog target, View source) {
    this.target = target;

    target.editCommentariesContent = Utils.findRequiredViewAsType(source, R.id.edit_commentaries_content, "field 'editCommentariesContent'", EditText.class);
    target.tvCommentariesSend = Utils.findRequiredViewAsType(source, R.id.tv_commentaries_send, "field 'tvCommentariesSend'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModelCarCommentReplyDialog target = this.target;
    // Unbind works only once: target is nulled here, so a repeat call raises
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editCommentariesContent = null;
    target.tvCommentariesSend = null;
  }
}
