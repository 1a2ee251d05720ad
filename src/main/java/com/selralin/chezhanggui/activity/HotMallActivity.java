/*
 * Lists hot-selling goods or services in a paged, pull-to-refresh RecyclerView. Every request goes
 * through getHttp, which posts pageSize, the current pageNo and the goodsType intent extra. A
 * pull-down resets pageNo to 0 and reloads, while the LoadMore scroll listener advances pageNo to
 * fetch the next page. The success callback either replaces or appends to the adapter's list
 * depending on pageNo, and tells LoadMore whether more pages remain. pageNo is the state that both
 * paths read and write.
 */
package com.selralin.chezhanggui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.selralin.chezhanggui.BaseActivity;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.ServerURL;
import com.selralin.chezhanggui.adapter.HotMallAdapter;
import com.selralin.chezhanggui.entity.GoodsOrService;
import com.selralin.chezhanggui.net.EasyHttp;
import com.selralin.chezhanggui.net.ResultBean;
import com.selralin.chezhanggui.utils.ToastUtil;
import com.selralin.chezhanggui.view.LoadMore;
import com.selralin.chezhanggui.view.dialog.LoadingDialog;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HotMallActivity extends BaseActivity implements PtrHandler, LoadMore.OnLoadMoreListener {

    @BindView(R.id.rv_hot_list)
    RecyclerView rvHotList;
    @BindView(R.id.ptr_fresh)
    PtrClassicFrameLayout ptrFresh;
    private static final int pageSize = 10;
    private int pageNo = 0;
    HotMallAdapter adapter;
    LoadMore loadMore;

    /**
     * Stays true only until the first getHttp call, so getHttp shows the loading dialog by itself
     * just for the initial load; onLoadMore shows the dialog on its own.
     */
    boolean isfreshshow = true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_hot_mall, "热卖榜");
    }

    @Override
    protected void initView() {
        ptrFresh.setPtrHandler(this);
        ptrFresh.setLastUpdateTimeRelateObject(this);
        loadMore = new LoadMore(rvHotList);
        loadMore.setOnLoadMoreListener(this);
        rvHotList.setOnScrollListener(loadMore);
        rvHotList.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new HotMallAdapter(mContext,null, R.layout.item_hot_mall);
        rvHotList.setAdapter(adapter);
        getHttp();
    }

    public void getHttp(){
        if(isfreshshow){
            LoadingDialog.showLoadingDialog(mContext);
            isfreshshow = false;
        }
        Map<String,String> params = new HashMap<>();
        params.put("pageSize",""+pageSize);
        params.put("pageNo",""+pageNo);
        // goodsType comes from the launching intent and defaults to 1 when the extra is absent.
        params.put("goodsType",""+getIntent().getIntExtra("goodsType",1));
        EasyHttp.doPost(mContext,ServerURL.GET_HOT_LIST,params,null, GoodsOrService.class,true, new EasyHttp.OnEasyHttpDoneListener<List<GoodsOrService>>() {
            @Override
            public void onEasyHttpSuccess(ResultBean<List<GoodsOrService>> result) {
                // Page 0 replaces the list after a refresh or the first load; later pages are
                // appended to it.
                if(pageNo ==0){
                    adapter.mData.clear();
                    adapter.mData = result.data;
                }else{
                    adapter.mData.addAll(result.data);
                }
                adapter.notifyDataSetChanged();
                ptrFresh.refreshComplete();
                // A short page means there is no more data: with pageSize 10, a reply of 7 items
                // marks the last page and stops further load-more.
                if (result.data.size() == 0 || result.data.size() < pageSize) loadMore.setIsLastPage(true);
                else loadMore.setIsLastPage(false);
                LoadingDialog.dismissLoadingDialog();
            }

            @Override
            public void onEasyHttpFailure(int errorCode, String errorMsg) {
                LoadingDialog.dismissLoadingDialog();
                ToastUtil.showToastDefault(mContext,errorMsg);
                // Undoes the increment from onLoadMore so the next attempt asks for the same page
                // again; page 0 is never decremented.
                if (pageNo > 0) pageNo--;
                ptrFresh.refreshComplete();
            }
        });

    }

    @Override
    public void onLoadMore() {
        pageNo++;
        LoadingDialog.showLoadingDialog(mContext);
        getHttp();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Allows a pull only when the list cannot scroll further up, that is, when it is at its
        // top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, rvHotList, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        pageNo = 0;
        getHttp();
    }
}
