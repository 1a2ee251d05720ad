/*
 * Binds each @BindView field of ReviewListActivity to its view by id and clears the fields again
 * on unbind. The one-argument constructor searches the window's decor view, and the two-argument
 * one searches a given root view. A view that is missing or of another type makes
 * findRequiredViewAsType throw, so binding fails at once rather than leaving a null field.
 */
package com.selralin.chezhanggui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selralin.chezhanggui.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class ReviewListActivity_ViewBinding implements Unbinder {
  private ReviewListActivity target;

  @UiThread
  public ReviewListActivity_ViewBinding(ReviewListActivity target) {
    // Must run after the content view is set, or the decor view holds none of these ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReviewListActivity_ViewBinding(ReviewListActivity target, View source) {
    this.target = target;

    // The description string names the field in the error message when the lookup fails.
    target.tvKnowledgeTitle = Utils.findRequiredViewAsType(source, R.id.tv_knowledge_title, "field 'tvKnowledgeTitle'", TextView.class);
    target.myCommentList = Utils.findRequiredViewAsType(source, R.id.my_comment_list, "field 'myCommentList'", RecyclerView.class);
    target.layoutCommentContent = Utils.findRequiredViewAsType(source, R.id.layout_comment_content, "field 'layoutCommentContent'", LinearLayout.class);
    target.layoutSeetCommentContent = Utils.findRequiredViewAsType(source, R.id.layout_seet_comment_content, "field 'layoutSeetCommentContent'", LinearLayout.class);
    target.imageEssayShare = Utils.findRequiredViewAsType(source, R.id.image_essay_share, "field 'imageEssayShare'", ImageView.class);
    target.imageEnshrine = Utils.findRequiredViewAsType(source, R.id.image_enshrine, "field 'imageEnshrine'", ImageView.class);
    target.tvReview = Utils.findRequiredViewAsType(source, R.id.tv_review, "field 'tvReview'", TextView.class);
    target.ptrFresh = Utils.findRequiredViewAsType(source, R.id.ptr_fresh, "field 'ptrFresh'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReviewListActivity target = this.target;
    // A second unbind throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, callbacks that touch views must check for null, as ReviewListActivity does for
    // ptrFresh.
    target.tvKnowledgeTitle = null;
    target.myCommentList = null;
    target.layoutCommentContent = null;
    target.layoutSeetCommentContent = null;
    target.imageEssayShare = null;
    target.imageEnshrine = null;
    target.tvReview = null;
    target.ptrFresh = null;
  }
}
