/*
 * Shows a paged article list from GET_ARTICLE_LIST, loaded only while a user is stored in
 * AppConfig. Pull-to-refresh and the login-success, table-refresh and maintenance-view refresh
 * events reset pageNo to 0, while onLoadMore advances it. The response replaces the list on page 0
 * and appends otherwise. The isfreshshow flag decides whether a load shows the loading dialog, and
 * a short page marks the last page on loadMore. EventBus is registered in onCreate, re-registered
 * in initView if needed, and unregistered in onDestroyView.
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
import com.selralin.chezhanggui.eventbus.OnLoginSuccessEventBus;
import com.selralin.chezhanggui.eventbus.RefreshCarmaintainSeeEventBus;
import com.selralin.chezhanggui.eventbus.RefreshTableEvent;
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

public class FragmentNewstNotice extends BaseFragment implements PtrHandler, LoadMore.OnLoadMoreListener{
    @BindView(R.id.rv_find_item_list)
    RecyclerView rvFindItemList;

    NewstNoticeAdapter adapter;
    @BindView(R.id.ptr_fresh)
    PtrClassicFrameLayout ptrFresh;
    private int pageNo = 0;
    private int pageSize = 10;
    LoadMore loadMore;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_find_item_layout);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {
        // onDestroyView unregisters, so without this a view recreated while the fragment lives
        // would stop receiving events; the check avoids registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        ptrFresh.setPtrHandler(this);
        ptrFresh.setLastUpdateTimeRelateObject(this);
        loadMore = new LoadMore(rvFindItemList);
        loadMore.setOnLoadMoreListener(this);
        // Scrolling the list drives loadMore, which calls onLoadMore.
        rvFindItemList.setOnScrollListener(loadMore);
        rvFindItemList.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new NewstNoticeAdapter(mContext, null, R.layout.item_product_information);
        rvFindItemList.setAdapter(adapter);
    }
    @SuppressWarnings("unused")
    public void onEvent(RefreshCarmaintainSeeEventBus event){
        pageNo = 0;
        isfreshshow = true;
        getHttpData();
    }

    @SuppressWarnings("unused")
    public void onEvent(RefreshTableEvent event){
        pageNo = 0;
        isfreshshow = true;
        getHttpData();
    }

    @SuppressWarnings("unused")
    public void onEvent(OnLoginSuccessEventBus event){
        pageNo = 0;
        isfreshshow = true;
        getHttpData();
    }

    /**
     * Set before a triggered load and cleared once getHttpData shows the dialog, so a load that
     * does not set it, such as pull-to-refresh, shows no dialog.
     */
    boolean isfreshshow = true;
    @Override
    public void getHttpData() {
        // Without a stored user nothing is requested and no callback ends a refresh;
        // onRefreshBegin handles that case itself.
        if(AppConfig.userInfoIsEmpty()) return;
        if(isfreshshow) {
            LoadingDialog.showLoadingDialog(mContext);
            isfreshshow = false;
        }
        Map commonMap = new HashMap<>();
        commonMap.put("pageNo", pageNo + "");
        commonMap.put("type","219502");
        // The page size is sent as the literal "10", the same figure as the pageSize field and the
        // last-page test below.
        commonMap.put("pageSize", "10");
        if(!AppConfig.userInfoIsEmpty() && AppConfig.userVo.token != null){
            commonMap.put("token", AppConfig.userVo.token);
        }
        EasyHttp.doPost(mContext, ServerURL.GET_ARTICLE_LIST, commonMap, null, ArticleInfo.class,true, new EasyHttp.OnEasyHttpDoneListener<List<ArticleInfo>>() {
            @Override
            public void onEasyHttpSuccess(ResultBean<List<ArticleInfo>> data) {
                // Page 0 replaces the adapter list with the response list; other pages append.
                if (pageNo == 0) {
                    adapter.mData.clear();
                    adapter.mData = data.data;
                } else {
                    adapter.mData.addAll(data.data);
                }
                adapter.notifyDataSetChanged();
                ptrFresh.refreshComplete();
                // Fewer than 10 rows ends paging: 7 rows marks the last page, while exactly 10
                // keeps it open.
                if(data.data.size() == 0 || data.data.size() < 10){
                    loadMore.setIsLastPage(true);
                } else{
                    loadMore.setIsLastPage(false);
                }

                LoadingDialog.dismissLoadingDialog();
            }

            @Override
            public void onEasyHttpFailure(int code, String msg) {
                // Rolling back the increment from onLoadMore lets the next scroll retry the same
                // page.
                if (pageNo > 0) {
                    pageNo--;
                }
                LoadingDialog.dismissLoadingDialog();
                ToastUtil.showToastDefault(mContext, msg);
                ptrFresh.refreshComplete();
            }
        });


    }

    public void onLoadMore() {
        pageNo++;
        isfreshshow = true;
        getHttpData();
    }

    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, rvFindItemList, header);
    }


    public void onRefreshBegin(PtrFrameLayout frame) {
        pageNo = 0;
        // With no user, getHttpData would return without any callback, so the refresh header is
        // closed here.
        if(AppConfig.userInfoIsEmpty()) {
            frame.refreshComplete();
            return;
        }
        getHttpData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
