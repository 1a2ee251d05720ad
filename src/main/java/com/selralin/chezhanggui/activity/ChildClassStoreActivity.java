/*
 * Loads the goods of one shop class, named by the "gClassId" extra, in pages of 10 and shows them
 * in a RecyclerView. The first request runs from initView behind a loading dialog; each later page
 * is requested by LoadMore calling onLoadMore, which advances pageNo before fetching. Both
 * callbacks dismiss the dialog, and a failure rolls pageNo back. The title-right icon switches
 * between a two-column grid and a single list.
 */
package com.selralin.chezhanggui.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selralin.chezhanggui.BaseActivity;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.ServerURL;
import com.selralin.chezhanggui.adapter.ChildClassStoreAdapter;
import com.selralin.chezhanggui.entity.GoodsOrService;
import com.selralin.chezhanggui.net.EasyHttp;
import com.selralin.chezhanggui.net.ResultBean;
import com.selralin.chezhanggui.utils.ToastUtil;
import com.selralin.chezhanggui.view.LoadMore;
import com.selralin.chezhanggui.view.dialog.LoadingDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 店铺分类下的商品列表（gClassId），可在网格与列表两种样式间切换
 */
public class ChildClassStoreActivity extends BaseActivity implements LoadMore.OnLoadMoreListener {

    /**
     * true 网格样式，false 列表样式（ChildClassStoreAdapter 绑定时读取）
     */
    public static boolean isCheang = true;
    RecyclerView rvGoods;
    private ChildClassStoreAdapter adapter;
    private LoadMore loadMore;
    private String gClassId;
    private int pageSize = 10;
    private int pageNo = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_child_class_store, "商品列表");
    }

    @Override
    protected void initView() {
        gClassId = getIntent().getStringExtra("gClassId");
        rvGoods = getViewById(R.id.rv_child_class_store);
        adapter = new ChildClassStoreAdapter(mContext, null, R.layout.item_store_index);
        // isCheang is static and outlives this activity, so it is reset here to match the grid
        // manager set next.
        isCheang = true;
        rvGoods.setLayoutManager(new GridLayoutManager(mContext, 2));
        rvGoods.setAdapter(adapter);
        loadMore = new LoadMore(rvGoods);
        loadMore.setOnLoadMoreListener(this);
        rvGoods.setOnScrollListener(loadMore);
        mIvTitleRight.setImageResource(R.drawable.sousuo_type);
        mIvTitleRight.setVisibility(View.VISIBLE);
        mIvTitleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new value comes from the current layout manager, not from the flag: a grid
                // becomes a list (false), anything else becomes a grid (true).
                isCheang = !(rvGoods.getLayoutManager() instanceof GridLayoutManager);
                mIvTitleRight.setImageResource(isCheang ? R.drawable.sousuo_type : R.drawable.ic_sousuo_type_01);
                rvGoods.setLayoutManager(isCheang ? new GridLayoutManager(mContext, 2) : new LinearLayoutManager(mContext));
                // Rebinds every row so the adapter reads the new isCheang value and draws items in
                // the matching style.
                adapter.notifyDataSetChanged();
            }
        });
        LoadingDialog.showLoadingDialog(mContext);
        getHttpData();
    }

    private void getHttpData() {
        Map<String, String> map = new HashMap<>();
        map.put("typeId", gClassId);
        map.put("pageSize", pageSize + "");
        map.put("pageNo", pageNo + "");
        EasyHttp.doPost(mContext, ServerURL.GET_GOODS_OR_SERVICE, map, null, GoodsOrService.class, true,
                new EasyHttp.OnEasyHttpDoneListener<List<GoodsOrService>>() {
                    @Override
                    public void onEasyHttpSuccess(ResultBean<List<GoodsOrService>> resultBean) {
                        LoadingDialog.dismissLoadingDialog();
                        // Page 0 replaces the current rows; later pages are appended after them.
                        if (pageNo == 0) {
                            adapter.mData.clear();
                        }
                        adapter.mData.addAll(resultBean.data);
                        adapter.notifyDataSetChanged();
                        // A page shorter than pageSize ends paging: 7 of 10 items marks the last
                        // page, while a full 10 leaves more to load.
                        loadMore.setIsLastPage(resultBean.data.size() < pageSize);
                    }

                    @Override
                    public void onEasyHttpFailure(int code, String msg) {
                        LoadingDialog.dismissLoadingDialog();
                        // pageNo was already advanced by onLoadMore, so stepping back lets the
                        // next load-more ask for the same page again, e.g. a failed page 2 sets
                        // pageNo to 1 and the retry requests 2. A failed page 0 stays at 0.
                        if (pageNo > 0) {
                            pageNo--;
                        }
                        ToastUtil.showToastDefault(mContext, msg);
                    }
                });
    }

    @Override
    public void onLoadMore() {
        pageNo++;
        getHttpData();
    }
}
