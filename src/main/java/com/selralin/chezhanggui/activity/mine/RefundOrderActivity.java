/*
 * Shows the signed-in user's refund orders as a paged list and fetches each page from the server
 * with the user's token. Pull-to-refresh and any posted RefundOrderEventBus set mPageNo to 0 and
 * reload, while scrolling to the bottom through LoadMore moves to the next page. All three paths
 * end in getHttpData, which sends mPageNo and reads it again in the callback to decide whether to
 * replace or extend the adapter's list.
 */
package com.selralin.chezhanggui.activity.mine;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.selralin.chezhanggui.AppConfig;
import com.selralin.chezhanggui.BaseActivity;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.ServerURL;
import com.selralin.chezhanggui.adapter.RefundOrderListAdapter;
import com.selralin.chezhanggui.entity.ReturnOrderListItem;
import com.selralin.chezhanggui.eventbus.RefundOrderEventBus;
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
 * @description 退款售后订单
 */
public class RefundOrderActivity extends BaseActivity implements PtrHandler, LoadMore.OnLoadMoreListener {
    @BindView(R.id.ptr_common_list)
    PtrClassicFrameLayout mPtrFrameLayout;
    @BindView(R.id.rv_common_list)
    RecyclerView mRvList;

    public RefundOrderListAdapter mAdapter;
    public LoadMore mLoadMore;
    /**
     * Zero-based page index; it must be set before getHttpData runs, because the success callback
     * checks it to replace or append.
     */
    private int mPageNo = 0;
    /**
     * -1 means no status filter, so returnStatus is only sent for other values.
     */
    private int mOrderStatus = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_refund_order, "退款/售后订单");
        // Paired with unregister in onDestroy so this activity stops getting events once it is
        // gone.
        EventBus.getDefault().register(this);
    }

    /**
     * Another screen can post this event to make the list reload from its first page.
     */
    public void onEvent(RefundOrderEventBus eventBus) {
        mPageNo = 0;
        getHttpData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView() {
        mPtrFrameLayout.setPtrHandler(this);
        mPtrFrameLayout.setLastUpdateTimeRelateObject(this);
        // LoadMore also serves as the scroll listener and calls onLoadMore when the list reaches
        // its end.
        mLoadMore = new LoadMore(mRvList);
        mLoadMore.setOnLoadMoreListener(this);
        mRvList.setOnScrollListener(mLoadMore);
        // Starts with null data; the first page-0 response assigns the list that later pages
        // append to.
        mAdapter = new RefundOrderListAdapter(mContext, null, R.layout.item_refund_order_list);
        mRvList.setLayoutManager(new LinearLayoutManager(mContext));
        mRvList.setAdapter(mAdapter);

        getHttpData();
    }

    /**
     * 请求退款/售后订单列表
     */
    private void getHttpData() {
        LoadingDialog.showLoadingDialog(mContext);
        Map<String, String> params = new HashMap<>();
        params.put("token", AppConfig.userVo.token);
        params.put("pageNo", "" + mPageNo);
        if (mOrderStatus != -1) params.put("returnStatus", "" + mOrderStatus);

        EasyHttp.doPost(mContext, ServerURL.RETURN_ORDER_LIST, params, null, ReturnOrderListItem.class, true, new EasyHttp.OnEasyHttpDoneListener<List<ReturnOrderListItem>>() {
            @Override
            public void onEasyHttpSuccess(ResultBean<List<ReturnOrderListItem>> bean) {
                if (bean.data != null) {
                    // Page 0 replaces the list, so a refresh drops old rows; pages 1 and up add to
                    // the end.
                    if (mPageNo == 0) mAdapter.mData = bean.data;
                    else mAdapter.mData.addAll(bean.data);
                    mAdapter.notifyDataSetChanged();
                    // A page with fewer than 10 items ends paging; 7 items marks the last page,
                    // while exactly 10 keeps load-more on.
                    if (bean.data.size() == 0 || bean.data.size() < 10) mLoadMore.setIsLastPage(true);
                    else mLoadMore.setIsLastPage(false);
                }
                // Called on both success and failure so the pull header always retracts.
                mPtrFrameLayout.refreshComplete();
                LoadingDialog.dismissLoadingDialog();
            }

            @Override
            public void onEasyHttpFailure(int errcode, String message) {
                LoadingDialog.dismissLoadingDialog();
                ToastUtil.showToastOnce(mContext, message);
                mPtrFrameLayout.refreshComplete();
            }
        });
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Pull-to-refresh starts only when the RecyclerView is scrolled to its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRvList, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        mPageNo = 0;
        getHttpData();
    }

    @Override
    public void onLoadMore() {
        mPageNo = mPageNo + 1;
        getHttpData();
    }
}
