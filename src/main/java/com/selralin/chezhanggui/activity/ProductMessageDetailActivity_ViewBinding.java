/*
 * Binds the four views ProductMessageDetailActivity uses (title and date text, the tvContent field
 * bound as a WebView, and the picture ImageView) by id and type. It searches from the window decor
 * view or a supplied root, and nulls all four on unbind. Each lookup is required, so a layout
 * without one of these ids fails at bind time.
 */
package com.selralin.chezhanggui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selralin.chezhanggui.R;

public class ProductMessageDetailActivity_ViewBinding implements Unbinder {
  private ProductMessageDetailActivity target;

  @UiThread
  public ProductMessageDetailActivity_ViewBinding(ProductMessageDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductMessageDetailActivity_ViewBinding(ProductMessageDetailActivity target,
      View source) {
    this.target = target;

    target.tvKnowledgeTitle = Utils.findRequiredViewAsType(source, R.id.tv_knowledge_title, "field 'tvKnowledgeTitle'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", WebView.class);
    target.imageShowPic = Utils.findRequiredViewAsType(source, R.id.image_show_pic, "field 'imageShowPic'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductMessageDetailActivity target = this.target;
    // Calling unbind a second time throws, because the target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvKnowledgeTitle = null;
    target.tvDate = null;
    target.tvContent = null;
    target.imageShowPic = null;
  }
}
