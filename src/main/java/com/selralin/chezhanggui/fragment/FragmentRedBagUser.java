/*
 * Shows the red packets that the server returns for hasUsed "1". onCreate sets the shared red-bag
 * list layout, initView attaches a linear RecyclerView with an empty adapter, and getHttpData
 * posts the filter and the user token before replacing the adapter's rows with the result. It has
 * no event subscription, so the list changes only when getHttpData runs.
 */
package com.selralin.chezhanggui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.selralin.chezhanggui.AppConfig;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.ServerURL;
import com.selralin.chezhanggui.adapter.RedBagAdapter;
import com.selralin.chezhanggui.entity.RedpaperList;
import com.selralin.chezhanggui.net.EasyHttp;
import com.selralin.chezhanggui.net.ResultBean;
import com.selralin.chezhanggui.utils.ToastUtil;
import com.selralin.chezhanggui.view.dialog.LoadingDialog;

import java.util.HashMap;
import java.util.List;

/**
 * 已使用
 */

public class FragmentRedBagUser extends BaseFragment {
    @BindView(R.id.rv_red_bag_list)
    RecyclerView rvFindItemList;
    RedBagAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_red_bag_list);
    }

    @Override
    protected void initView() {
        rvFindItemList.setLayoutManager(new LinearLayoutManager(mContext));// 布局
        // The adapter starts with null data, and getHttpData fills its mData later, so initView
        // has to come first.
        adapter = new RedBagAdapter(mContext, null, R.layout.item_red_bag_list);
        rvFindItemList.setAdapter(adapter);
    }

    @Override
    public void getHttpData() {
        LoadingDialog.showLoadingDialog(mContext);

        HashMap<String, String> paramsMap = new HashMap<>();
        // The value "1" picks this list; the other red-bag fragments send "0" and "2" to the same
        // endpoint.
        paramsMap.put("hasUsed", "1");
        paramsMap.put("token", AppConfig.userVo.token);

        EasyHttp.doPost(mContext, ServerURL.REDPAPER_GET_LIST, paramsMap, null, RedpaperList.class, true, new EasyHttp.OnEasyHttpDoneListener<List<RedpaperList>>() {
            @Override
            public void onEasyHttpSuccess(ResultBean<List<RedpaperList>> bean) {
                LoadingDialog.dismissLoadingDialog();

                // Clearing the rows before addAll keeps a reload from appending a second copy of
                // the list.
                adapter.mData.clear();
                adapter.mData.addAll(bean.data);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onEasyHttpFailure(int userHandlerError, String error) {
                // The dialog is closed in the failure path as well, and the rows already shown are
                // left untouched.
                LoadingDialog.dismissLoadingDialog();
                ToastUtil.showToastDefault(mContext, error);
            }
        });
    }
}
