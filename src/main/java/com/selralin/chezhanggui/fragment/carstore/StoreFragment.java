/*
 * Shows a searchable, paged store list fetched with EasyHttp from GET_STORE_LIST. The search
 * button, the keyboard action, the refresh text, pull-to-refresh and a StoreTypeEventBus sort
 * change all reset pageNo to 0 before calling getHttpData, while onLoadMore advances pageNo. The
 * shared pageNo and type fields set the request parameters and decide whether the response
 * replaces or extends the adapter's list. Clicks pass through onClickAdvice, which applies
 * SingleClickAspect's repeat-click filter before handleClick runs. EventBus registration made in
 * onCreate is undone in onDestroy.
 */
package com.selralin.chezhanggui.fragment.carstore;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.selralin.chezhanggui.AppConfig;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.ServerURL;
import com.selralin.chezhanggui.activity.login.LoginActivity;
import com.selralin.chezhanggui.adapter.StoreAdapter;
import com.selralin.chezhanggui.entity.Store;
import com.selralin.chezhanggui.eventbus.StoreTypeEventBus;
import com.selralin.chezhanggui.fragment.BaseFragment;
import com.selralin.chezhanggui.net.EasyHttp;
import com.selralin.chezhanggui.net.ResultBean;
import com.selralin.chezhanggui.utils.HideKeyboardUtil;
import com.selralin.chezhanggui.utils.SingleClickAspect;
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

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 门店
 */
