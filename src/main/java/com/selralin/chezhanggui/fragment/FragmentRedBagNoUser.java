/*
 * Shows the red packets that the server returns for hasUsed "0", and reloads them whenever a
 * RefreshRedBagEventBus event is posted. onCreate sets the shared red-bag list layout and
 * registers on the default EventBus, and onDestroy unregisters. initView attaches a linear
 * RecyclerView with an empty adapter. getHttpData posts the filter and the user token, then swaps
 * the server result into the adapter.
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
import com.selralin.chezhanggui.eventbus.RefreshRedBagEventBus;
import com.selralin.chezhanggui.net.EasyHttp;
import com.selralin.chezhanggui.net.ResultBean;
import com.selralin.chezhanggui.utils.ToastUtil;
import com.selralin.chezhanggui.view.dialog.LoadingDialog;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;

/**
 * 未使用
 */

public class FragmentRedBagNoUser extends BaseFragment {
    @BindView(R.id.rv_red_bag_list)
    RecyclerView rvFindItemList;
    RedBagAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_red_bag_list);

        // Because registration happens in onCreate and ends in onDestroy, refresh events reach
        // this fragment at any point in that span, even while it is off screen.
        EventBus.getDefault().register(this);
    }

    /**
     * EventBus calls this for each posted RefreshRedBagEventBus; every event starts a full reload,
     * which shows the loading dialog again.
     */
    public void onEvent(RefreshRedBagEventBus eventBus) {
        getHttpData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView() {
        rvFindItemList.setLayoutManager(new LinearLayoutManager(mContext));// 布局
        // The adapter starts with no data; rows appear only after getHttpData fills adapter.mData.
        adapter = new RedBagAdapter(mContext, null, R.layout.item_red_bag_list);
        rvFindItemList.setAdapter(adapter);
    }

    @Override
    public void getHttpData() {
        LoadingDialog.showLoadingDialog(mContext);

        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("hasUsed", "0");
        paramsMap.put("token", AppConfig.userVo.token);

        EasyHttp.doPost(mContext, ServerURL.REDPAPER_GET_LIST, paramsMap, null, RedpaperList.class, true, new EasyHttp.OnEasyHttpDoneListener<List<RedpaperList>>() {
            @Override
            public void onEasyHttpSuccess(ResultBean<List<RedpaperList>> bean) {
                LoadingDialog.dismissLoadingDialog();

                // Clearing before addAll replaces the rows instead of appending them, so repeated
                // refreshes do not stack duplicates.
                adapter.mData.clear();
                adapter.mData.addAll(bean.data);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onEasyHttpFailure(int userHandlerError, String error) {
                // The current rows stay as they were on failure; only the dialog closes and the
                // error text is toasted.
                LoadingDialog.dismissLoadingDialog();
                ToastUtil.showToastDefault(mContext, error);
            }
        });
    }
}
