/*
 * Binds the comment screen's five annotated views by id to its fields and sets them to null on
 * unbind. It sets no listeners, because the activity registers its own click handlers in initView.
 */
package com.selralin.chezhanggui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selralin.chezhanggui.R;

public class ModelCarCommentActivity_ViewBinding implements Unbinder {
  private ModelCarCommentActivity target;

  @UiThread
  public ModelCarCommentActivity_ViewBinding(ModelCarCommentActivity target) {
    // Searches from the window's decor view, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModelCarCommentActivity_ViewBinding(ModelCarCommentActivity target, View source) {
    this.target = target;

    // Each lookup throws if the view is missing or has the wrong type, and the message names the
    // field.
    target.tvKnowledgeTitle = Utils.findRequiredViewAsType(source, R.id.tv_knowledge_title, "field 'tvKnowledgeTitle'", TextView.class);
    target.myCommentList = Utils.findRequiredViewAsType(source, R.id.my_comment_list, "field 'myCommentList'", RecyclerView.class);
    target.layoutCommentContent = Utils.findRequiredViewAsType(source, R.id.layout_comment_content, "field 'layoutCommentContent'", LinearLayout.class);
    target.layoutSeetCommentContent = Utils.findRequiredViewAsType(source, R.id.layout_seet_comment_content, "field 'layoutSeetCommentContent'", LinearLayout.class);
    target.tvNewsNumber = Utils.findRequiredViewAsType(source, R.id.tv_news_number, "field 'tvNewsNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModelCarCommentActivity target = this.target;
    // A second unbind throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvKnowledgeTitle = null;
    target.myCommentList = null;
    target.layoutCommentContent = null;
    target.layoutSeetCommentContent = null;
    target.tvNewsNumber = null;
  }
}
