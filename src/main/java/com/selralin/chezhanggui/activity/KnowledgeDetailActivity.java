/*
 * Shows one knowledge article, fetched by the ID in the launching intent, and lets the user
 * comment, browse comments, share, toggle the favourite star, and open the applicable-model and
 * complete-product dialogs. onCreate reads the ID, sets up the layout and WebView, and registers
 * on EventBus. initView wires the click listeners and starts getHttpData, whose success stores
 * articleInfo through setData. articleInfo is the shared state: performClick ignores every click
 * until it is set, the favourite callbacks update its isfav, and onActivityResult syncs the count
 * and favourite state back from the comment list. Each click passes through handleSingleClick
 * before performClick, and the EventBus registration made in onCreate is removed in onDestroy.
 */
package com.selralin.chezhanggui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.selralin.chezhanggui.entity.ApplyModelsVo;
import com.selralin.chezhanggui.entity.ArticleInfo;
import com.selralin.chezhanggui.eventbus.CommentariesRefreshEventBus;
import com.selralin.chezhanggui.eventbus.RefreshCarmaintainSeeEventBus;
import com.selralin.chezhanggui.net.EasyHttp;
import com.selralin.chezhanggui.net.ResultBean;
import com.selralin.chezhanggui.utils.BaseUIListener;
import com.selralin.chezhanggui.utils.DateUtils;
import com.selralin.chezhanggui.utils.SingleClickAspect;
import com.selralin.chezhanggui.utils.ToastUtil;
import com.selralin.chezhanggui.view.dialog.ApplicableModelsDialog;
import com.selralin.chezhanggui.view.dialog.CompleteProductsDialog;
import com.selralin.chezhanggui.view.dialog.LoadingDialog;
import com.selralin.chezhanggui.view.dialog.PublishCommentariesDialog;
import com.selralin.chezhanggui.view.dialog.ShareDialog;
import com.tencent.tauth.Tencent;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 知识详情
 */

