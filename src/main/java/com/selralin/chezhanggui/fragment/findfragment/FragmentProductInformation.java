/*
 * Shows a pull-to-refresh, paged list of entries from the discovery list endpoint, with more pages
 * loaded on scroll. pageNo is the shared page index: pull-to-refresh resets it to 0, load-more
 * raises it, and getHttpData posts it. On success, page 0 replaces the adapter's list and later
 * pages are appended; on failure, pageNo is stepped back by one. initView must run before any
 * callback, since the callbacks use adapter, loadMore and ptrFresh.
 */
package com.selralin.chezhanggui.fragment.findfragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.ServerURL;
import com.selralin.chezhanggui.adapter.ProductInformationAdapter;
import com.selralin.chezhanggui.entity.AdvInfo;
import com.selralin.chezhanggui.fragment.BaseFragment;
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

/**
 * 产品资料
 */
public class FragmentProductInformation extends BaseFragment implements PtrHandler, LoadMore.OnLoadMoreListener {
    /**
     * Filled in by FragmentProductInformation_ViewBinding from the inflated layout.
     */
    @BindView(R.id.rv_find_item_list)
    RecyclerView rvFindItemList;
    @BindView(R.id.ptr_fresh)
    PtrClassicFrameLayout ptrFresh;
    ProductInformationAdapter adapter;
    LoadMore loadMore;
    /**
     * Page index sent to the server, starting at 0.
     */
    private int pageNo=0;
    /**
     * When true, the next getHttpData shows the loading dialog and clears the flag. It is never
     * set again here, so only the first load gets the dialog from this path.
     */
    boolean isfreshshow=true;
    @Override
    protected void initView() {
        ptrFresh.setPtrHandler(this);
        ptrFresh.setLastUpdateTimeRelateObject(this);

        // LoadMore reacts to scrolling by calling onLoadMore; setIsLastPage in the success
        // callback tells it whether more pages exist.
        loadMore = new LoadMore(rvFindItemList);
        loadMore.setOnLoadMoreListener(this);
        rvFindItemList.setOnScrollListener(loadMore);

        rvFindItemList.setLayoutManager(new LinearLayoutManager(mContext));
        adapter=new ProductInformationAdapter(mContext,null,R.layout.item_product_information);
        rvFindItemList.setAdapter(adapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_find_item_layout);
    }

    @Override
    public void getHttpData() {
        if(isfreshshow){
            LoadingDialog.showLoadingDialog(mContext);
            isfreshshow=false;
        }
        Map<String,String> params=new HashMap<String, String>();
        // Only the page index is sent; no type or token parameter is added.
        params.put("pageNo",""+pageNo);
        EasyHttp.doPost(mContext, ServerURL.DISCOVERY_GET_ADV_LIST, params, null, AdvInfo.class, true, new EasyHttp.OnEasyHttpDoneListener<List<AdvInfo>>() {
            @Override
            public void onEasyHttpSuccess(ResultBean<List<AdvInfo>> t) {
                // Reads the current pageNo when the reply arrives, not the value at request time.
                // Page 0 replaces the list and any other page appends.
                if(pageNo==0){
                    adapter.mData.clear();
                    adapter.mData=t.data;
                }else {
                    adapter.mData.addAll(t.data);
                }
                adapter.notifyDataSetChanged();
                ptrFresh.refreshComplete();
                // A reply with fewer than 10 items, including none, is treated as the last page;
                // 10 or more keeps load-more on.
                if(t.data.size()==0 || t.data.size()<10){
                    loadMore.setIsLastPage(true);
                }else {
                    loadMore.setIsLastPage(false);
                }
                LoadingDialog.dismissLoadingDialog();
            }

            @Override
            public void onEasyHttpFailure(int errorCode, String msg) {
                // Steps pageNo back whenever it is above 0 at failure time. Example: loading page
                // 2 fails, pageNo becomes 1, and the next load-more retries 2.
                if (pageNo > 0) {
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
        // Moves to the next page and shows the dialog directly, because isfreshshow is false after
        // the first load.
        pageNo++;
        LoadingDialog.showLoadingDialog(mContext);
        getHttpData();
    }


    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Uses rvFindItemList so a pull only starts when the list is at its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, rvFindItemList, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // A pull always reloads from the first page.
        pageNo=0;
        getHttpData();
    }
}
