/*
 * Shows a paged list of project tables with pull-to-refresh and scroll-to-load-more. pageNo is the
 * shared cursor: refresh and RefreshTableEvent reset it, onLoadMore bumps it, and each then calls
 * getHttpData, which posts it with a fixed page size and merges the reply into the adapter. Page 0
 * replaces the list and later pages append; a reply shorter than the page size marks the last page
 * so load-more stops. The activity registers with EventBus in onCreate and unregisters in
 * onDestroy. Tapping the new-project view opens NewProjectListActivity through
 * ProjectTableClickListener.
 */
package com.selralin.chezhanggui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.selralin.chezhanggui.AppConfig;
import com.selralin.chezhanggui.BaseActivity;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.ServerURL;
import com.selralin.chezhanggui.adapter.SelectProjectTableAdapter;
import com.selralin.chezhanggui.entity.ProgramInfo;
import com.selralin.chezhanggui.eventbus.RefreshTableEvent;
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

public class SelectProjectTableActivity extends BaseActivity
        implements PtrHandler, LoadMore.OnLoadMoreListener {



    @BindView(R.id.rv_projet_table_list)
    RecyclerView rvList;
    @BindView(R.id.ptr_fresh)
    PtrClassicFrameLayout ptrFresh;
    @BindView(R.id.tv_new_project_table)
    TextView tvNewProjectTable;
    SelectProjectTableAdapter adapter;


    /**
     * Also the last-page threshold: a reply with fewer items than this ends paging.
     */
    private static final int pageSize = 10;
    /**
     * Zero-based; a successful reply for page 0 clears the list first.
     */
    private int pageNo = 0;
    /**
     * 上拉加载更多监听器
     */
    LoadMore loadMore;


    /**
     * Static and set from the intent extras in initView, so readers elsewhere see the values of
     * the most recently initialized instance.
     */
    public static String goodsId;

    public static String specId;//规格ID

    /**
     * Makes getHttpData show the loading dialog on the first load and again after a
     * RefreshTableEvent; it is cleared as soon as the dialog is shown.
     */
    boolean isfreshshow = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_select_project_table, "选择方案表");
        EventBus.getDefault().register(this);
    }


    @Override
    protected void initView() {
        goodsId = getIntent().getStringExtra("goodsId");
        specId = getIntent().getStringExtra("specId");
        ptrFresh.setPtrHandler(this);
        ptrFresh.setLastUpdateTimeRelateObject(this);
        loadMore = new LoadMore(rvList);
        loadMore.setOnLoadMoreListener(this);
        // LoadMore is both the scroll listener and the source of onLoadMore calls.
        rvList.setOnScrollListener(loadMore);
        adapter = new SelectProjectTableAdapter(mContext, null, R.layout.item_project_table);
        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        rvList.setAdapter(adapter);
        // Loads page 0 at once, with the loading dialog, since isfreshshow starts true.
        getHttpData();

        tvNewProjectTable.setOnClickListener(new ProjectTableClickListener(this));

    }

    public void getHttpData(){
        if(isfreshshow){
            LoadingDialog.showLoadingDialog(mContext);
            isfreshshow = false;
        }
        Map<String, String> mapParams = new HashMap<>();
        mapParams.put("pageSize", pageSize + "");
        mapParams.put("pageNo", pageNo + "");
        mapParams.put("type","0");
        mapParams.put("token", AppConfig.userVo.token);
        // Keeps the page this request asked for, so a change to pageNo before the reply arrives
        // does not change whether the list is cleared.
        final int requestPage = pageNo;
        EasyHttp.doPost(mContext, ServerURL.PROGRAMS_GET_LIST, mapParams, null, ProgramInfo.class, true, new EasyHttp.OnEasyHttpDoneListener<List<ProgramInfo>>() {
            @Override
            public void onEasyHttpSuccess(ResultBean<List<ProgramInfo>> b) {
                // Example: a refresh sends page 0 and the old rows are dropped; a load-more sends
                // page 1 or higher and rows are appended.
                if (requestPage == 0) {
                    adapter.mData.clear();
                }
                adapter.mData.addAll(b.data);
                adapter.notifyDataSetChanged();
                ptrFresh.refreshComplete();
                // With pageSize 10, a reply of 7 items sets last page. Exactly 10 keeps paging
                // open, so a final full page costs one more request, which returns 0 items.
                if (b.data.size() == 0 || b.data.size() < pageSize) {
                    loadMore.setIsLastPage(true);
                } else {
                    loadMore.setIsLastPage(false);
                }
                LoadingDialog.dismissLoadingDialog();

            }

            @Override
            public void onEasyHttpFailure(int code, String message) {
                // Steps back the page that onLoadMore bumped, so the next load-more asks for the
                // same page again; it never goes below 0.
                if (pageNo > 0) {
                    pageNo--;
                }
                LoadingDialog.dismissLoadingDialog();
                ToastUtil.showToastDefault(mContext, message);
                if (ptrFresh != null) {
                    ptrFresh.refreshComplete();
                }

            }
        });
    }



    @Override
    public void onLoadMore() {

        // The page number is bumped before fetching. A failed fetch steps it back, and a refresh sets it to 0.
        pageNo++;
        LoadingDialog.showLoadingDialog(mContext);
        getHttpData();

    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Pull-to-refresh starts only when the list cannot scroll further up.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, rvList, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Resets paging so the reply replaces the list.
        pageNo = 0;
        getHttpData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Called by EventBus for a posted RefreshTableEvent; reloads page 0 and shows the loading
     * dialog again.
     */
    public void onEvent(RefreshTableEvent event){
        //刷新列表
        pageNo = 0;
        isfreshshow = true;
        getHttpData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


}
