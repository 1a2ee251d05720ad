/*
 * Binds sent-box messages into a RecyclerView list and handles taps on each row. A tap opens
 * MessageContentActivity with the row's mId and a "SendMessage" tag. A long press asks for
 * confirmation and then posts a delete request for that mId. The row leaves the local list only
 * after the server reports success. The loading dialog shown before the request is dismissed in
 * both the success and failure callbacks. Both handlers work on the shared mData list by position.
 */
package com.selralin.chezhanggui.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.selralin.chezhanggui.AppConfig;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.ServerURL;
import com.selralin.chezhanggui.activity.MessageContentActivity;
import com.selralin.chezhanggui.adapter.baseadapter.CommonAdapter4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.CommonHolder4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.ListenerWithPosition;
import com.selralin.chezhanggui.entity.MessageVo;
import com.selralin.chezhanggui.net.EasyHttp;
import com.selralin.chezhanggui.net.ResultBean;
import com.selralin.chezhanggui.utils.ToastUtil;
import com.selralin.chezhanggui.view.dialog.LoadingDialog;

import java.util.HashMap;
import java.util.List;

/**
 * 发件箱
 */
public class SendMessageBoxAdapter extends CommonAdapter4RecyclerView<MessageVo> implements ListenerWithPosition.OnClickWithPositionListener, ListenerWithPosition.OnLongClickWithPositionListener {


    public SendMessageBoxAdapter(Context context, List<MessageVo> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(CommonHolder4RecyclerView mCommonHolder4RecyclerView, MessageVo data) {
        // The same row container gets both listeners, and the handlers below pick their action by
        // switching on its view id.
        mCommonHolder4RecyclerView.setOnClickListener(this, R.id.ll_message);
        mCommonHolder4RecyclerView.setOnLongClickListener(this, R.id.ll_message);

        mCommonHolder4RecyclerView.setTextViewText(R.id.tv_message_title, data.title);
        mCommonHolder4RecyclerView.setTextViewText(R.id.tv_message_time, data.billDate);
        // Sent messages always hide the image tag view, whatever the message data holds.
        mCommonHolder4RecyclerView.setViewVisibility(R.id.iv_image_tag, View.GONE);
    }

    @Override
    public void onClick(View v, final int position, Object data) {
        switch (v.getId()) {
            case R.id.ll_message:
                Intent intent = new Intent(mContext, MessageContentActivity.class);
                // The id is turned into a String by concatenation, so it travels as a string
                // extra; for example, mId 42 becomes "42".
                intent.putExtra("mId", "" + mData.get(position).mId);
                intent.putExtra("tag", "SendMessage");
                mContext.startActivity(intent);
                break;
            default:
                break;
        }

    }

    @Override
    public void onLongClick(View v, final int position, Object data) {
        switch (v.getId()) {
            case R.id.ll_message:
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setMessage("你确定要删除本条信息吗?");
                // The cancel button has no action of its own, and the dialog simply closes.
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        LoadingDialog.showLoadingDialog(mContext);
                        // The request carries the logged-in user's token from AppConfig and the
                        // row's mId as a string.
                        HashMap requestMap = new HashMap<>();
                        requestMap.put("token", AppConfig.userVo.token);
                        requestMap.put("mId", mData.get(position).mId + "");
                        EasyHttp.doPost(mContext, ServerURL.DELETE_SEND_INFO, requestMap, null, null, false, new EasyHttp.OnEasyHttpDoneListener<Object>() {
                            @Override
                            public void onEasyHttpSuccess(ResultBean<Object> data) {
                                ToastUtil.showToastDefault(mContext, "删除成功");
                                // The row is removed by the position captured at long-press time.
                                // notifyDataSetChanged then rebinds every row, so the items after
                                // it move up one place.
                                mData.remove(position);
                                notifyDataSetChanged();
                                LoadingDialog.dismissLoadingDialog();
                            }

                            @Override
                            public void onEasyHttpFailure(int code, String msg) {
                                // On failure the server's message is shown and the row stays in
                                // the list, so the local list only changes when the delete
                                // succeeds.
                                ToastUtil.showToastDefault(mContext, msg);
                                LoadingDialog.dismissLoadingDialog();
                            }
                        });
                    }
                });
                builder.create().show();
                break;
            default:
                break;

        }
    }
}
