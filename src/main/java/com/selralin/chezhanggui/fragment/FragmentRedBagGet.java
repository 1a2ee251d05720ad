/*
 * Shows RedpaperList records returned by REDPAPER_GET_LIST with "hasUsed" set to "3". initView
 * builds the list and the adapter, passing true as an extra adapter argument, and makes no
 * request. getHttpData loads the rows and runs again on each RefreshRedBagEventBus event while the
 * fragment is registered on the default EventBus, from onCreate to onDestroy. Success replaces the
 * rows. Failure keeps them and shows the message.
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

public class FragmentRedBagGet extends BaseFragment {
    @BindView(R.id.rv_red_bag_list)
    RecyclerView rvFindItemList;
    RedBagAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_red_bag_list);
        // Paired with the unregister in onDestroy so a destroyed fragment gets no events.
        EventBus.getDefault().register(this);

    }

    /**
     * EventBus calls this for each RefreshRedBagEventBus posted. Other subscribers to it are
     * notified too.
     */
    public void onEvent(RefreshRedBagEventBus event){
        getHttpData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView() {

        rvFindItemList.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new RedBagAdapter(mContext, null, R.layout.item_red_bag_list,true);
        rvFindItemList.setAdapter(adapter);

    }

    @Override
    public void getHttpData() {
        // Dismissed in both callbacks, so the dialog closes whatever the outcome.
        LoadingDialog.showLoadingDialog(mContext);

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("hasUsed", "3");
        map.put("token", AppConfig.userVo.token);

        EasyHttp.doPost(mContext, ServerURL.REDPAPER_GET_LIST, map, null,RedpaperList.class,true
                ,new EasyHttp.OnEasyHttpDoneListener<List<RedpaperList>>() {
                    @Override
                    public void onEasyHttpSuccess(ResultBean<List<RedpaperList>> resultBean) {
                        LoadingDialog.dismissLoadingDialog();
                        // Clearing before addAll keeps one copy of each row in the same list
                        // object.
                        adapter.mData.clear();
                        adapter.mData.addAll(resultBean.data);
                        adapter.notifyDataSetChanged();

                    }

                    @Override
                    public void onEasyHttpFailure(int code, String msg) {
                        LoadingDialog.dismissLoadingDialog();
                        // Earlier rows remain visible, and only the message is shown.
                        ToastUtil.showToastDefault(mContext,msg);
                    }
                });

    }
}
