/*
 * Shows the comments on one article as a paged list and fetches them from the server ten at a
 * time. Pull-to-refresh reloads page zero, and scrolling down asks for the next page. getHttpData
 * is the one fetch path, and pageNo is the cursor that refresh, load-more, the failure handler and
 * RefreshTableEvent all move. Logged-in users can post a comment, share the article or toggle its
 * favourite state; other users are sent to LoginActivity. When the activity finishes, the current
 * comment count and favourite flag go back to the caller as its result.
 */
package com.selralin.chezhanggui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.selralin.chezhanggui.AppConfig;
import com.selralin.chezhanggui.BaseActivity;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.ServerURL;
import com.selralin.chezhanggui.activity.login.LoginActivity;
import com.selralin.chezhanggui.adapter.RevieWListAdapter;
import com.selralin.chezhanggui.entity.ArticleInfo;
import com.selralin.chezhanggui.entity.ReviewListVo;
import com.selralin.chezhanggui.eventbus.CommentariesRefreshEventBus;
import com.selralin.chezhanggui.eventbus.RefreshCarmaintainSeeEventBus;
import com.selralin.chezhanggui.eventbus.RefreshTableEvent;
import com.selralin.chezhanggui.net.EasyHttp;
import com.selralin.chezhanggui.net.ResultBean;
import com.selralin.chezhanggui.utils.BaseUIListener;
import com.selralin.chezhanggui.utils.ToastUtil;
import com.selralin.chezhanggui.view.LoadMore;
import com.selralin.chezhanggui.view.dialog.LoadingDialog;
import com.selralin.chezhanggui.view.dialog.PublishCommentariesDialog;
import com.selralin.chezhanggui.view.dialog.ShareDialog;
import com.tencent.tauth.Tencent;

import de.greenrobot.event.EventBus;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.HashMap;
import java.util.Map;

