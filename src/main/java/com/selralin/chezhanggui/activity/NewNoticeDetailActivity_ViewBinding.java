/*
 * Binds the nine views that NewNoticeDetailActivity reads onto its fields, and clears them on
 * unbind(). The one-argument constructor searches the window decor view, so the content layout
 * must already be set. Any missing id or wrong view class makes construction fail.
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

public class NewNoticeDetailActivity_ViewBinding implements Unbinder {
	private NewNoticeDetailActivity target;
	
	@UiThread
	public NewNoticeDetailActivity_ViewBinding(NewNoticeDetailActivity target) {
		this(target, target.getWindow().getDecorView());
	}
	
	@UiThread
	public NewNoticeDetailActivity_ViewBinding(NewNoticeDetailActivity target, View source) {
		// Kept so unbind() knows which activity's fields to clear.
		this.target = target;
		
		target.tvKnowledgeNumber = Utils.findRequiredViewAsType(source, R.id.tv_knowledge_number, "field 'tvKnowledgeNumber'", TextView.class);
		target.tvKnowledgeTitle = Utils.findRequiredViewAsType(source, R.id.tv_knowledge_title, "field 'tvKnowledgeTitle'", TextView.class);
		target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
		// tv_content must be a WebView in the layout, because the activity loads the article body
		// into it.
		target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", WebView.class);
		target.imageShowPic = Utils.findRequiredViewAsType(source, R.id.image_show_pic, "field 'imageShowPic'", ImageView.class);
		target.layoutCommentContent = Utils.findRequiredViewAsType(source, R.id.layout_comment_content, "field 'layoutCommentContent'", LinearLayout.class);
		target.layoutSeetCommentContent = Utils.findRequiredViewAsType(source, R.id.layout_seet_comment_content, "field 'layoutSeetCommentContent'", LinearLayout.class);
		target.imageEssayShare = Utils.findRequiredViewAsType(source, R.id.image_essay_share, "field 'imageEssayShare'", ImageView.class);
		target.imageEnshrine = Utils.findRequiredViewAsType(source, R.id.image_enshrine, "field 'imageEnshrine'", ImageView.class);
	}
	
	@Override
	@CallSuper
	public void unbind() {
		NewNoticeDetailActivity target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		
		// Cleared before the fields, so a repeated unbind() hits the exception above.
		this.target = null;
		
		// Every field set in the constructor is nulled here, and both lists must change together
		// when a view is added.
		target.tvKnowledgeNumber = null;
		target.tvKnowledgeTitle = null;
		target.tvDate = null;
		target.tvContent = null;
		target.imageShowPic = null;
		target.layoutCommentContent = null;
		target.layoutSeetCommentContent = null;
		target.imageEssayShare = null;
		target.imageEnshrine = null;
	}
}
