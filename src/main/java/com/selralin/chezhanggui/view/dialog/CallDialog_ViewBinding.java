/*
 * Fills CallDialog's background layout and number text fields from a root view and clears them
 * again in unbind. This binding attaches no click listener, because CallDialog registers its own
 * clicks in initView.
 */
package com.selralin.chezhanggui.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selralin.chezhanggui.R;

public class CallDialog_ViewBinding implements Unbinder {
  private CallDialog target;

  @UiThread
  public CallDialog_ViewBinding(CallDialog target) {
    // Defaults the root to the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CallDialog_ViewBinding(CallDialog target, View source) {
    this.target = target;

    target.mLlDismiss = Utils.findRequiredViewAsType(source, R.id.ll_call_dialog_bg, "field 'mLlDismiss'", LinearLayout.class);
    target.mTvCall = Utils.findRequiredViewAsType(source, R.id.tv_call, "field 'mTvCall'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CallDialog target = this.target;
    // Each binding may be cleared only once; a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlDismiss = null;
    target.mTvCall = null;
  }
}
