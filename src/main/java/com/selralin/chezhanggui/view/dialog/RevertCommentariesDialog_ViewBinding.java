/*
 * Binder that fills the dialog's two annotated view fields from its window's view tree and clears
 * them again on unbind.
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

public class RevertCommentariesDialog_ViewBinding implements Unbinder {
  private RevertCommentariesDialog target;

  @UiThread
  public RevertCommentariesDialog_ViewBinding(RevertCommentariesDialog target) {
    // Uses the dialog window's decor view as the root in which the ids are looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RevertCommentariesDialog_ViewBinding(RevertCommentariesDialog target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing from the layout or the view has another type, so the
    // layout and the annotated fields must stay in step.
    target.editCommentariesContent = Utils.findRequiredViewAsType(source, R.id.edit_commentaries_content, "field 'editCommentariesContent'", EditText.class);
    target.tvCommentariesSend = Utils.findRequiredViewAsType(source, R.id.tv_commentaries_send, "field 'tvCommentariesSend'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RevertCommentariesDialog target = this.target;
    // Unbinding is one-shot: a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editCommentariesContent = null;
    target.tvCommentariesSend = null;
  }
}
