/*
 * Shows a paged, searchable store list fetched by getHttpData from GET_STORE_LIST. The search
 * button, a keyboard action and pull-to-refresh all reset pageNo to 0, onLoadMore advances it, and
 * each response is applied to the page it requested, kept in requestPage. A first page holding
 * exactly one store skips the list and goes to CancelSettingActivity. Clicks pass through the same
 * single-click advice pattern as the other activities.
 */
package com.selralin.chezhanggui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.selralin.chezhanggui.AppConfig;
import com.selralin.chezhanggui.BaseActivity;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.ServerURL;
import com.selralin.chezhanggui.activity.login.LoginActivity;
import com.selralin.chezhanggui.adapter.SettingStorListAdapter;
import com.selralin.chezhanggui.entity.Store;
import com.selralin.chezhanggui.net.EasyHttp;
import com.selralin.chezhanggui.net.ResultBean;
import com.selralin.chezhanggui.utils.SingleClickAspect;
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

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SetScreeningStoreActivity extends BaseActivity implements View.OnClickListener, PtrHandler, LoadMore.OnLoadMoreListener {

    /**
     * Join-point descriptor for onClick, built once and reused by every click to create the
     * JoinPoint handed to the advice.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;

    @BindView(R.id.edt_search_text)
    EditText edtSearchText;
    @BindView(R.id.iv_search_img)
    ImageView ivSearchImg;
    @BindView(R.id.re_store_list)
    RecyclerView reStoreList;
    @BindView(R.id.ptr_fresh)
    PtrClassicFrameLayout ptrFresh;
    private SettingStorListAdapter adapter;
    /**
     * Told through setIsLastPage after every successful response whether another page may exist.
     */
    LoadMore loadMore;
    /**
     * Zero-based page of the latest request: reset to 0 by search, keyboard action and refresh,
     * incremented by onLoadMore, and rolled back when a load-more request fails.
     */
    private int pageNo;
    /**
     * A response with fewer items than this marks the last page.
     */
    private int pageSize = 25;
    /**
     * Sent as orderByType; nothing in this class changes it.
     */
    private String type = "综合排序";

    static {
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory = new Factory("SetScreeningStoreActivity.java", SetScreeningStoreActivity.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.selralin.chezhanggui.activity.SetScreeningStoreActivity",
                        "android.view.View", "view", "", "void"), 150);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_set_screening_store, "设定店铺");
    }

    @Override
    protected void initView() {
        setOnClickListeners(this, ivSearchImg);
        adapter = new SettingStorListAdapter(mContext, null, R.layout.adapter_layout_item);
        reStoreList.setLayoutManager(new LinearLayoutManager(mContext));
        reStoreList.setAdapter(adapter);
        // The first load runs before the refresh handler and load-more listener are attached.
        getHttpData();
        ptrFresh.setPtrHandler(this);
        ptrFresh.setLastUpdateTimeRelateObject(this);
        loadMore = new LoadMore(reStoreList);
        loadMore.setOnLoadMoreListener(this);

        edtSearchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // actionId is not checked, so any editor action restarts from page 0; returning
                // true consumes the event.
                pageNo = 0;
                getHttpData();
                return true;
            }
        });
    }

    private void getHttpData() {
        LoadingDialog.showLoadingDialog(mContext, "加载中...");
        Map<String, String> params = new HashMap<>();
        params.put("orderByType", type);
        // Only non-blank text is sent as keyWords, so whitespace-only input searches without a
        // filter.
        if (!TextUtils.isEmpty(edtSearchText.getText().toString().trim()))
            params.put("keyWords", edtSearchText.getText().toString().trim());
        // With no logged-in user LoginActivity is opened, but the request below still goes out
        // without a token.
        if (!AppConfig.userInfoIsEmpty())
            params.put("token", AppConfig.userVo.token);
        else
            openActivity(LoginActivity.class);
        params.put("pageSize", "" + pageSize);
        params.put("pageNo", "" + pageNo);
        // Captured so the callbacks act on the page this request asked for, even if pageNo changes
        // before the response arrives.
        final int requestPage = pageNo;
        params.put("entrance", "1");
        EasyHttp.doPost(mContext, ServerURL.GET_STORE_LIST, params, null, Store.class, true, new EasyHttp.OnEasyHttpDoneListener<List<Store>>() {
            @Override
            public void onEasyHttpSuccess(ResultBean<List<Store>> resultBean) {
                LoadingDialog.dismissLoadingDialog();
                ptrFresh.refreshComplete();
                // An empty response is also below pageSize; with pageSize 25, 25 results leave
                // more pages open while 24 or fewer mark the last page.
                if (resultBean.data.size() == 0 || resultBean.data.size() < pageSize) {
                    loadMore.setIsLastPage(true);
                } else {
                    loadMore.setIsLastPage(false);
                }
                // An empty first page clears any stores still shown from an earlier search.
                if (resultBean.data.size() == 0 && requestPage == 0) {
                    adapter.mData.clear();
                    adapter.notifyDataSetChanged();
                }
                if (resultBean.data.size() > 0) {
                    // Exactly one store on the first page opens CancelSettingActivity and closes
                    // this screen; a later page of one store is appended like any other.
                    if (resultBean.data.size() == 1 && requestPage == 0) {
                        Intent intent = new Intent(mContext, CancelSettingActivity.class);
                        // The store id is passed as a String by concatenation; the extra keys are
                        // used exactly as spelled.
                        intent.putExtra("StroeID", resultBean.data.get(0).storeId + "");
                        intent.putExtra("StorName", resultBean.data.get(0).name);
                        intent.putExtra("Flage", resultBean.data.get(0).selectType);
                        startActivity(intent);
                        finish();
                    } else {
                        if (requestPage == 0) {
                            // The old list object is emptied before the adapter switches to the
                            // response's list, and later pages are appended into that new list.
                            adapter.mData.clear();
                            adapter.mData = resultBean.data;
                        } else {
                            adapter.mData.addAll(resultBean.data);
                        }
                        adapter.notifyDataSetChanged();
                    }
                }

            }

            @Override
            public void onEasyHttpFailure(int errorCode, String reason) {
                LoadingDialog.dismissLoadingDialog();
                ptrFresh.refreshComplete();
                ToastUtil.showToastDefault(mContext, reason);
                // Lets the next onLoadMore ask for the same page again, but only if no newer
                // request has moved pageNo; with pageNo 2 failing, it drops to 1 and the next
                // load-more requests 2 again.
                if (requestPage > 0 && pageNo == requestPage) {
                    pageNo = requestPage - 1;
                }
            }
        });
    }

    // Clicks pass through SingleClickAspect, which drops fast repeated clicks on the same view
    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
        onClickSingleClickAdvice(this, view, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    private static void onClickSingleClickAdvice(SetScreeningStoreActivity activity, View view, SingleClickAspect aspect,
            ProceedingJoinPoint joinPoint) {
        View clickedView = null;
        // Finds the clicked View among the join point's arguments, as in the other activities'
        // click advice.
        for (Object arg : joinPoint.getArgs()) {
            if (arg instanceof View) {
                clickedView = (View) arg;
                break;
            }
        }
        if (clickedView == null) {
            activity.handleClick(view);
            SingleClickAspect.ajc$inlineAccessFieldSet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(aspect,
                    false);
            return;
        }
        if (SingleClickAspect.ajc$inlineAccessFieldGet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(aspect)
                || !SingleClickAspect.ajc$inlineAccessMethod$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isFastDoubleClick(clickedView)) {
            activity.handleClick(view);
            SingleClickAspect.ajc$inlineAccessFieldSet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(aspect,
                    false);
        }
    }

    private void handleClick(View view) {
        switch (view.getId()) {
            case R.id.iv_search_img:
                // Searching starts again from the first page; the keyword is read inside
                // getHttpData.
                pageNo = 0;
                getHttpData();
                break;
        }
    }

    @Override
    public void onLoadMore() {
        // The page advances before the request; the failure callback undoes it. The loading dialog
        // is shown here and again inside getHttpData.
        pageNo = pageNo + 1;
        LoadingDialog.showLoadingDialog(mContext);
        getHttpData();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Checks reStoreList rather than the content argument, so pull-down starts only when the
        // list itself can be pulled down.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, reStoreList, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Reloads page 0; both callbacks call refreshComplete to end the refresh state.
        pageNo = 0;
        getHttpData();
    }
}
