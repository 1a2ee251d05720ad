/*
 * Shows the ExtensionCode records returned by GET_EXTENSION_CODE_LIST with "enable" set to "1".
 * initView sets up the list and adapter but makes no request. getHttpData loads the rows and is
 * called again for each RefreshShapeCode event while the fragment is registered on the default
 * EventBus between onCreate and onDestroy. A successful reply replaces the rows. A failed one
 * leaves them and shows the message.
 */
package com.selralin.chezhanggui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.selralin.chezhanggui.AppConfig;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.ServerURL;
import com.selralin.chezhanggui.adapter.PopularizeCardAllAdapter;
import com.selralin.chezhanggui.entity.ExtensionCode;
import com.selralin.chezhanggui.eventbus.RefreshShapeCode;
import com.selralin.chezhanggui.net.EasyHttp;
import com.selralin.chezhanggui.net.ResultBean;
import com.selralin.chezhanggui.utils.ToastUtil;
import com.selralin.chezhanggui.view.dialog.LoadingDialog;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;

public class FragmentPopularizeCardUser extends BaseFragment {
    List<String> mList;
    @BindView(R.id.rv_red_bag_list)
    RecyclerView rvFindItemList;
    PopularizeCardAllAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_red_bag_list);
        // Registration lasts until onDestroy, whose unregister stops events reaching a destroyed
        // fragment.
        EventBus.getDefault().register(this);

    }

    /**
     * Called by EventBus for each RefreshShapeCode. The same post also reaches any other
     * subscriber to that event.
     */
    public void onEvent(RefreshShapeCode event){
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
        adapter = new PopularizeCardAllAdapter(mContext, null, R.layout.item_popularize_list);
        rvFindItemList.setAdapter(adapter);

    }

    @Override
    public void getHttpData() {
        // Each request opens the dialog once, and both callbacks close it.
        LoadingDialog.showLoadingDialog(mContext);

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("enable", "1");
        map.put("token", AppConfig.userVo.token);

        EasyHttp.doPost(mContext, ServerURL.GET_EXTENSION_CODE_LIST, map, null,ExtensionCode.class,true
                ,new EasyHttp.OnEasyHttpDoneListener<List<ExtensionCode>>() {
                    @Override
                    public void onEasyHttpSuccess(ResultBean<List<ExtensionCode>> resultBean) {
                        LoadingDialog.dismissLoadingDialog();
                        // The adapter's existing list is cleared and refilled, so old rows do not
                        // remain beside the new ones.
                        adapter.mData.clear();
                        adapter.mData.addAll(resultBean.data);
                        adapter.notifyDataSetChanged();

                    }

                    @Override
                    public void onEasyHttpFailure(int code, String msg) {
                        LoadingDialog.dismissLoadingDialog();
                        // The rows shown before the request stay, and the reply's message is
                        // shown.
                        ToastUtil.showToastDefault(mContext,msg);
                    }
                });

    }
}
