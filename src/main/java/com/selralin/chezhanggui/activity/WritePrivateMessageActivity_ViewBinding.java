/*
 * Binds the three message-form views from the activity's layout into its fields and clears them
 * again on unbind. The one-argument constructor searches from the window's decor view, and each
 * lookup is required, so a layout missing one of the ids fails at bind time. unbind nulls the
 * fields so the views are not held after teardown.
 */
package com.selralin.chezhanggui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selralin.chezhanggui.R;

public class WritePrivateMessageActivity_ViewBinding implements Unbinder {
  private WritePrivateMessageActivity target;

  @UiThread
  public WritePrivateMessageActivity_ViewBinding(WritePrivateMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WritePrivateMessageActivity_ViewBinding(WritePrivateMessageActivity target, View source) {
    this.target = target;

    target.edtTitle = Utils.findRequiredViewAsType(source, R.id.edt_title, "field 'edtTitle'", EditText.class);
    target.tvGetMessageAccount = Utils.findRequiredViewAsType(source, R.id.tv_get_message_account, "field 'tvGetMessageAccount'", TextView.class);
    target.edtContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'edtContent'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WritePrivateMessageActivity target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtTitle = null;
    target.tvGetMessageAccount = null;
    target.edtContent = null;
  }
}
