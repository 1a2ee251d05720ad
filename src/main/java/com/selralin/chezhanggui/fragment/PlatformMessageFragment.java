/*
 * Shows one page of messages in a vertical list: the box argument picks both the row adapter and
 * the endpoint, and the type argument is passed to the server. newInstance stores the arguments
 * and onCreate reads them back; initView builds the adapter, and getHttpData fills it from one
 * POST. Success replaces the whole list; failure keeps the current rows and shows the server
 * message.
 */
package com.selralin.chezhanggui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.selralin.chezhanggui.AppConfig;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.ServerURL;
import com.selralin.chezhanggui.adapter.PlatformMessageAdapter;
import com.selralin.chezhanggui.adapter.SendMessageBoxAdapter;
import com.selralin.chezhanggui.adapter.baseadapter.CommonAdapter4RecyclerView;
import com.selralin.chezhanggui.entity.MessageVo;
import com.selralin.chezhanggui.net.EasyHttp;
import com.selralin.chezhanggui.net.ResultBean;
import com.selralin.chezhanggui.utils.ToastUtil;
import com.selralin.chezhanggui.view.dialog.LoadingDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 消息列表：box 1 为收件箱（可回复消息），0 为发件箱（已发送消息）；
 * type 1 为平台消息，0 为私信。
 */
public class PlatformMessageFragment extends BaseFragment {

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    /**
     * Created in initView and filled in the request callback, so initView has to run before any
     * response arrives.
     */
    CommonAdapter4RecyclerView<MessageVo> adapter;
    int box;
    int type;

    public static PlatformMessageFragment newInstance(int box, int type) {
        PlatformMessageFragment fragment = new PlatformMessageFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("box", box);
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_platform_message);
        // Read from the arguments Bundle, which newInstance sets; a fragment created another way
        // has no arguments here to read.
        box = getArguments().getInt("box");
        type = getArguments().getInt("type");
    }

    @Override
    protected void initView() {
        // Only 1 selects the inbox adapter; any other box value, not just 0, gets the sent-box
        // adapter and, below, the sent-list endpoint.
        if (box == 1) {
            adapter = new PlatformMessageAdapter(mContext, null, R.layout.item_platform_message);
        } else {
            adapter = new SendMessageBoxAdapter(mContext, null, R.layout.item_platform_message);
        }
        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        rvList.setAdapter(adapter);
    }

    @Override
    public void getHttpData() {
        // Without stored user info there is no token to send, so no request is made and the list
        // keeps its rows.
        if (AppConfig.userInfoIsEmpty()) {
            return;
        }
        LoadingDialog.showLoadingDialog(mContext);
        Map<String, String> params = new HashMap<>();
        params.put("token", AppConfig.userVo.token);
        params.put("type", type + "");
        String url = box == 1 ? ServerURL.GET_ACCEPT_MESSAGE_LIST : ServerURL.GET_SEND_MESSAGE_LIST;
        EasyHttp.doPost(mContext, url, params, null, MessageVo.class, true,
                new EasyHttp.OnEasyHttpDoneListener<List<MessageVo>>() {
                    @Override
                    public void onEasyHttpSuccess(ResultBean<List<MessageVo>> resultBean) {
                        LoadingDialog.dismissLoadingDialog();
                        // Clearing before adding makes each response replace the list instead of
                        // appending to it; a null data field leaves the list empty.
                        adapter.mData.clear();
                        if (resultBean.data != null) {
                            adapter.mData.addAll(resultBean.data);
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onEasyHttpFailure(int code, String msg) {
                        LoadingDialog.dismissLoadingDialog();
                        ToastUtil.showToastDefault(mContext, msg);
                    }
                });
    }
}
