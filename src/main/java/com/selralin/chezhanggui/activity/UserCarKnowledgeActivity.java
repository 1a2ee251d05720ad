/*
 * Paged, searchable list of car-use knowledge entries with pull-to-refresh and load-more on
 * scroll. Every load goes through getHttpData, which posts the current pageNo, session token and
 * search text. Page 0 replaces the adapter's list and any later page is appended to it. The search
 * key, search icon, pull-to-refresh and a posted RefreshCarmaintainSeeEventBus event each reset
 * pageNo to 0, while LoadMore increments it. A page with fewer than 10 items marks the last page,
 * and the EventBus registration made in onCreate is released in onDestroy.
 */
package com.selralin.chezhanggui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;

import com.selralin.chezhanggui.AppConfig;
import com.selralin.chezhanggui.BaseActivity;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.ServerURL;
import com.selralin.chezhanggui.adapter.UserCarKnowledgeAdapter;
import com.selralin.chezhanggui.entity.FaultInfo;
import com.selralin.chezhanggui.eventbus.RefreshCarmaintainSeeEventBus;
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

public class UserCarKnowledgeActivity extends BaseActivity implements PtrHandler, LoadMore.OnLoadMoreListener {
    @BindView(R.id.rv_find_item_list)
    RecyclerView rvFindItemList;
    @BindView(R.id.ptr_fresh)
    PtrClassicFrameLayout ptrFresh;
    LoadMore loadMore;
    /**
     * Zero-based page index that every loader shares; the server receives it as a decimal string.
     */
    private int pageNo = 0;
    UserCarKnowledgeAdapter adapter;
    @BindView(R.id.edt_search_text)
    EditText edt_search_text;
    @BindView(R.id.iv_search_img)
    ImageView iv_search_img;
    /**
     * When true, the next getHttpData shows the loading dialog and clears the flag. A
     * pull-to-refresh leaves it false, so only the pull header is shown during that load.
     */
    boolean isfreshshow = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_user_carknow_ledge, "用车知识");
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {
        edt_search_text.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                isfreshshow = true;
                // Empties the visible rows at once; the response for page 0 then replaces the list
                // anyway.
                adapter.mData.clear();
                pageNo = 0;
                getHttpData();
            }
            // Returning true consumes every editor action, not only the search action.
            return true;
        });

        iv_search_img.setOnClickListener(v -> {
            isfreshshow = true;
            pageNo = 0;
            getHttpData();
        });
        ptrFresh.setPtrHandler(this);
        ptrFresh.setLastUpdateTimeRelateObject(this);

        loadMore = new LoadMore(rvFindItemList);
        loadMore.setOnLoadMoreListener(this);
        // LoadMore watches scrolling and calls back onLoadMore, which is why it is both the scroll
        // listener and the load trigger.
        rvFindItemList.setOnScrollListener(loadMore);

        rvFindItemList.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter starts with no data; the first response for page 0 assigns its list.
        adapter = new UserCarKnowledgeAdapter(mContext, null, R.layout.item_find_knowledge_two_page);
        rvFindItemList.setAdapter(adapter);
        // The first load runs with isfreshshow still true, so the loading dialog is shown.
        getHttpData();
    }

    // Reload the list from the first page when a refresh event is posted
    public void onEvent(RefreshCarmaintainSeeEventBus event) {
        isfreshshow = true;
        pageNo = 0;
        getHttpData();
    }

    public void getHttpData() {
        if (isfreshshow) {
            LoadingDialog.showLoadingDialog(mContext);
            isfreshshow = false;
        }
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", "" + pageNo);
        params.put("token", AppConfig.userVo.token);
        params.put("kw", edt_search_text.getText().toString());
        EasyHttp.doPost(mContext, ServerURL.MY_CARKNOW_LEDGE, params, null, FaultInfo.class, true, new EasyHttp.OnEasyHttpDoneListener<List<FaultInfo>>() {
            @Override
            public void onEasyHttpSuccess(ResultBean<List<FaultInfo>> res) {
                // For page 0 the adapter takes the response list itself; later pages add to that
                // same list.
                if (0 == pageNo) {
                    adapter.mData.clear();
                    adapter.mData = res.data;
                } else {
                    adapter.mData.addAll(res.data);
                }
                adapter.notifyDataSetChanged();
                ptrFresh.refreshComplete();
                // A size below 10 also covers 0. For example, 7 items ends paging, while exactly
                // 10 allows one more request, which may come back with fewer.
                if (res.data.size() == 0 || res.data.size() < 10) {
                    loadMore.setIsLastPage(true);
                } else {
                    loadMore.setIsLastPage(false);
                }
                LoadingDialog.dismissLoadingDialog();

            }

            @Override
            public void onEasyHttpFailure(int code, String msg) {
                // Steps back the page that failed, so the next load-more asks for the same page
                // again; the guard keeps refresh failures at page 0.
                if (pageNo > 0) {
                    pageNo--;
                }
                LoadingDialog.dismissLoadingDialog();
                ToastUtil.showToastDefault(mContext, msg);
                ptrFresh.refreshComplete();
            }
        });
    }

    @Override
    public void onLoadMore() {
        pageNo++;
        // Shows the dialog directly, because isfreshshow is false after the first load.
        LoadingDialog.showLoadingDialog(mContext);
        getHttpData();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Pull-to-refresh starts only when the list is scrolled to its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, rvFindItemList, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        pageNo = 0;
        getHttpData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
