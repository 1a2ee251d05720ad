/*
 * Shows the express company names fetched from the server. initView sets up the RecyclerView with
 * an empty adapter and then requests the list. A loading dialog stays up until the request
 * succeeds or fails. Success appends the returned strings to the adapter and refreshes it; failure
 * toasts the server message.
 */
package com.selralin.chezhanggui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.selralin.chezhanggui.BaseActivity;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.ServerURL;
import com.selralin.chezhanggui.adapter.ExpressageTypeListAdapter;
import com.selralin.chezhanggui.net.EasyHttp;
import com.selralin.chezhanggui.net.ResultBean;
import com.selralin.chezhanggui.utils.ToastUtil;
import com.selralin.chezhanggui.view.dialog.LoadingDialog;

import java.util.List;

/**
 * 支持快递公司列表
 */
public class ExpressageTypeListActivity extends BaseActivity{

    @BindView(R.id.rv_list)
    RecyclerView rvList;

    /**
     * Filled only by the callback of getHttpExpressageTypeList.
     */
    ExpressageTypeListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_expressage_type_list,"快递");

    }

    @Override
    protected void initView() {

        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new ExpressageTypeListAdapter(mContext,null,R.layout.item_expressage_type_list);
        rvList.setAdapter(adapter);

        getHttpExpressageTypeList();
    }


    public void getHttpExpressageTypeList(){
        LoadingDialog.showLoadingDialog(mContext);
        // Sends no parameters; the callback receives the companies as a list of strings.
        EasyHttp.doPost(mContext, ServerURL.GET_EXPRESS_COMPANIES, null, null, String.class, true, new EasyHttp.OnEasyHttpDoneListener<List<String>>() {
            @Override
            public void onEasyHttpSuccess(ResultBean<List<String>> resultBean) {
                // Appends without clearing, which suits the single call made from initView.
                adapter.mData.addAll(resultBean.data);
                adapter.notifyDataSetChanged();
                LoadingDialog.dismissLoadingDialog();
            }

            @Override
            public void onEasyHttpFailure(int code, String msg) {
                // The dialog is closed on both paths, so a failed request does not leave it
                // showing.
                LoadingDialog.dismissLoadingDialog();
                ToastUtil.showToastDefault(mContext, msg);
            }
        });
    }
}
