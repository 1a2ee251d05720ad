/*
 * Shows one article passed in the Intent under "ArticleInfo": its title, date, comment count, and
 * a WebView body that is either inline HTML or a server page. The comment, view-comments, share
 * and favourite buttons all require login, and otherwise open LoginActivity. articleInfo.isfav and
 * the enshrine icon's selected state are kept in step by onCreate, the add and cancel requests,
 * and the review list's result. Favourite changes are broadcast as RefreshCarmaintainSeeEventBus.
 * From onCreate until onDestroy, each CommentariesRefreshEventBus event adds one to the shown
 * comment count.
 */
package com.selralin.chezhanggui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.selralin.chezhanggui.AppConfig;
import com.selralin.chezhanggui.BaseActivity;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.ServerURL;
import com.selralin.chezhanggui.activity.login.LoginActivity;
import com.selralin.chezhanggui.entity.ArticleInfo;
import com.selralin.chezhanggui.eventbus.CommentariesRefreshEventBus;
import com.selralin.chezhanggui.eventbus.RefreshCarmaintainSeeEventBus;
import com.selralin.chezhanggui.net.EasyHttp;
import com.selralin.chezhanggui.net.ResultBean;
import com.selralin.chezhanggui.utils.BaseUIListener;
import com.selralin.chezhanggui.utils.DateUtils;
import com.selralin.chezhanggui.utils.ToastUtil;
import com.selralin.chezhanggui.view.dialog.PublishCommentariesDialog;
import com.selralin.chezhanggui.view.dialog.ShareDialog;
import com.tencent.tauth.Tencent;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

