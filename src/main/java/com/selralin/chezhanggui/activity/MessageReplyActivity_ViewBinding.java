/*
 * Attaches the title and content edit fields of the reply screen and detaches them on unbind. Both
 * lookups are required, so a layout lacking either id fails when the binding is built. After
 * unbind the fields are null and a second unbind throws.
 */
package com.selralin.chezhanggui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selralin.chezhanggui.R;

public class MessageReplyActivity_ViewBinding implements Unbinder {
  private MessageReplyActivity target;

  @UiThread
  public MessageReplyActivity_ViewBinding(MessageReplyActivity target) {
    // Defaults the lookup root to the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageReplyActivity_ViewBinding(MessageReplyActivity target, View source) {
    this.target = target;

    target.edtTitle = Utils.findRequiredViewAsType(source, R.id.edt_title, "field 'edtTitle'", EditText.class);
    target.edtContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'edtContent'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageReplyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtTitle = null;
    target.edtContent = null;
  }
}
