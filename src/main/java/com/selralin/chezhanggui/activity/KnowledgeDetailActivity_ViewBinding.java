/*
 * Assigns each view field of KnowledgeDetailActivity by looking up its resource id under a source
 * view, and sets all of them back to null on unbind.
 */
package com.selralin.chezhanggui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selralin.chezhanggui.R;

public class KnowledgeDetailActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which makes a second unbind throw.
   */
  private KnowledgeDetailActivity target;

  @UiThread
  public KnowledgeDetailActivity_ViewBinding(KnowledgeDetailActivity target) {
    // Uses the window's decor view as the source, so the ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KnowledgeDetailActivity_ViewBinding(KnowledgeDetailActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing from the layout or the view has the wrong type; the
    // quoted field name goes into that error message.
    target.tvKnowledgeTitle = Utils.findRequiredViewAsType(source, R.id.tv_knowledge_title, "field 'tvKnowledgeTitle'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", WebView.class);
    target.imageShowPic = Utils.findRequiredViewAsType(source, R.id.image_show_pic, "field 'imageShowPic'", ImageView.class);
    target.layoutCommentContent = Utils.findRequiredViewAsType(source, R.id.layout_comment_content, "field 'layoutCommentContent'", LinearLayout.class);
    target.tvKnowledgeNumber = Utils.findRequiredViewAsType(source, R.id.tv_knowledge_number, "field 'tvKnowledgeNumber'", TextView.class);
    target.layoutSeetCommentContent = Utils.findRequiredViewAsType(source, R.id.layout_seet_comment_content, "field 'layoutSeetCommentContent'", LinearLayout.class);
    target.imageEssayShare = Utils.findRequiredViewAsType(source, R.id.image_essay_share, "field 'imageEssayShare'", ImageView.class);
    target.imageEnshrine = Utils.findRequiredViewAsType(source, R.id.image_enshrine, "field 'imageEnshrine'", ImageView.class);
    target.mLlArticleApplicableModels = Utils.findRequiredViewAsType(source, R.id.ll_article_applicable_models, "field 'mLlArticleApplicableModels'", LinearLayout.class);
    target.mLlCompleteProducts = Utils.findRequiredViewAsType(source, R.id.ll_complete_products, "field 'mLlCompleteProducts'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KnowledgeDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are, so any later call to unbind hits the guard above.
    this.target = null;

    target.tvKnowledgeTitle = null;
    target.tvDate = null;
    target.tvContent = null;
    target.imageShowPic = null;
    target.layoutCommentContent = null;
    target.tvKnowledgeNumber = null;
    target.layoutSeetCommentContent = null;
    target.imageEssayShare = null;
    target.imageEnshrine = null;
    target.mLlArticleApplicableModels = null;
    target.mLlCompleteProducts = null;
  }
}