public class ReviewListActivity extends BaseActivity implements
        View.OnClickListener, PtrHandler, LoadMore.OnLoadMoreListener {
    @BindView(R.id.tv_knowledge_title)
    TextView tvKnowledgeTitle;
    @BindView(R.id.my_comment_list)
    RecyclerView myCommentList;
    @BindView(R.id.layout_comment_content)
    LinearLayout layoutCommentContent;
    @BindView(R.id.layout_seet_comment_content)
    LinearLayout layoutSeetCommentContent;
    @BindView(R.id.image_essay_share)
    ImageView imageEssayShare;
    @BindView(R.id.image_enshrine)
    ImageView imageEnshrine;
    @BindView(R.id.tv_review)
    TextView tvReview;
    @BindView(R.id.ptr_fresh)
    PtrClassicFrameLayout ptrFresh;
    /**
     * Count shown in tvReview, kept as a string because it arrives as a String extra and is
     * returned from the tvReview text in finish.
     */
    private String commentNum;
    /**
     * Zero-based page index sent to the server; 0 replaces the list, and any higher value appends
     * to it.
     */
    private int pageNo = 0;
    private final int ReplyCode = 1;
    /**
     * Set from the "articleInfo" extra in initView; billid is the article id in every request, and
     * isfav is 1 when the article is favourited.
     */
    public static ArticleInfo articleInfo;
    LoadMore loadMore;
    private RevieWListAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_review_list, "文章点评");
        // Paired with unregister in onDestroy, so both onEvent methods receive posts only between
        // these two calls.
        EventBus.getDefault().register(this);

    }

    /**
     * Raises the stored count by one and shows it, e.g. "5" becomes "6". commentNum must
     * hold a decimal integer string, or parseInt throws.
     */
    public void onEvent(CommentariesRefreshEventBus event) {
        commentNum = (Integer.parseInt(commentNum) + 1) + "";
        tvReview.setText(commentNum);
    }

    public void onEvent(RefreshTableEvent event) {
        // Restarts from the first page and re-arms isfreshshow so this reload shows the loading
        // dialog.
        pageNo = 0;
        isfreshshow = true;
        getHttpData();
    }

    @Override
    protected void initView() {
        setOnClickListeners(this, layoutCommentContent, imageEssayShare, imageEnshrine
        );
        // Both extras must be present: a null articleInfo throws at the title line below, and a
        // null commentNum makes the parseInt in onEvent throw.
        articleInfo = (ArticleInfo) getIntent().getSerializableExtra("articleInfo");
        commentNum = getIntent().getStringExtra("KnowledgeNumber");
        ptrFresh.setPtrHandler(this);
        ptrFresh.setLastUpdateTimeRelateObject(this);
        loadMore = new LoadMore(myCommentList);
        loadMore.setOnLoadMoreListener(this);
        // LoadMore watches the list's scrolling and calls back onLoadMore through the listener set
        // above.
        myCommentList.setOnScrollListener(loadMore);
        tvReview.setText(commentNum);
        tvKnowledgeTitle.setText(articleInfo.articletitle);
        myCommentList.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new RevieWListAdapter(mContext, null, R.layout.revie_list_item);
        myCommentList.setAdapter(mAdapter);
        // isfreshshow starts true, so this first fetch shows the loading dialog.
        getHttpData();
        // Only the value 1 marks the star selected; otherwise the view keeps its layout state.
        if (articleInfo.isfav == 1) {
            imageEnshrine.setSelected(true);
        }
    }

    /**
     * One-shot flag: when it is true, getHttpData shows the loading dialog and clears it, so
     * pull-to-refresh and load-more do not show the dialog through this path.
     */
    boolean isfreshshow = true;

    private void getHttpData() {
        if (isfreshshow) {
            LoadingDialog.showLoadingDialog(mContext);
            isfreshshow = false;
        }
        Map<String, String> map = new HashMap<>();
        map.put("articleID", String.valueOf(articleInfo.billid));
        map.put("pageNo", pageNo + "");
        // The page size of 10 must match the threshold in the last-page check of the success
        // handler.
        map.put("pageSize", "10");
        map.put("token", AppConfig.userVo.token);
        EasyHttp.doPost(mContext, ServerURL.ARTICLE_GETCOMMENTLIST, map, null, ReviewListVo.class, false, new EasyHttp.OnEasyHttpDoneListener<ReviewListVo>() {
            @Override
            public void onEasyHttpSuccess(ResultBean<ReviewListVo> reviewListVoResultBean) {
                // A first-page result discards all earlier pages, so a refresh never leaves stale
                // rows below the new ones.
                if (pageNo == 0) {
                    mAdapter.mData.clear();
                    mAdapter.mData = reviewListVoResultBean.data.data;
                } else {
                    mAdapter.mData.addAll(reviewListVoResultBean.data.data);
                }
                mAdapter.notifyDataSetChanged();
                // ptrFresh becomes null when the view bindings are cleared, so a response that
                // arrives after that skips the refresh reset.
                if (ptrFresh != null) {
                    ptrFresh.refreshComplete();
                }
                // A short page ends paging: 7 items marks the last page, while exactly 10 keeps
                // load-more on, and the next request may then return 0 items and stop it.
                if (reviewListVoResultBean.data.data.size() == 0 || reviewListVoResultBean.data.data.size() < 10) {
                    loadMore.setIsLastPage(true);
                } else {
                    loadMore.setIsLastPage(false);
                }
                LoadingDialog.dismissLoadingDialog();
            }

            @Override
            public void onEasyHttpFailure(int i, String s) {
                // Undoes the increment made in onLoadMore so the next scroll retries the same
                // page, e.g. a failed page 3 sets pageNo back to 2; page 0 stays at 0.
                if (pageNo > 0) {
                    pageNo -= 1;
                }
                LoadingDialog.dismissLoadingDialog();
                ToastUtil.showToastDefault(mContext, s);
                ptrFresh.refreshComplete();
            }
        });
    }

    @Override
    public void finish() {
        // Runs on every finish call, so the caller always gets the latest count text and isfav
        // under result code 1.
        Intent intent = new Intent();
        intent.putExtra("commentcount", tvReview.getText().toString().trim());
        intent.putExtra("isfav", articleInfo.isfav);
        setResult(ReplyCode, intent);
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    // Fast repeated clicks are filtered out by SingleClickAspect, which is woven around this method.
    @Override
    public void onClick(View v) {
        // Each action needs a logged-in user; otherwise only LoginActivity is opened.
        switch (v.getId()) {
            case R.id.layout_comment_content: {   //发表点评
                if (AppConfig.isLogin) {
                    new PublishCommentariesDialog(mContext, articleInfo.billid).show();
                } else {
                    openActivity(LoginActivity.class);
                }

                break;
            }
            case R.id.image_essay_share: {   //分享
                if (AppConfig.isLogin) {
                    // The share link is built from the article's billid.
                    String webPageURL = "http://articles.example/article.page?artId=" + articleInfo.billid;
                    if (TextUtils.isEmpty(webPageURL)) {
                        new ShareDialog(this).show();
                    } else {
                        new ShareDialog(this, webPageURL).show();
                    }
                } else {
                    openActivity(LoginActivity.class);
                }

                break;
            }
            case R.id.image_enshrine: {   //收藏
                if (AppConfig.isLogin) {
                    // isfav 0 adds a favourite, and any other value cancels it.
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

    }

    /**
     * 收藏
     */
    private void setFavourites() {
        Map<String, String> map = new HashMap<>();
        map.put("token", AppConfig.userVo.token);
        map.put("artId", String.valueOf(articleInfo.billid));
        // On success isfav and the star are updated together, and RefreshCarmaintainSeeEventBus
        // lets other subscribed screens refresh; on failure the server message is shown, or a
        // fallback text when it is empty.
        EasyHttp.doPost(mContext, ServerURL.DISCOVERY_ADDFAULT_FAVOURITES,
                map, null, null, true, new EasyHttp.OnEasyHttpDoneListener<Object>() {
                    @Override
                    public void onEasyHttpSuccess(ResultBean<Object> objectResultBean) {
                        ToastUtil.showToastDefault(mContext, "收藏成功");
                        articleInfo.isfav = 1;
                        imageEnshrine.setSelected(true);
                        EventBus.getDefault().post(new RefreshCarmaintainSeeEventBus());
                    }

                    @Override
                    public void onEasyHttpFailure(int i, String s) {
                        if (TextUtils.isEmpty(s)) {
                            ToastUtil.showToastDefault(mContext, "没有捕获到错误信息");
                        } else {
                            ToastUtil.showToastDefault(mContext, s);
                        }
                    }
                });
    }

    /**
     * 取消收藏
     */
    private void cancelFavourites() {
        Map<String, String> map = new HashMap<>();
        map.put("token", AppConfig.userVo.token);
        map.put("artId", String.valueOf(articleInfo.billid));
        // Mirrors setFavourites with the cancel URL, setting isfav back to 0 and clearing the
        // star.
        EasyHttp.doPost(mContext, ServerURL.DISCOVERY_CANCEL_FAULT_FAVOURITES,
                map, null, null, true, new EasyHttp.OnEasyHttpDoneListener<Object>() {
                    @Override
                    public void onEasyHttpSuccess(ResultBean<Object> objectResultBean) {
                        ToastUtil.showToastDefault(mContext, "取消收藏成功");
                        articleInfo.isfav = 0;
                        imageEnshrine.setSelected(false);
                        EventBus.getDefault().post(new RefreshCarmaintainSeeEventBus());
                    }

                    @Override
                    public void onEasyHttpFailure(int i, String s) {
                        if (TextUtils.isEmpty(s)) {
                            ToastUtil.showToastDefault(mContext, "没有捕获到错误信息");
                        } else {
                            ToastUtil.showToastDefault(mContext, s);
                        }
                    }
                });
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request; onEasyHttpFailure decrements it again if the page fails.
        pageNo += 1;
        // The dialog is shown here directly because isfreshshow is already false after the first
        // load.
        LoadingDialog.showLoadingDialog(mContext);
        getHttpData();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Pull-down starts only when myCommentList itself is scrolled to its top, not whatever
        // content view the frame passes in.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, myCommentList, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Leaves isfreshshow untouched, so the pull header shows progress and the fetch callbacks
        // end the refresh with refreshComplete.
        pageNo = 0;
        getHttpData();
    }

    //分享
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // For the share request code, the result is passed to the Tencent SDK, which reports the
        // outcome to a BaseUIListener.
        super.onActivityResult(requestCode, resultCode, data);
        // QQ share request code
        if (requestCode == 10103) {
            // 一定要加入第三方需要回调的message
            Tencent.onActivityResultData(requestCode, resultCode, data, new BaseUIListener(this));
        }
    }
}
