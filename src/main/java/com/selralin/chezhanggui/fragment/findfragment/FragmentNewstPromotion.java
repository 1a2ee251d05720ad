/*
 * Shows a pull-to-refresh, paged list of articles loaded from the article list endpoint, with more
 * pages loaded on scroll. The page index pageNo is shared state. Pull-to-refresh and the refresh
 * event reset it to 0, load-more raises it, and getHttpData posts it. On success, page 0 replaces
 * the adapter's list and any later page is appended. A response is dropped if pageNo has changed
 * since its request was sent, and a failed later page rolls pageNo back so the next load-more asks
 * for it again. initView must have run before any callback, because the callbacks use adapter,
 * loadMore and ptrFresh.
 */
package com.selralin.chezhanggui.fragment.findfragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.selralin.chezhanggui.AppConfig;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.ServerURL;
import com.selralin.chezhanggui.adapter.NewstNoticeAdapter;
import com.selralin.chezhanggui.entity.ArticleInfo;
import com.selralin.chezhanggui.eventbus.RefreshCarmaintainSeeEventBus;
import com.selralin.chezhanggui.fragment.BaseFragment;
import com.selralin.chezhanggui.net.EasyHttp;
import com.selralin.chezhanggui.net.ResultBean;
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
 * 促销张贴
 */
public class FragmentNewstPromotion extends BaseFragment implements PtrHandler, LoadMore.OnLoadMoreListener {
    /**
     * Filled in by FragmentNewstPromotion_ViewBinding from the inflated layout.
     */
    @BindView(R.id.rv_find_item_list)
    RecyclerView rvFindItemList;
    @BindView(R.id.ptr_fresh)
    PtrClassicFrameLayout ptrFresh;
    NewstNoticeAdapter adapter;
    /**
     * Raised by onLoadMore and reset to 0 by either refresh path. It is lowered by one only when a
     * page above 0 fails, so it never drops below 0.
     */
    private int pageNo=0;//从0开始
    LoadMore loadMore;
    /**
     * When true, the next getHttpData shows the loading dialog and clears the flag. Only the first
     * load and loads after the refresh event get the dialog this way; pull-to-refresh gets none,
     * and onLoadMore shows its own.
     */
    boolean isfreshshow=true;
    @Override
    protected void initView() {
        // Makes this class decide when a pull may start (checkCanDoRefresh) and what a pull does
        // (onRefreshBegin).
        ptrFresh.setPtrHandler(this);
        ptrFresh.setLastUpdateTimeRelateObject(this);
        // LoadMore watches the list's scrolling and calls onLoadMore. The success callback tells
        // it, through setIsLastPage, whether more pages exist.
        loadMore = new LoadMore(rvFindItemList);
        loadMore.setOnLoadMoreListener(this);
        rvFindItemList.setOnScrollListener(loadMore);

        rvFindItemList.setLayoutManager(new LinearLayoutManager(mContext));
        adapter=new NewstNoticeAdapter(mContext,null,R.layout.item_product_information);
        rvFindItemList.setAdapter(adapter);
    }

    @Override
    public void getHttpData() {
        if(isfreshshow){
            LoadingDialog.showLoadingDialog(mContext);
            isfreshshow=false;
        }
        Map<String, String> params=new HashMap<String, String>();
        params.put("pageNo",""+pageNo);
        // Captures the page this request is for, so the callbacks can tell whether pageNo has
        // moved on while the request was in flight.
        final int requestPage=pageNo;
        // Fixed type parameter sent with every request.
        params.put("type", "219503");
        // The token is only added when user info is present; otherwise the request goes without
        // it.
        if(!AppConfig.userInfoIsEmpty()){
            params.put("token",AppConfig.userVo.token);
        }
        EasyHttp.doPost(mContext, ServerURL.GET_ARTICLE_LIST, params, null, ArticleInfo.class, true, new EasyHttp.OnEasyHttpDoneListener<List<ArticleInfo>>() {
            @Override
            public void onEasyHttpSuccess(ResultBean<List<ArticleInfo>> t) {
                // Drops stale responses. Example: page 1 is requested, then a pull sets pageNo to
                // 0; the page-1 reply arrives with requestPage 1 ≠ 0 and is ignored, and the newer
                // page-0 request finishes the refresh and dialog.
                if(requestPage!=pageNo){
                    return;
                }
                // Page 0 swaps in the response list, so a refresh discards all appended pages; any
                // other page is added after the rows already shown.
                if(pageNo==0){
                    adapter.mData.clear();
                    adapter.mData=t.data;
                }else{
                    adapter.mData.addAll(t.data);
                }
                adapter.notifyDataSetChanged();
                ptrFresh.refreshComplete();
                // Pages hold up to 10 items. A reply with fewer than 10 (7, or 0) marks the last
                // page, while 10 or more keeps load-more enabled.
                if(t.data.size() == 0 || t.data.size() < 10) {
                    loadMore.setIsLastPage(true);
                } else {
                    loadMore.setIsLastPage(false);
                }
                LoadingDialog.dismissLoadingDialog();
            }

            @Override
            public void onEasyHttpFailure(int errorCode, String msg) {
                // Rolls back only if the failed request is still the current page and above 0.
                // Example: page 3 fails, pageNo becomes 2, and the next load-more asks for 3
                // again; a failure on page 0 leaves it at 0.
                if(requestPage>0 && requestPage==pageNo){
                    pageNo--;
                }
                LoadingDialog.dismissLoadingDialog();
                ToastUtil.showToastDefault(mContext,msg);
                ptrFresh.refreshComplete();
            }
        });
    }


    @Override
    public void onLoadMore() {
        // Advances the page before fetching. The dialog is shown here because isfreshshow is
        // normally already false after the first load.
        pageNo++;
        LoadingDialog.showLoadingDialog(mContext);
        getHttpData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_find_item_layout);
        // Registration lets onEvent receive refresh events; it is paired with unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
    }
    //刷新页面任意页面可刷新所有页面
    public void onEvent(RefreshCarmaintainSeeEventBus refreshCarmaintainSeeEventBus) {
        // Restarts from the first page and re-arms isfreshshow so this reload shows the loading
        // dialog.
        pageNo=0;
        isfreshshow=true;
        getHttpData();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Checks rvFindItemList instead of the passed content view, so a pull only begins once the
        // list is scrolled to its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, rvFindItemList, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // A pull reloads from page 0; the pull header shows progress, so no loading dialog is
        // forced here.
        pageNo=0;
        getHttpData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
