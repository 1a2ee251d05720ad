/*
 * Lists downloadable plans (ProgramInfo) in a RecyclerView and lets the user open a plan's detail
 * screen or download it. convert fills each row's text and styles the download button from
 * isDownload. onClick tells the row tap apart from the button tap by view id. loadTable sends
 * billId and the logged-in user's token to the download endpoint and keeps a loading dialog up
 * until the callback arrives. On success it posts a RefreshTableEvent, so the list changes only
 * when a subscriber reloads it; the adapter never updates isDownload itself.
 */
package com.selralin.chezhanggui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.selralin.chezhanggui.AppConfig;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.ServerURL;
import com.selralin.chezhanggui.activity.TableDetailActivity;
import com.selralin.chezhanggui.adapter.baseadapter.CommonAdapter4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.CommonHolder4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.ListenerWithPosition;
import com.selralin.chezhanggui.entity.ProgramInfo;
import com.selralin.chezhanggui.eventbus.RefreshTableEvent;
import com.selralin.chezhanggui.net.EasyHttp;
import com.selralin.chezhanggui.net.ResultBean;
import com.selralin.chezhanggui.utils.ToastUtil;
import com.selralin.chezhanggui.view.dialog.LoadingDialog;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * app方案页面中方案的适配器
 *
 */
public class AppSchemeTableAdapter extends CommonAdapter4RecyclerView<ProgramInfo>
        implements ListenerWithPosition.OnClickWithPositionListener<CommonHolder4RecyclerView> {

    public AppSchemeTableAdapter(Context context, List<ProgramInfo> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(CommonHolder4RecyclerView holder, ProgramInfo programInfo) {
        // Both the button and the whole row report to this adapter's onClick, which branches on
        // the clicked view's id.
        holder.setOnClickListener(this, R.id.tv_table_load, R.id.ll_app_table);
        holder.setTextViewText(R.id.tv_table_name, programInfo.name);
        holder.setTextViewText(R.id.tv_table_load_number, "下载次数: " + programInfo.downloadCount + "次");
        holder.setTextViewText(R.id.tv_table_store_name, "来源店铺:" + programInfo.sourceStoreName);
        holder.setTextViewText(R.id.tv_table_store_name_have, "所属店铺:" + programInfo.storeName);
        // %.2f needs totalAmount to be a floating-point or BigDecimal value; for example 12.5
        // becomes "¥12.50".
        holder.setTextViewText(R.id.tv_table_money, String.format("¥%.2f", programInfo.totalAmount));
        TextView tv_table_load = (TextView) holder.getView(R.id.tv_table_load);
        // Exactly 1 means already downloaded (gray label "已下载"); any other value gets the active
        // style. Both branches set text and background because a recycled holder may still carry
        // the other state.
        if (programInfo.isDownload == 1) {
            tv_table_load.setText("已下载");
            tv_table_load.setBackgroundResource(R.drawable.shape_text_bg_coner_3_gray);
        } else {
            tv_table_load.setText("下载");
            tv_table_load.setBackgroundResource(R.drawable.shape_text_bg_coner_3);
        }
    }

    @Override
    public void onClick(View v, int position, CommonHolder4RecyclerView holder) {
        switch (v.getId()) {
            case R.id.ll_app_table://列表点击事件
                Intent intent = new Intent(mContext, TableDetailActivity.class);
                intent.putExtra("tableName", mData.get(position).name);//方案名称（组装单）
                // billId is turned into a String by concatenation before it goes into the extra.
                intent.putExtra("billId", "" + mData.get(position).billId);//装单id
                mContext.startActivity(intent);
                break;
            case R.id.tv_table_load:
                // Only isDownload == 0 starts a request, so a tap on a row marked as downloaded
                // does nothing.
                if (mData.get(position).isDownload == 0) {
                    loadTable("" + mData.get(position).billId);
                }
                break;
        }
    }

    /**
     * 下载方案
     *
     * @param billId
     */
    public void loadTable(String billId) {
        // The dialog stays up until one of the two callbacks below dismisses it.
        LoadingDialog.showLoadingDialog(mContext);
        Map<String, String> params = new HashMap<>();
        params.put("billId", billId);
        // AppConfig.userVo must be set, meaning a user is logged in; otherwise reading its token
        // throws a NullPointerException.
        params.put("token", AppConfig.userVo.token);
        EasyHttp.doPost(mContext, ServerURL.PROGRAMS_DOWNLOAD, params, null, null, true, new
                EasyHttp.OnEasyHttpDoneListener<Object>() {
                    @Override
                    public void onEasyHttpSuccess(ResultBean<Object> resultBean) {
                        LoadingDialog.dismissLoadingDialog();
                        ToastUtil.showToastDefault(mContext, "下载成功");
                        // The adapter changes none of its own data; the row shows "已下载" only after
                        // a RefreshTableEvent subscriber reloads the list.
                        EventBus.getDefault().post(new RefreshTableEvent());
                    }

                    @Override
                    public void onEasyHttpFailure(int code, String errorMsg) {
                        LoadingDialog.dismissLoadingDialog();
                        // On failure the server's error message is shown as it is, and the row
                        // stays downloadable.
                        ToastUtil.showToastDefault(mContext, errorMsg);
                    }
                });
    }
}
