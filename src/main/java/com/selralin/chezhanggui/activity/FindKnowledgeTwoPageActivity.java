/*
 * Shows a searchable, paged list of articles from the server, with pull-to-refresh and
 * scroll-to-load-more. A refresh resets the shared pageNo to zero and a load-more raises it; a
 * refresh comes from a pull, a search tap, an editor action or a CommentariesRefreshEventBus
 * event. Both paths call getHttpData, which posts pageNo, type and the search text, then replaces
 * or extends the adapter's data. The size of each response decides whether LoadMore keeps asking
 * for pages. The activity registers with EventBus in onCreate and unregisters in onDestroy.
 */
package com.selralin.chezhanggui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.selralin.chezhanggui.AppConfig;
import com.selralin.chezhanggui.BaseActivity;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.ServerURL;
import com.selralin.chezhanggui.activity.login.LoginActivity;
import com.selralin.chezhanggui.adapter.FindKnowledgeTwoPageAdapter;
import com.selralin.chezhanggui.entity.ArticleInfo;
import com.selralin.chezhanggui.eventbus.CommentariesRefreshEventBus;
import com.selralin.chezhanggui.net.EasyHttp;
import com.selralin.chezhanggui.net.ResultBean;
import com.selralin.chezhanggui.utils.SingleClick;
import com.selralin.chezhanggui.utils.ToastUtil;
import com.selralin.chezhanggui.view.LoadMore;
import com.selralin.chezhanggui.view.dialog.LoadingDialog;

import de.greenrobot.event.EventBus;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 文章列表
 */
public class FindKnowledgeTwoPageActivity extends BaseActivity implements PtrHandler, LoadMore.OnLoadMoreListener {
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.ptr_fresh)
    PtrClassicFrameLayout ptrFresh;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.edt_title)
    EditText edtTitle;
    @BindView(R.id.rv_serach)
    RelativeLayout rvSerach;
    @BindView(R.id.fl_search)
    FrameLayout flSearch;

    /**
     * Zero-based page index sent to the server. On 0 the response replaces the list; on any higher
     * value it is appended. onLoadMore raises it, and a failed request lowers it by one.
     */
    private int pageNo = 0;
    FindKnowledgeTwoPageAdapter adapter;
    LoadMore loadMore;
    String type;
    /**
     * When true, the next request shows the loading dialog and clears the flag. Only the first
     * load and refresh() set it; onLoadMore shows the dialog itself.
     */
    boolean isfreshshow = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title comes from the "name" extra and falls back to "知识" when the extra is absent.
        setContentViewWithDefaultTitle(R.layout.activity_find_know_tow_page, getIntent().getStringExtra("name") != null ?
                getIntent().getStringExtra("name") : "知识");
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {
        // Category sent as the "type" parameter. A missing or empty extra falls back to a fixed
        // default.
        type = getIntent().getStringExtra("type");
        if (TextUtils.isEmpty(type)) {
            type = "1770202";
        }
        ptrFresh.setPtrHandler(this);
        ptrFresh.setLastUpdateTimeRelateObject(this);
        loadMore = new LoadMore(rvList);
        loadMore.setOnLoadMoreListener(this);
        // LoadMore watches scrolling and calls onLoadMore when the end is reached, unless it has
        // been marked as the last page.
        rvList.setOnScrollListener(loadMore);
        // The adapter starts with no data; the first successful response supplies its list.
        adapter = new FindKnowledgeTwoPageAdapter(mContext, null, R.layout.item_find_knowledge_two_page);
        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        rvList.setAdapter(adapter);
        // Without a login the list is not requested and the login screen opens instead, since the
        // request sends the user's token.
        if (AppConfig.isLogin) {
            getHttpData();
        } else {
            openActivity(LoginActivity.class);
        }
        rvSerach.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                refresh();
            }
        });
        // Any editor action, such as the keyboard's search key, reruns the query; returning true
        // consumes the action.
        edtTitle.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                refresh();
                return true;
            }
        });
    }

    /**
     * Restarts from the first page with the loading dialog, using whatever is currently in the
     * search box.
     */
    final void refresh() {
        pageNo = 0;
        isfreshshow = true;
        getHttpData();
    }

    /**
     * EventBus delivers CommentariesRefreshEventBus posts to this onEvent method, which reloads
     * the list from page 0.
     */
    public void onEvent(CommentariesRefreshEventBus commentariesRefreshEventBus) {
        //这里处理接收到的消息
        refresh();
    }

    public void getHttpData() {
        if (isfreshshow) {
            LoadingDialog.showLoadingDialog(mContext);
            isfreshshow = false;
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", AppConfig.userVo.token);
        params.put("type", type);
        params.put("pageNo", pageNo + "");
        // Keywords are trimmed; an empty box sends an empty string.
        params.put("keywords", edtTitle.getText().toString().trim());
        EasyHttp.doPost(mContext, ServerURL.DISCOVERY_GET_ARTICLE_LIST, params, null, ArticleInfo.class, true, new EasyHttp.OnEasyHttpDoneListener<List<ArticleInfo>>() {
            @Override
            public void onEasyHttpSuccess(ResultBean<List<ArticleInfo>> o) {
                // On the first page the server list becomes the adapter's data; later pages are
                // appended to it.
                if(pageNo == 0){
                    adapter.mData.clear();
                    adapter.mData = o.data;
                }else {
                    adapter.mData.addAll(o.data);
                }
                // An empty list hides the list but keeps the search bar, alongside the no-data
                // text.
                if (adapter.mData.size() == 0) {
                    flSearch.setVisibility(View.VISIBLE);
                    ptrFresh.setVisibility(View.GONE);
                    tvNoData.setVisibility(View.VISIBLE);
                } else {
                    flSearch.setVisibility(View.VISIBLE);
                    ptrFresh.setVisibility(View.VISIBLE);
                    tvNoData.setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();
                if (ptrFresh != null) {
                    ptrFresh.refreshComplete();
                }
                // A page of 10 or more items keeps load-more active, while fewer items, including
                // zero, mark the last page. For example, 10 items means more may follow and 7
                // means stop.
                if(o.data.size() != 0 && o.data.size() >= 10){
                    loadMore.setIsLastPage(false);
                }else {
                    loadMore.setIsLastPage(true);
                }
                LoadingDialog.dismissLoadingDialog();
            }

            @Override
            public void onEasyHttpFailure(int code, String msg) {
                LoadingDialog.dismissLoadingDialog();
                ToastUtil.showToastDefault(mContext, msg);
                // A failed load-more moves the counter back, so the same page is requested next
                // time; page 0 stays at 0.
                if (pageNo > 0) {
                    pageNo--;
                }
                // Ends the pull-to-refresh animation on failure as well, so the header does not
                // keep spinning.
                ptrFresh.refreshComplete();
            }
        });
    }

    @Override
    public void onLoadMore() {
        pageNo++;
        LoadingDialog.showLoadingDialog(mContext);
        getHttpData();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // A pull-down starts only when the RecyclerView is scrolled to its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, rvList, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Pull-to-refresh resets to page 0 but leaves isfreshshow unchanged, so no loading dialog
        // appears over the pull header.
        pageNo = 0;
        getHttpData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so that EventBus stops delivering events to the destroyed activity.
        EventBus.getDefault().unregister(this);
    }


}