public class KnowledgeDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The view fields below are assigned by KnowledgeDetailActivity_ViewBinding from these
     * resource ids, and set back to null by its unbind.
     */
    @BindView(R.id.tv_knowledge_title)
    TextView tvKnowledgeTitle;
    @BindView(R.id.tv_date)
    TextView tvDate;
    /**
     * Despite its name this is a WebView; setData loads the article body into it, either as inline
     * HTML or from a URL.
     */
    @BindView(R.id.tv_content)
    WebView tvContent;
    @BindView(R.id.image_show_pic)
    ImageView imageShowPic;
    @BindView(R.id.layout_comment_content)
    LinearLayout layoutCommentContent;
    @BindView(R.id.tv_knowledge_number)
    TextView tvKnowledgeNumber;
    @BindView(R.id.layout_seet_comment_content)
    LinearLayout layoutSeetCommentContent;
    @BindView(R.id.image_essay_share)
    ImageView imageEssayShare;
    @BindView(R.id.image_enshrine)
    ImageView imageEnshrine;
    @BindView(R.id.ll_article_applicable_models)
    LinearLayout mLlArticleApplicableModels;
    @BindView(R.id.ll_complete_products)
    LinearLayout mLlCompleteProducts;

    /**
     * Stays 0 when the intent carries no "artId" extra, and that 0 is then sent to the server as
     * "0".
     */
    private long artID;// 模块文章ID
    /**
     * Null until the first fetch succeeds; performClick returns early while it is null, and the
     * favourite calls change its isfav in place.
     */
    @Nullable
    private ArticleInfo articleInfo;

    /**
     * Request code for the comment list screen; onActivityResult only syncs the count and
     * favourite state for this value.
     */
    private static final int RequestCode = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        artID = getIntent().getLongExtra("artId", 0);
        setContentViewWithDefaultTitle(R.layout.activity_knowledge_detail, "知识详情");
        // Both rows are made visible here in code, whatever visibility the layout gives them.
        mLlArticleApplicableModels.setVisibility(View.VISIBLE);
        mLlCompleteProducts.setVisibility(View.VISIBLE);
        // These WebView settings apply to both branches in setData; only the zoom settings differ
        // between them.
        tvContent.getSettings().setJavaScriptEnabled(true);
        tvContent.getSettings().setUseWideViewPort(true);
        tvContent.getSettings().setLoadWithOverviewMode(true);
        // Delivers CommentariesRefreshEventBus posts to onEvent; onDestroy unregisters, so the two
        // calls must stay paired.
        EventBus.getDefault().register(this);
    }

    //评论刷新
    public void onEvent(CommentariesRefreshEventBus event) {
        // Shows one more than the count currently on the label without changing
        // articleInfo.commentcount. With a label of 5 it reads 6 afterwards.
        if (null != articleInfo) {
            tvKnowledgeNumber.setText(String.valueOf(Long.parseLong(tvKnowledgeNumber.getText().toString().trim()) + 1));
        }
    }

    @Override
    protected void initView() {
        // Registers this activity for seven views; all of their clicks go through onClick and the
        // single-click check.
        setOnClickListeners(this, layoutCommentContent, tvKnowledgeNumber, layoutSeetCommentContent, imageEssayShare, imageEnshrine, mLlArticleApplicableModels, mLlCompleteProducts);
        // Starts the fetch after the listeners are set; until it succeeds, clicks on these views
        // do nothing because articleInfo is null.
        getHttpData();
    }

    /**
     * Posts the article ID and the user token, and keeps a loading dialog up until either callback
     * runs.
     */
    private void getHttpData() {
        LoadingDialog.showLoadingDialog(mContext);
        Map<String, String> params = new HashMap<>();
        params.put("artId", String.valueOf(artID));
        params.put("token", AppConfig.userVo.token);
        EasyHttp.doPost(mContext, ServerURL.DISCOVERY_GET_ARTICLE_INFO, params, null, ArticleInfo.class, false, new EasyHttp.OnEasyHttpDoneListener<ArticleInfo>() {
            @Override
            public void onEasyHttpSuccess(ResultBean<ArticleInfo> articleInfoResultBean) {
                // Fills the views before dismissing the dialog, so the user does not see
                // half-filled content.
                setData(articleInfoResultBean.data);
                LoadingDialog.dismissLoadingDialog();
            }

            @Override
            public void onEasyHttpFailure(int errCode, String errMessage) {
                LoadingDialog.dismissLoadingDialog();
                ToastUtil.showToastDefault(mContext, errMessage);
                // Closes the screen on failure because it has no article to show.
                finish();
            }
        });
    }

    /**
     * Stores the article for the click handlers, then fills the title, the date, the comment
     * count, the body and the star.
     */
    private void setData(ArticleInfo articleInfo) {
        this.articleInfo = articleInfo;
        tvKnowledgeTitle.setText(articleInfo.articletitle);
        tvDate.setText(DateUtils.getYMD(articleInfo.billdate));
        tvKnowledgeNumber.setText(String.valueOf(articleInfo.commentcount));
        // An empty or null sourceUrl means the body is inline HTML: a viewport meta tag and a rule
        // capping images, tables and videos at 100% width keep them inside the screen, and zoom is
        // off. Otherwise the relative sourceUrl is appended to the server base and loaded, with
        // pinch zoom but no on-screen zoom buttons.
        if (TextUtils.isEmpty(articleInfo.sourceUrl)) {
            tvContent.loadDataWithBaseURL(null, "<head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0,user-scalable=no\"/><style type=\"text/css\">" +
                    "img,table,video{ max-width: 100% !important;  }</style></head>" + articleInfo.articleinfo, "text/html", "UTF-8", null);
            tvContent.getSettings().setSupportZoom(false);
        } else {
            tvContent.loadUrl(ServerURL.SERVER_API_URL + articleInfo.sourceUrl);
            tvContent.getSettings().setSupportZoom(true);
            tvContent.getSettings().setBuiltInZoomControls(true);
            tvContent.getSettings().setDisplayZoomControls(false);
        }
        // Only isfav == 1 selects the star; 0 or any other value leaves it unselected.
        if (articleInfo.isfav == 1) {
            imageEnshrine.setSelected(true);
        } else {
            imageEnshrine.setSelected(false);
        }
    }

    /**
     * Builds a join point holding this activity and v, then passes it with the SingleClickAspect
     * instance to handleSingleClick; the work for each view happens in performClick.
     */
    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
        handleSingleClick(this, v, joinPoint, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Static description of the onClick signature, created once in the static initializer before
     * any instance exists.
     */
    private static JoinPoint.StaticPart onClickJoinPoint = null;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("KnowledgeDetailActivity.java", KnowledgeDetailActivity.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.selralin.chezhanggui.activity.KnowledgeDetailActivity", "android.view.View", "v", "", "void"), 149);
    }

    // Ignores repeated fast clicks on the same view before running the click handler
    private static final void handleSingleClick(final KnowledgeDetailActivity ajc$this, View v, JoinPoint ajc$thisJoinPoint, SingleClickAspect ajc$aspectInstance, ProceedingJoinPoint proceedingJoinPoint) {
        // Takes the first View argument of the join point; for onClick that is v itself.
        View view = null;
        int len = proceedingJoinPoint.getArgs().length;
        for (int i = 0; i < len; i++) {
            if (proceedingJoinPoint.getArgs()[i] instanceof View) {
                view = (View) proceedingJoinPoint.getArgs()[i];
                break;
            }
        }

        if (view != null) {
            // The click runs when the aspect's isDoubleClick flag is set or
            // isFastDoubleClick(view) returns false, and the flag is cleared afterwards; otherwise
            // the click is dropped.
            if (SingleClickAspect.ajc$inlineAccessFieldGet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(ajc$aspectInstance) || !SingleClickAspect.ajc$inlineAccessMethod$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isFastDoubleClick(view)) {
                performClick(ajc$this, v, proceedingJoinPoint);
                SingleClickAspect.ajc$inlineAccessFieldSet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(ajc$aspectInstance,
                        false);
                return;
            }
        } else {
            // Without a View argument the click always runs, and the flag is still cleared.
            performClick(ajc$this, v, proceedingJoinPoint);
            SingleClickAspect.ajc$inlineAccessFieldSet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(ajc$aspectInstance,
                    false);
        }
    }

    private static final void performClick(final KnowledgeDetailActivity ajc$this, View v, JoinPoint joinPoint) {
        // Ignores every click until setData has stored an article.
        if (null == ajc$this.articleInfo) {
            return;
        }
        switch (v.getId()) {
            case R.id.layout_comment_content:   // 评论
                // Commenting, viewing comments, sharing and the favourite star need a login and
                // open LoginActivity otherwise; the two dialog rows below do not check login.
                if (AppConfig.isLogin) {
                    new PublishCommentariesDialog(ajc$this.mContext, ajc$this.articleInfo.billid).show();
                } else {
                    ajc$this.openActivity(LoginActivity.class);
                }
                break;
            case R.id.layout_seet_comment_content:  // 查看跟多评论
                if (AppConfig.isLogin) {
                    // Passes the article and the current count label; the list screen reports back
                    // through onActivityResult with RequestCode.
                    Intent intent = new Intent(ajc$this.mContext, ReviewListActivity.class);
                    intent.putExtra("articleInfo", ajc$this.articleInfo);
                    intent.putExtra("KnowledgeNumber", ajc$this.tvKnowledgeNumber.getText().toString().trim());
                    ajc$this.startActivityForResult(intent, RequestCode);
                } else {
                    ajc$this.openActivity(LoginActivity.class);
                }
                break;
            case R.id.image_essay_share: // 分享
                if (AppConfig.isLogin) {
                    // The share link is built from the article's billid.
                    String url = "http://share.example/article.page?artId=" + ajc$this.articleInfo.billid;
                    if (TextUtils.isEmpty(url)) {
                        new ShareDialog(ajc$this).show();
                    } else {
                        new ShareDialog(ajc$this, url).show();
                    }
                } else {
                    ajc$this.openActivity(LoginActivity.class);
                }
                break;
            case R.id.image_enshrine:   // 收藏
                if (AppConfig.isLogin) {
                    // isfav 0 adds a favourite; any other value cancels it.
                    if (ajc$this.articleInfo.isfav == 0) {
                        ajc$this.setFavourites(ajc$this.articleInfo);
                    } else {
                        ajc$this.cancelFavourites(ajc$this.articleInfo);
                    }

                } else {
                    ajc$this.openActivity(LoginActivity.class);
                }
                break;
            case R.id.ll_article_applicable_models:
                ajc$this.getApplicationModels(ajc$this.articleInfo);
                break;
            case R.id.ll_complete_products:
                new CompleteProductsDialog(ajc$this.mContext, ajc$this.articleInfo.billid).show();
                break;
            default:
                break;
        }
    }

    /**
     * Asks for applicable car models with type "1" and the article ID; the dialog opens only when
     * data is non-null, and a failure shows a toast but keeps the screen open.
     */
    private void getApplicationModels(ArticleInfo articleInfo) {
        Map<String, String> params = new HashMap<>();
        params.put("type", "1");
        params.put("articleID", String.valueOf(articleInfo.billid));
        LoadingDialog.showLoadingDialog(mContext);
        EasyHttp.doPost(mContext, ServerURL.ARTICLE_GETOECAR_TYPE, params, null, ApplyModelsVo.class, true, new EasyHttp.OnEasyHttpDoneListener<List<ApplyModelsVo>>() {
            @Override
            public void onEasyHttpSuccess(ResultBean<List<ApplyModelsVo>> list) {
                if (null != list.data) {
                    new ApplicableModelsDialog(mContext, list.data).show();
                }
                LoadingDialog.dismissLoadingDialog();
            }

            @Override
            public void onEasyHttpFailure(int errCode, String errMessage) {
                LoadingDialog.dismissLoadingDialog();
                ToastUtil.showToastDefault(mContext, errMessage);
            }
        });
    }

    /**
     * 知识详情添加收藏
     */
    private void setFavourites(final ArticleInfo articleInfo) {
        // No loading dialog here; on failure isfav and the star stay as they were, and a fixed
        // message replaces an empty error text.
        Map<String, String> params = new HashMap<>();
        params.put("token", AppConfig.userVo.token);
        params.put("artId", String.valueOf(articleInfo.billid));
        EasyHttp.doPost(mContext, ServerURL.DISCOVERY_ADDFAULT_FAVOURITES, params, null, null, true, new EasyHttp.OnEasyHttpDoneListener<Object>() {
            @Override
            public void onEasyHttpSuccess(ResultBean<Object> object) {
                ToastUtil.showToastDefault(mContext, "收藏成功");
                // Changes the same object held in this.articleInfo, so the next star click sends
                // the cancel request.
                articleInfo.isfav = 1;
                imageEnshrine.setSelected(true);
                //维保的动态消息
                EventBus.getDefault().post(new RefreshCarmaintainSeeEventBus());
            }

            @Override
            public void onEasyHttpFailure(int errCode, String errMessage) {
                if (TextUtils.isEmpty(errMessage)) {
                    ToastUtil.showToastDefault(mContext, "没有捕获到错误信息");
                } else {
                    ToastUtil.showToastDefault(mContext, errMessage);
                }
            }
        });
    }

    /**
     * 取消知识详情的收藏
     */
    private void cancelFavourites(final ArticleInfo articleInfo) {
        // Mirror of setFavourites: on success isfav becomes 0 and the star is cleared; on failure
        // nothing changes.
        Map<String, String> params = new HashMap<>();
        params.put("token", AppConfig.userVo.token);
        params.put("artId", String.valueOf(articleInfo.billid));
        EasyHttp.doPost(mContext, ServerURL.DISCOVERY_CANCEL_FAULT_FAVOURITES, params, null, null, true, new EasyHttp.OnEasyHttpDoneListener<Object>() {
            @Override
            public void onEasyHttpSuccess(ResultBean<Object> object) {
                ToastUtil.showToastDefault(mContext, "取消收藏成功");
                // Updating the shared object makes the next star click add the favourite again.
                articleInfo.isfav = 0;
                imageEnshrine.setSelected(false);
                //维保的动态消息
                EventBus.getDefault().post(new RefreshCarmaintainSeeEventBus());
            }

            @Override
            public void onEasyHttpFailure(int errCode, String errMessage) {
                if (TextUtils.isEmpty(errMessage)) {
                    ToastUtil.showToastDefault(mContext, "没有捕获到错误信息");
                } else {
                    ToastUtil.showToastDefault(mContext, errMessage);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops onEvent deliveries once the activity is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 1 syncs, and data is then read without a null check. An empty
        // "commentcount" leaves the label unchanged, and a missing "isfav" falls back to the
        // current value.
        if (requestCode == RequestCode) {
            if (resultCode == 1) {
                String KnowledgeNumber = data.getStringExtra("commentcount");
                if (!TextUtils.isEmpty(KnowledgeNumber)) {
                    tvKnowledgeNumber.setText(KnowledgeNumber);
                }
                if (null != articleInfo) {
                    articleInfo.isfav = data.getIntExtra("isfav", articleInfo.isfav);
                    imageEnshrine.setSelected(articleInfo.isfav == 1);
                }
            }
        } else if (requestCode == 10103) {
            // Result coming back from the Tencent SDK
            Tencent.onActivityResultData(requestCode, resultCode, data, new BaseUIListener(this));
        }
    }
}
