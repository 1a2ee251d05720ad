/*
 * Lists platform messages with title, time and an unread marker. A tap marks the row read and
 * opens MessageContentActivity with its mId. A long press asks for confirmation, then POSTs the
 * token and mId. On success it removes the row from mData and redraws the list; on failure it
 * toasts the server's message.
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
import java.util.Map;

public class PlatformMessageAdapter extends CommonAdapter4RecyclerView<MessageVo> implements ListenerWithPosition.OnClickWithPositionListener<CommonHolder4RecyclerView>, ListenerWithPosition.OnLongClickWithPositionListener {
    /**
     * Takes a raw List, which must hold MessageVo items, because convert receives each element as
     * one.
     */
    public PlatformMessageAdapter(Context context, List data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    public void convert(CommonHolder4RecyclerView holder, MessageVo messageVo) {
        holder.setOnClickListener(this, R.id.ll_message);
        // Click and long-click listeners are both bound to the same row container.
        holder.setOnLongClickListener(this, R.id.ll_message);
        holder.setTextViewText(R.id.tv_message_title, messageVo.title);
        holder.setTextViewText(R.id.tv_message_time, messageVo.billDate);
        // readState 0 shows the marker; any other value hides it, and both branches are needed
        // because holders are recycled.
        if (messageVo.readState == 0) {
            holder.setViewVisibility(R.id.iv_image_tag, View.VISIBLE);
        } else {
            holder.setViewVisibility(R.id.iv_image_tag, View.GONE);
        }
    }

    @Override
    public void onClick(View view, int position, CommonHolder4RecyclerView holder) {
        if (view.getId() == R.id.ll_message) {
            // The marker is hidden and readState in mData is marked read, so a rebind keeps it hidden.
            mData.get(position).readState = 1;
            holder.setViewVisibility(R.id.iv_image_tag, View.GONE);
            Intent intent = new Intent(mContext, MessageContentActivity.class);
            // mId is sent as a String extra.
            intent.putExtra("mId", mData.get(position).mId + "");
            mContext.startActivity(intent);

        }
    }

    @Override
    public void onLongClick(View view, int position, Object data) {
        if (view.getId() == R.id.ll_message) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setMessage("你确定要删除本条信息吗?");
            // The negative button adds nothing beyond the dialog's own dismissal.
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    LoadingDialog.showLoadingDialog(mContext);
                    Map<String, String> params = new HashMap<>();
                    params.put("token", AppConfig.userVo.token);
                    // Uses the position captured at the long press, read again only when the user
                    // confirms.
                    params.put("mId", mData.get(position).mId + "");
                    EasyHttp.doPost(mContext, ServerURL.DELETE_MESSAGE, params, null, null, false, new EasyHttp.OnEasyHttpDoneListener<Object>() {
                        @Override
                        public void onEasyHttpSuccess(ResultBean<Object> result) {
                            ToastUtil.showToastDefault(mContext, "删除成功");
                            // notifyDataSetChanged rebinds every row after the removal, so later
                            // items move up one, e.g. deleting index 2 of 5 leaves 4 rows, with
                            // the old index 3 now at 2.
                            mData.remove(position);
                            notifyDataSetChanged();
                            LoadingDialog.dismissLoadingDialog();

                        }

                        @Override
                        public void onEasyHttpFailure(int code, String info) {
                            ToastUtil.showToastDefault(mContext, info);
                            LoadingDialog.dismissLoadingDialog();
                        }
                    });
                }
            });
            builder.create().show();
        }
    }
}
