/*
 * Binds the single WebView field of ShopDetailWebDetailActivity from R.id.wv_content and clears it
 * on unbind. The lookup is required and typed, so a missing id, or a view there that is not a
 * WebView, throws at bind time. A second unbind throws because target is already null.
 */
package com.selralin.chezhanggui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selralin.chezhanggui.R;

public class ShopDetailWebDetailActivity_ViewBinding implements Unbinder {
  private ShopDetailWebDetailActivity target;

  @UiThread
  public ShopDetailWebDetailActivity_ViewBinding(ShopDetailWebDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopDetailWebDetailActivity_ViewBinding(ShopDetailWebDetailActivity target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv_content, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopDetailWebDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
