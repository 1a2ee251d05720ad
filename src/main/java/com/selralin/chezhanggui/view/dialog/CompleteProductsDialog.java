/*
 * Dialog that lists the products for one bill. The constructor stores the id and calls initViews,
 * which starts a POST for that id and sets up a vertical list whose adapter receives the response.
 * A loading indicator is shown for the request and dismissed on success, on failure, or when the
 * close button is tapped.
 */
package com.selralin.chezhanggui.view.dialog;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.ServerURL;
import com.selralin.chezhanggui.adapter.CompleteProductsAdapter;
import com.selralin.chezhanggui.entity.CompleteProductsVo;
import com.selralin.chezhanggui.net.EasyHttp;
import com.selralin.chezhanggui.net.ResultBean;
import com.selralin.chezhanggui.utils.ToastUtil;
import com.selralin.chezhanggui.view.MyRecycleView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CompleteProductsDialog extends BaseDialog {
    private CompleteProductsAdapter mAdapter;
    private long billid;

    public CompleteProductsDialog(Context context, long billid) {
        super(context, R.layout.dialog_layout_complete_products);
        this.billid = billid;
        initViews();
    }

    /**
     * Filled by CompleteProductsDialog_ViewBinding from R.id.re_complete_products. It must be
     * bound before initViews runs, since initViews calls methods on it directly.
     */
    @BindView(R.id.re_complete_products)
    MyRecycleView mReCompleteProducts;

    private void initViews() {
        getHttpData(billid);
        mReCompleteProducts.setLayoutManager(new LinearLayoutManager(mContext));
        // Created with no initial data; rows appear only when the success callback appends to
        // mAdapter.mData.
        mAdapter = new CompleteProductsAdapter(mContext, null, R.layout.complete_products_item);
        mReCompleteProducts.setAdapter(mAdapter);
    }

    private void getHttpData(long billid) {
        Map<String, String> params = new HashMap<>();
        params.put("type", "2");
        params.put("articleID", String.valueOf(billid));
        LoadingDialog.showLoadingDialog(mContext);
        EasyHttp.doPost(mContext, ServerURL.ARTICLE_GETOECAR_TYPE, params, null,
                CompleteProductsVo.class, true, new EasyHttp.OnEasyHttpDoneListener<List<CompleteProductsVo>>() {
                    @Override
                    public void onEasyHttpSuccess(ResultBean<List<CompleteProductsVo>> bean) {
                        if (bean.data != null) {
                            // Appends rather than replaces. A null data field leaves the list as
                            // it is, but the loading indicator is still cleared.
                            mAdapter.mData.addAll(bean.data);
                            mAdapter.notifyDataSetChanged();
                        }
                        LoadingDialog.dismissLoadingDialog();
                    }

                    @Override
                    public void onEasyHttpFailure(int errorcode, String msg) {
                        LoadingDialog.dismissLoadingDialog();
                        ToastUtil.showToastDefault(mContext, msg);
                    }
                });
    }

    @OnClick(R.id.but_close)
    public void onViewClicked() {
        dismiss();
        // Also closes the loading indicator, so it does not stay on screen if the dialog is closed
        // while the request is still running.
        LoadingDialog.dismissLoadingDialog();
    }
}