public class NewNoticeDetailActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Request code for ReviewListActivity. onActivityResult matches on it to pick up the updated
	 * count and favourite flag.
	 */
	private final int RequestCode = 0;
	private ArticleInfo articleInfo;
	@BindView(R.id.tv_knowledge_number)
	TextView tvKnowledgeNumber;
	@BindView(R.id.layout_comment_content)
	LinearLayout layoutCommentContent;
	@BindView(R.id.layout_seet_comment_content)
	LinearLayout layoutSeetCommentContent;
	@BindView(R.id.image_essay_share)
	ImageView imageEssayShare;
	@BindView(R.id.tv_knowledge_title)
	TextView tvKnowledgeTitle;
	@BindView(R.id.tv_date)
	TextView tvDate;
	@BindView(R.id.tv_content)
	WebView tvContent;
	/**
	 * 动态分享图片显示框
	 */
	@BindView(R.id.image_show_pic)
	ImageView imageShowPic;
	@BindView(R.id.image_enshrine)
	ImageView imageEnshrine;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The article must be present, since its fields are read below without a null check. The
		// bound views are also used right after setContentViewWithDefaultTitle.
		articleInfo = (ArticleInfo) getIntent().getSerializableExtra("ArticleInfo");
		setContentViewWithDefaultTitle(R.layout.activity_knowledge_detail, "详情");
		imageShowPic.setVisibility(View.GONE);
		tvKnowledgeTitle.setText(articleInfo.articletitle);
		tvDate.setText(DateUtils.getYMD(articleInfo.billdate));
		tvContent.getSettings().setJavaScriptEnabled(true);
		// A wide viewport with overview mode makes the WebView start zoomed out to the page width.
		tvContent.getSettings().setUseWideViewPort(true);
		tvContent.getSettings().setLoadWithOverviewMode(true);
		// An article without sourceUrl carries its own HTML, which is wrapped in head so images,
		// tables and videos fit the width. Otherwise sourceUrl is appended to SERVER_API_URL and
		// loaded with pinch zoom but no on-screen zoom buttons.
		if(TextUtils.isEmpty(articleInfo.sourceUrl)) {
			tvContent.loadDataWithBaseURL(null, "<html>" + head + "<body>" + articleInfo.articleinfo + "</body></html>", "text/html", "UTF-8", null);
			tvContent.getSettings().setSupportZoom(false);// 禁用放大缩小
		}else {
			tvContent.loadUrl(ServerURL.SERVER_API_URL+articleInfo.sourceUrl);
			// 设置缩放
			tvContent.getSettings().setSupportZoom(true);
			// 设置出现缩放工具
			tvContent.getSettings().setBuiltInZoomControls(true);
			tvContent.getSettings().setDisplayZoomControls(false);
		}
		if (articleInfo.isfav == 1) {
			imageEnshrine.setSelected(true);
			EventBus.getDefault().post(new RefreshCarmaintainSeeEventBus());
		} else {
			imageEnshrine.setSelected(false);
		}
		//注册eventbus
		EventBus.getDefault().register(this);
	}
	
	/**
	 * EventBus delivers CommentariesRefreshEventBus to this onEvent method. Each event adds one to
	 * the shown count, e.g. "5" becomes "6", so the text must hold a plain integer.
	 */
	public void onEvent(CommentariesRefreshEventBus commentariesRefreshEventBus){
		int num = Integer.parseInt(tvKnowledgeNumber.getText().toString().trim());
		tvKnowledgeNumber.setText(""+(num+1));
	}
	
	@Override
	protected void initView() {
		// commentcount is shown as plain digits, so that onEvent and the review list can parse and
		// update it.
		if (articleInfo != null)
			tvKnowledgeNumber.setText("" + articleInfo.commentcount);
		setOnClickListeners(this, layoutCommentContent, layoutSeetCommentContent, imageEssayShare, imageEnshrine);
	}
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
			// 评论
			case R.id.layout_comment_content:
				if (AppConfig.isLogin)
					new PublishCommentariesDialog(mContext, articleInfo.billid).show();
				else openActivity(LoginActivity.class);
				break;
			// 查看评论
			case R.id.layout_seet_comment_content:
				if (AppConfig.isLogin) {
					Intent intent = new Intent(mContext, ReviewListActivity.class);
					intent.putExtra("articleInfo", articleInfo);
					// The current count goes along with the article, so the review list starts
					// from what is shown here.
					intent.putExtra("KnowledgeNumber", tvKnowledgeNumber.getText().toString().trim());
					startActivityForResult(intent, RequestCode);
				} else
					openActivity(LoginActivity.class);
				break;
			// 分享
			case R.id.image_essay_share:
				if (AppConfig.isLogin) {
					String shareUrl = "http://share.example/article.page?artId="+articleInfo.billid;
					if(TextUtils.isEmpty(shareUrl)) {
						new ShareDialog(NewNoticeDetailActivity.this).show();
					}else {
						new ShareDialog(NewNoticeDetailActivity.this, shareUrl).show();
					}
				} else
					openActivity(LoginActivity.class);
				break;
			case R.id.image_enshrine:
				if (AppConfig.isLogin) {
					// isfav 0 adds a favourite and any other value removes it. The icon changes
					// only after the server call succeeds.
					if (articleInfo.isfav == 0) {
						setFavourites();
					} else {
						cancelFavourites();
					}
				} else {
					openActivity(LoginActivity.class);
				}
				break;
		}
	}
	/**
	 * 拼接成完成的html文件
	 */
	String head = "<head>\n" +
      "\t\t<meta charset=\"UTF-8\">\n" +
      "\t\t<meta name=\"viewport\" content=\"width=device-width,user-scalable=no\" />\n" +
      "\t\t\n" +
      "\t\t\n" +
      "\t\t<style type=\"text/css\">\n" +
      "\t\t\timg,table,video{ width: 100% !important; height: auto !important; }\n" +
      "\t\t</style>\n" +
      "\t</head>";
	
	/**
	 * Posts the user's token and the article id. On success it sets isfav to 1, selects the icon
	 * and broadcasts the refresh event. It reads AppConfig.userVo.token and is reached from
	 * onClick only when AppConfig.isLogin is true.
	 */
	private void setFavourites() {
		Map<String, String> params = new HashMap<>();
		params.put("token", AppConfig.userVo.token);
		params.put("artId", String.valueOf(articleInfo.billid));
		EasyHttp.doPost(mContext, ServerURL.DISCOVERY_ADDFAULT_FAVOURITES, params, null, null, true, new EasyHttp.OnEasyHttpDoneListener<Object>() {
			@Override
			public void onEasyHttpSuccess(ResultBean<Object> resultBean) {
				ToastUtil.showToastDefault(mContext, "收藏成功");
				articleInfo.isfav = 1;
				imageEnshrine.setSelected(true);
				EventBus.getDefault().post(new RefreshCarmaintainSeeEventBus());
			}
			
			@Override
			public void onEasyHttpFailure(int code, String errorInfo) {
				// An empty server message is replaced by a generic notice, so a failure still
				// shows a toast.
				if (TextUtils.isEmpty(errorInfo)) {
					ToastUtil.showToastDefault(mContext, "没有捕获到错误信息");
				} else {
					ToastUtil.showToastDefault(mContext, errorInfo);
				}
			}
		});
	}
	
	/**
	 * Works like setFavourites but calls the cancel endpoint. On success isfav becomes 0 and the
	 * icon is deselected.
	 */
	private void cancelFavourites() {
		Map<String, String> params = new HashMap<>();
		params.put("token", AppConfig.userVo.token);
		params.put("artId", String.valueOf(articleInfo.billid));
		EasyHttp.doPost(mContext, ServerURL.DISCOVERY_CANCEL_FAULT_FAVOURITES, params, null, null, true, new EasyHttp.OnEasyHttpDoneListener<Object>() {
			@Override
			public void onEasyHttpSuccess(ResultBean<Object> resultBean) {
				ToastUtil.showToastDefault(mContext, "取消收藏成功");
				articleInfo.isfav = 0;
				imageEnshrine.setSelected(false);
				EventBus.getDefault().post(new RefreshCarmaintainSeeEventBus());
			}
			
			@Override
			public void onEasyHttpFailure(int code, String errorInfo) {
				if (TextUtils.isEmpty(errorInfo)) {
					ToastUtil.showToastDefault(mContext, "没有捕获到错误信息");
				} else {
					ToastUtil.showToastDefault(mContext, errorInfo);
				}
			}
		});
	}
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregisters so the event bus stops holding this finished activity.
		EventBus.getDefault().unregister(this);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == RequestCode) {
			// resultCode 1 is how the review list reports changes. An empty count keeps the
			// current text, and a missing isfav extra keeps the current value.
			if (resultCode == 1) {
				String Knowledg_number = data.getStringExtra("commentcount");
				if (!TextUtils.isEmpty(Knowledg_number))
					tvKnowledgeNumber.setText(Knowledg_number);
				articleInfo.isfav = data.getIntExtra("isfav", articleInfo.isfav);
				imageEnshrine.setSelected(articleInfo.isfav == 1);
			}
		}
		
		/**分享到Q Q 回调*/
		if (requestCode == 10103) {
			// Results for this request code are passed to Tencent.onActivityResultData, which
			// reports through a BaseUIListener.
			Tencent.onActivityResultData(requestCode, resultCode, data, new BaseUIListener(this));
		}
	}
}
