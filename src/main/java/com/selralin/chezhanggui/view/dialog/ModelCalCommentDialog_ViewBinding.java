/*
 * Attaches the edit box and send button of ModelCalCommentDialog to their views, and later
 * detaches them. The one-argument constructor searches the dialog window's decor view, and the
 * two-argument one searches any root it is given. Each lookup casts to the field's type and fails,
 * naming the quoted field, if the id is missing or the view has another type.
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

public class ModelCalCommentDialog_ViewBinding implements Unbinder {
  private ModelCalCommentDialog target;

  @UiThread
  public ModelCalCommentDialog_ViewBinding(ModelCalCommentDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModelCalCommentDialog_ViewBinding(ModelCalCommentDialog target, View source) {
    this.target = target;

    target.editCommentariesContent = Utils.findRequiredViewAsType(source, R.id.edit_commentaries_content, "field 'editCommentariesContent'", EditText.class);
    target.tvCommentariesSend = Utils.findRequiredViewAsType(source, R.id.tv_commentaries_send, "field 'tvCommentariesSend'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModelCalCommentDialog target = this.target;
    // Target is set to null on the first unbind, so a second call throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editCommentariesContent = null;
    target.tvCommentariesSend = null;
  }
}
