/*
 * Binds each evaluation into a row: a rounded avatar loaded through the application-wide image
 * loader, the member code, comment text and date, up to five photo slots, and an optional
 * follow-up block. Each photo slot is handled on its own, shown only when its field is non-empty.
 * The follow-up block is shown only when addInfo is non-null. Every optional view is set to
 * VISIBLE or GONE on each bind, so recycled rows don't keep stale content.
 */
package com.selralin.chezhanggui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.selralin.chezhanggui.BaseApplication;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.ServerURL;
import com.selralin.chezhanggui.adapter.baseadapter.CommonAdapter4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.CommonHolder4RecyclerView;
import com.selralin.chezhanggui.entity.EvaluateInfo;
import com.selralin.chezhanggui.utils.DisplayUtils;

import java.util.List;

/**
 * 品论详情适配器
 *
 */
public class MoreCommentAdapter extends CommonAdapter4RecyclerView<EvaluateInfo> {
	public MoreCommentAdapter(Context context, List<EvaluateInfo> mData, int itemLayoutId) {
		super(context, mData, itemLayoutId);
	}

	@Override
	public void convert(CommonHolder4RecyclerView holder, EvaluateInfo evaluateInfo) {
		ImageView ivHead = (ImageView) holder.getView(R.id.iv_shop_user_photo);
		// The radius is 15dp converted to pixels for the current screen, for example 30px at a
		// density of 2. The display options are rebuilt on every bind.
		int radius = DisplayUtils.dp2px(15.0F, mContext);
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.displayer(new RoundedBitmapDisplayer(radius))
				.build();
		// Only the avatar goes through BaseApplication.imageLoader with the rounded displayer; the
		// photos below use the holder's plain image setter.
		BaseApplication.imageLoader.displayImage(ServerURL.SHOW_PHOTO_TWO+evaluateInfo.avatarPicture,ivHead,options);
		holder.setTextViewText(R.id.tv_shop_user_name,evaluateInfo.memberCode);
		holder.setTextViewText(R.id.tv_shop_comment_content,evaluateInfo.commentInfo);
		holder.setTextViewText(R.id.tv_shop_comment_date,evaluateInfo.commentDate);
		// TextUtils.isEmpty treats null and "" alike, so either one hides the slot. GONE collapses
		// the space: with only image1 and image3 set, the two shown photos sit next to each other.
		if(TextUtils.isEmpty(evaluateInfo.image1)){
			holder.setViewVisibility(R.id.iv_more_comment_item_picture1,View.GONE);
		}else{
			holder.setViewVisibility(R.id.iv_more_comment_item_picture1,View.VISIBLE);
			holder.setImageViewImage(R.id.iv_more_comment_item_picture1,ServerURL.SHOW_PHOTO_TWO+evaluateInfo.image1);
		}
		if(TextUtils.isEmpty(evaluateInfo.image2)){
			holder.setViewVisibility(R.id.iv_more_comment_item_picture2,View.GONE);
		}else{
			holder.setViewVisibility(R.id.iv_more_comment_item_picture2,View.VISIBLE);
			holder.setImageViewImage(R.id.iv_more_comment_item_picture2,ServerURL.SHOW_PHOTO_TWO+evaluateInfo.image2);
		}
		if(TextUtils.isEmpty(evaluateInfo.image3)){
			holder.setViewVisibility(R.id.iv_more_comment_item_picture3,View.GONE);
		}else{
			holder.setViewVisibility(R.id.iv_more_comment_item_picture3,View.VISIBLE);
			holder.setImageViewImage(R.id.iv_more_comment_item_picture3,ServerURL.SHOW_PHOTO_TWO+evaluateInfo.image3);
		}
		if(TextUtils.isEmpty(evaluateInfo.image4)){
			holder.setViewVisibility(R.id.iv_more_comment_item_picture4,View.GONE);
		}else{
			holder.setViewVisibility(R.id.iv_more_comment_item_picture4,View.VISIBLE);
			holder.setImageViewImage(R.id.iv_more_comment_item_picture4,ServerURL.SHOW_PHOTO_TWO+evaluateInfo.image4);
		}
		if(TextUtils.isEmpty(evaluateInfo.image5)){
			holder.setViewVisibility(R.id.iv_more_comment_item_picture5,View.GONE);
		}else{
			holder.setViewVisibility(R.id.iv_more_comment_item_picture5,View.VISIBLE);
			holder.setImageViewImage(R.id.iv_more_comment_item_picture5,ServerURL.SHOW_PHOTO_TWO+evaluateInfo.image5);
		}
		// Checks only addInfo for null; its commentTime and commentInfo are shown as they are,
		// with "追加" appended to the time.
		if(evaluateInfo.addInfo!=null){
			holder.setViewVisibility(R.id.tv_more_comment_item_addDate,View.VISIBLE);
			holder.setViewVisibility(R.id.tv_more_comment_item_addContent,View.VISIBLE);
			holder.setTextViewText(R.id.tv_more_comment_item_addDate,evaluateInfo.addInfo.commentTime+"追加");
			holder.setTextViewText(R.id.tv_more_comment_item_addContent,evaluateInfo.addInfo.commentInfo);
		}else{
			holder.setViewVisibility(R.id.tv_more_comment_item_addDate,View.GONE);
			holder.setViewVisibility(R.id.tv_more_comment_item_addContent,View.GONE);
		}
	}
}
