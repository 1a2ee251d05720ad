/*
 * Binds SetAliasActivity's nickname field to the edt_user_alias view in its layout and clears it
 * again on unbind.
 */
package com.selralin.chezhanggui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selralin.chezhanggui.R;

public class SetAliasActivity_ViewBinding implements Unbinder {
  private SetAliasActivity target;

  @UiThread
  public SetAliasActivity_ViewBinding(SetAliasActivity target) {
    // Without an explicit root, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetAliasActivity_ViewBinding(SetAliasActivity target, View source) {
    this.target = target;

    target.edtUserAlias = Utils.findRequiredViewAsType(source, R.id.edt_user_alias, "field 'edtUserAlias'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetAliasActivity target = this.target;
    // A second unbind call throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtUserAlias = null;
  }
}
