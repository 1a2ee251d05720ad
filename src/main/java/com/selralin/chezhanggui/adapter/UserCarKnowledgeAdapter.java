/*
 * Lists the user's favourited FaultInfo knowledge entries and reacts to three taps per row.
 * Tapping the row opens KnowledgeDetailActivity for that entry, and tapping the car class text
 * opens a CarclassDialog with the full list. Tapping the favourite label posts a cancel request.
 * On success the entry is dropped from mData, the list is redrawn and a
 * RefreshCarmaintainSeeEventBus event is posted so other screens can reload.
 */
package com.selralin.chezhanggui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.selralin.chezhanggui.AppConfig;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.ServerURL;
import com.selralin.chezhanggui.activity.KnowledgeDetailActivity;
import com.selralin.chezhanggui.adapter.baseadapter.CommonAdapter4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.CommonHolder4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.ListenerWithPosition;
import com.selralin.chezhanggui.entity.FaultInfo;
import com.selralin.chezhanggui.eventbus.RefreshCarmaintainSeeEventBus;
import com.selralin.chezhanggui.net.EasyHttp;
import com.selralin.chezhanggui.net.ResultBean;
import com.selralin.chezhanggui.utils.DateUtils;
import com.selralin.chezhanggui.utils.ToastUtil;
import com.selralin.chezhanggui.view.dialog.CarclassDialog;
import com.selralin.chezhanggui.view.dialog.LoadingDialog;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserCarKnowledgeAdapter extends CommonAdapter4RecyclerView<FaultInfo> implements ListenerWithPosition.OnClickWithPositionListener<CommonHolder4RecyclerView> {
    public UserCarKnowledgeAdapter(Context mContext, List<FaultInfo> mData, int mLayoutId) {
        super(mContext, mData, mLayoutId);
    }

    @Override
    public void convert(CommonHolder4RecyclerView holder, FaultInfo faultInfo) {
        // All three views route to onClick below, which receives the adapter position along with
        // the view.
        holder.setOnClickListener(this, R.id.ll_item, R.id.tv_favourite,R.id.tv_car_class_content);

        holder.setTextViewText(R.id.tv_title, faultInfo.title);
        holder.setTextViewText(R.id.tv_favourite, "取消收藏");
        holder.setTextViewText(R.id.tv_date, DateUtils.getYMD(faultInfo.faultdate));


        // carclass is read without a null check, so it must be non-null. An empty list hides the
        // car class block, one entry is shown as is, and several are joined with " , "; for
        // example, [A, B, C] gives "A , B , C".
        if(!faultInfo.carclass.isEmpty()){
            if (faultInfo.carclass.size() == 1) {
                holder.setTextViewText(R.id.tv_car_class_content, faultInfo.carclass.get(0));
            } else {
                StringBuilder stringBuilder = new StringBuilder();
                for (int i = 0; i < faultInfo.carclass.size(); i++) {
                    stringBuilder.append(faultInfo.carclass.get(i));
                    if (i < faultInfo.carclass.size() - 1) {
                        stringBuilder.append(" , ");
                    }
                }
                holder.setTextViewText(R.id.tv_car_class_content, stringBuilder.toString());
            }
            holder.setViewVisibility(R.id.ll_car_class,View.VISIBLE);
        }else {
            holder.setViewVisibility(R.id.ll_car_class,View.GONE);
        }
    }

    @Override
    public void onClick(View v, int position, CommonHolder4RecyclerView holder) {
        switch (v.getId()) {

            case R.id.ll_item:
                Intent intent = new Intent(mContext, KnowledgeDetailActivity.class);
                // The entry's faultid travels under the extra key artId.
                intent.putExtra("artId", mData.get(position).faultid);
                mContext.startActivity(intent);
                break;
            case R.id.tv_favourite:
                cancelFavourite(mData.get(position).faultid, position);
                break;
            case R.id.tv_car_class_content:
                new CarclassDialog(mContext,mData.get(position).carclass).show();
                break;
        }

    }

    /**
     * Shows a loading dialog, then posts favId and the user's token to MYCARKNOW_LEDGE; both
     * callbacks dismiss the dialog.
     */
    private void cancelFavourite(final long faultid, final int position) {
        LoadingDialog.showLoadingDialog(mContext);
        final Map<String, String> map = new HashMap<>();
        map.put("favId", faultid + "");
        map.put("token", AppConfig.userVo.token);
        EasyHttp.doPost(mContext, ServerURL.MYCARKNOW_LEDGE, map, null, null, true, new EasyHttp.OnEasyHttpDoneListener<Object>() {
            @Override
            public void onEasyHttpSuccess(ResultBean<Object> bean) {
                ToastUtil.showToastDefault(mContext, "取消收藏成功");
                // The item is removed at the position captured when the label was tapped, and the
                // whole list is redrawn rather than just that row.
                mData.remove(position);
                notifyDataSetChanged();
                EventBus.getDefault().post(new RefreshCarmaintainSeeEventBus());
                LoadingDialog.dismissLoadingDialog();
            }

            @Override
            public void onEasyHttpFailure(int errorCode, String errorMsg) {
                // On failure the entry stays in the list and the server's message is shown.
                LoadingDialog.dismissLoadingDialog();
                ToastUtil.showToastDefault(mContext, errorMsg);
            }
        });

    }
}
