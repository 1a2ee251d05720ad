/*
 * Shows a paged list of evaluations for the goods id passed as the "goodsId" intent extra, loaded
 * from ServerURL.GET_EVALUATE_LIST ten rows at a time. Pull-to-refresh resets pageNo to 0 and
 * LoadMore's scroll listener raises it by one; both then call getHttpData, which requests the
 * current pageNo. A reply for page 0 replaces the adapter's list, a later page appends to it, and
 * the reply size tells LoadMore whether paging is over.
 */
package com.selralin.chezhanggui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.selralin.chezhanggui.BaseActivity;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.ServerURL;
import com.selralin.chezhanggui.adapter.MoreCommentAdapter;
import com.selralin.chezhanggui.entity.EvaluateInfo;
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

public class MoreCommentActivity extends BaseActivity implements PtrHandler,LoadMore.OnLoadMoreListener {

    @BindView(R.id.ptr_frame_layout)
    PtrClassicFrameLayout mPtrFrameLayout;
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    /**
     * Rows asked for per page; also the threshold below which a reply counts as the last page.
     */
    private final int pageSize=10;
    /**
     * Zero-based page index shared by all requests: onRefreshBegin resets it, onLoadMore raises
     * it, and a failed current request lowers it again.
     */
    private int pageNo=0;
    MoreCommentAdapter adapter;
    private LoadMore mLoadMore;
    private String mGoodsId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_more_comment,"更多评价");
    }

    @Override
    protected void initView() {
        mGoodsId = getIntent().getStringExtra("goodsId");
        // Without a goods id there is nothing to query, so the screen closes; the return skips
        // wiring up the list and the first request.
        if (TextUtils.isEmpty(mGoodsId)){
            ToastUtil.showToastOnce(mContext,"查询更多评价失败");
            finish();
            return;
        }

        mPtrFrameLayout.setPtrHandler(this);
        mPtrFrameLayout.setLastUpdateTimeRelateObject(this);

        mLoadMore = new LoadMore(rvList);
        mLoadMore.setOnLoadMoreListener(this);
        rvList.setOnScrollListener(mLoadMore);
        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new MoreCommentAdapter(mContext,null, R.layout.item_more_comment);
        rvList.setAdapter(adapter);
        getHttpData();
    }

    private void getHttpData(){
        // Snapshot of the page this request asks for; the callbacks compare it to pageNo and drop
        // replies overtaken by a later refresh or load-more.
        final int requestPageNo=pageNo;
        HashMap<String,String> paramsMap=new HashMap<>();
        paramsMap.put("goodsId",mGoodsId);
        paramsMap.put("pageSize",pageSize+"");
        paramsMap.put("pageNo",pageNo+"");
        LoadingDialog.showLoadingDialog(mContext);
        EasyHttp.doPost(mContext, ServerURL.GET_EVALUATE_LIST, paramsMap, null, EvaluateInfo.class, true, new EasyHttp.OnEasyHttpDoneListener<List<EvaluateInfo>>() {
            @Override
            public void onEasyHttpSuccess(ResultBean<List<EvaluateInfo>> listResultBean) {
                // Dismissed before the staleness check so the dialog closes even when the reply is
                // dropped.
                LoadingDialog.dismissLoadingDialog();
                if (requestPageNo!=pageNo){
                    return;
                }
                mPtrFrameLayout.refreshComplete();
                List<EvaluateInfo> mData = listResultBean.data;
                if (mData!=null){
                    if (requestPageNo==0){
                        adapter.mData=mData;
                    } else {
                        adapter.mData.addAll(mData);
                    }
                    adapter.notifyDataSetChanged();
                    // A short page ends paging: with pageSize 10, a reply of 7 or 0 items marks
                    // the last page, while exactly 10 keeps load-more active.
                    if (mData.size()==0||mData.size()<pageSize){
                        mLoadMore.setIsLastPage(true);
                    } else {
                        mLoadMore.setIsLastPage(false);
                    }
                }
            }

            @Override
            public void onEasyHttpFailure(int statusCode, String errorMessage) {
                LoadingDialog.dismissLoadingDialog();
                if (requestPageNo==pageNo){
                    mPtrFrameLayout.refreshComplete();
                    // Undoes onLoadMore's increment so the next load-more asks for the same page
                    // again; page 0 stays at 0.
                    if (pageNo>0){
                        pageNo--;
                    }
                }
                ToastUtil.showToastOnce(mContext,errorMessage);
            }
        });
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Pull-down is allowed only when rvList itself can scroll no further up.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, rvList, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        pageNo=0;
        getHttpData();
    }

    @Override
    public void onLoadMore() {
        pageNo++;
        getHttpData();
    }
}