public class StoreFragment extends BaseFragment implements View.OnClickListener , PtrHandler,
        LoadMore.OnLoadMoreListener{
    /**
     * Join-point descriptor for onClick, built once in the static block and reused by every click
     * to build the join point handed to SingleClickAspect.
     */
    private static final JoinPoint.StaticPart CLICK_STATIC_PART;

    static {
        Factory factory = new Factory("StoreFragment.java", StoreFragment.class);
        CLICK_STATIC_PART = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.selralin.chezhanggui.fragment.carstore.StoreFragment",
                        "android.view.View", "view", "", "void"), 162);
    }

    @BindView(R.id.edt_search_text)
    EditText edtSearchText;
    @BindView(R.id.iv_search_img)
    ImageView ivSearchImg;
    @BindView(R.id.rv_store_list)
    RecyclerView rvStoreList;
    @BindView(R.id.tv_refresh)
    TextView tvRefresh;
    @BindView(R.id.ll_no_search_frame)
    LinearLayout llNoSearchFrame;
    /**
     * Created in initView with no data; getHttpData either replaces or appends to its mData.
     */
    StoreAdapter adapter;
    @BindView(R.id.ptr_fresh)
    PtrClassicFrameLayout ptrFresh;
    /**
     * Created in initView with this fragment as its listener, so it reaches onLoadMore.
     */
    LoadMore loadMore;
    /**
     * Sort label sent as orderByType; it keeps this default until a StoreTypeEventBus event
     * replaces it.
     */
    String type = "综合排序";




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_store);
        // Registered for the whole fragment lifetime so onEvent receives sort changes; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
    }

    @SuppressWarnings("unused")
    public void onEvent(StoreTypeEventBus event) {
        type = event.type;
        pageNo = 0;
        getHttpData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView() {
        setOnClickListeners(this, ivSearchImg,tvRefresh);
        // The adapter starts with no data; the first getHttpData response fills it.
        adapter = new StoreAdapter(mContext, null, R.layout.item_store);
        rvStoreList.setLayoutManager(new LinearLayoutManager(mContext));
        rvStoreList.setAdapter(adapter);
        // Any editor action, even with empty text, reloads from page 0 and hides the keyboard;
        // returning false does not consume the action.
        edtSearchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                pageNo = 0;
                getHttpData();
                HideKeyboardUtil.hideKeyboard(mContext, edtSearchText);
                return false;
            }
        });
        // The first load is issued here, before the refresh handler and load-more listener are
        // attached.
        getHttpData();
        ptrFresh.setPtrHandler(this);
        // Ties the refresh header's last-update time to this fragment.
        ptrFresh.setLastUpdateTimeRelateObject(this);
        loadMore = new LoadMore(rvStoreList);
        loadMore.setOnLoadMoreListener(this);
    }

    @Override
    public void onClick(View view) {
        // Wraps the click into a join point carrying the fragment and the view, so the advice can
        // read the view from its arguments.
        JoinPoint joinPoint = Factory.makeJP(CLICK_STATIC_PART, this, this, view);
        onClickAdvice(this, view, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    // Single-click guard: a fast repeated click on the same view is dropped
    private static void onClickAdvice(StoreFragment fragment, View view, SingleClickAspect aspect,
                                      ProceedingJoinPoint joinPoint) {
        // The view is taken from the join point's arguments; if no argument is a View, the click
        // is not filtered and handleClick runs.
        View clickedView = null;
        for (Object arg : joinPoint.getArgs()) {
            if (arg instanceof View) {
                clickedView = (View) arg;
                break;
            }
        }
        // handleClick runs when no view was found, when the aspect's isDoubleClick flag is set, or
        // when isFastDoubleClick reports that the click is not a fast repeat. The flag is then
        // cleared, so it lets only one click bypass the filter.
        if (clickedView == null
                || SingleClickAspect.ajc$inlineAccessFieldGet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(aspect)
                || !SingleClickAspect.ajc$inlineAccessMethod$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isFastDoubleClick(clickedView)) {
            fragment.handleClick(view);
            SingleClickAspect.ajc$inlineAccessFieldSet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(aspect,
                    false);
        }
    }

    private void handleClick(View view) {
        switch (view.getId()){
            case R.id.tv_refresh:
                // Clearing the text first makes getHttpData leave out keyWords, so the list
                // reloads unfiltered.
                edtSearchText.setText("");
                pageNo = 0;
                getHttpData();
                break;
            case R.id.iv_search_img:
                // A blank or whitespace-only query does nothing here, unlike the keyboard action,
                // which reloads anyway.
                if(!TextUtils.isEmpty(edtSearchText.getText().toString().trim())){
                    pageNo = 0;
                    getHttpData();
                }
                break;
        }
    }

    @Override
    public void getHttpData() {
        LoadingDialog.showLoadingDialog(mContext);
        // keyWords is sent only for non-blank trimmed text and orderByType always; token is added
        // when a user is stored, plus paging values as strings. With pageSize 25 and pageNo 2, the
        // request carries "25" and "2".
        HashMap commonMap = new HashMap<>();
        if(!TextUtils.isEmpty(edtSearchText.getText().toString().trim())){
            commonMap.put("keyWords", edtSearchText.getText().toString().trim());
        }

        commonMap.put("orderByType", type);
        if (!AppConfig.userInfoIsEmpty()){
            commonMap.put("token", AppConfig.userVo.token);
        }else {
            // Without stored user info the login screen opens, and the request below is still
            // sent, without a token.
            openActivity(LoginActivity.class);
        }

        commonMap.put("pageSize", pageSize + "");
        commonMap.put("pageNo", pageNo + "");
        EasyHttp.doPost(mContext, ServerURL.GET_STORE_LIST, commonMap, null, Store.class, true, new EasyHttp.OnEasyHttpDoneListener<List<Store>>() {
            @Override
            public void onEasyHttpSuccess(ResultBean<List<Store>> data) {
                LoadingDialog.dismissLoadingDialog();
                // Ends any pull-to-refresh animation whether or not the page has rows.
                ptrFresh.refreshComplete();
                // An empty first page hides the list and shows the no-result frame; an empty
                // later page keeps the loaded list.
                if(data.data.size() > 0) {
                    // rvStoreList is checked because the bound view fields become null once the
                    // bindings are cleared.
                    if(rvStoreList != null){
                        rvStoreList.setVisibility(View.VISIBLE);
                        llNoSearchFrame.setVisibility(View.GONE);
                        if (pageNo == 0) {
                            // On page 0 the old list is cleared and then replaced by the response
                            // list; later pages append, so loading page 1 after page 0 shows the
                            // rows of both.
                            adapter.mData.clear();
                            adapter.mData = data.data;
                        } else {
                            adapter.mData.addAll(data.data);
                        }
                        adapter.notifyDataSetChanged();
                    }
                }else if (pageNo == 0) {
                    if(rvStoreList != null){
                        rvStoreList.setVisibility(View.GONE);
                        llNoSearchFrame.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onEasyHttpFailure(int code, String msg) {
                // A failed load-more rolls pageNo back, so the next attempt asks for the same
                // page; at page 0 nothing changes.
                if (pageNo > 0) {
                    pageNo--;
                }
                LoadingDialog.dismissLoadingDialog();
                ptrFresh.refreshComplete();
                ToastUtil.showToastDefault(mContext, msg);
            }
        });
    }

    @Override
    public void onLoadMore() {
        // Incremented before fetching so the request asks for the next page; onEasyHttpFailure
        // undoes it.
        pageNo++;
        LoadingDialog.showLoadingDialog(mContext);
        getHttpData();
    }

    /**
     * Zero-based page index shared by every load path; 0 marks a load that replaces the list.
     */
    private int pageNo;
    private int pageSize = 25;

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // A pull-down starts only when the store list is scrolled to its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, rvStoreList, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Pull-to-refresh keeps the current search text and sort type and reloads page 0.
        pageNo = 0;
        getHttpData();
    }
}
