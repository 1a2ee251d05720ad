/*
 * Lists project tables with their name, source store and total, and lets the user open a table's
 * detail or add the current goods to it. The goods and spec ids are read from static fields of
 * SelectProjectTableActivity, so that activity must set them before any add button is tapped.
 * Adding shows a loading dialog and posts to the server. On success it closes the hosting
 * activity, so mContext has to be an Activity.
 */
package com.selralin.chezhanggui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.selralin.chezhanggui.AppConfig;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.ServerURL;
import com.selralin.chezhanggui.activity.SelectProjectTableActivity;
import com.selralin.chezhanggui.activity.TableDetailActivity;
import com.selralin.chezhanggui.adapter.baseadapter.CommonAdapter4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.CommonHolder4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.ListenerWithPosition;
import com.selralin.chezhanggui.entity.ProgramInfo;
import com.selralin.chezhanggui.net.EasyHttp;
import com.selralin.chezhanggui.net.ResultBean;
import com.selralin.chezhanggui.utils.ToastUtil;
import com.selralin.chezhanggui.view.dialog.LoadingDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectProjectTableAdapter extends CommonAdapter4RecyclerView<ProgramInfo> implements ListenerWithPosition.OnClickWithPositionListener {

    public SelectProjectTableAdapter(Context mContext, List<ProgramInfo> mData, int layoutId) {
        super(mContext, mData, layoutId);
    }

    @Override
    public void convert(CommonHolder4RecyclerView holder, ProgramInfo programInfo) {
        // One listener handles both the add button and the whole row; onClick tells them apart by
        // view id.
        holder.setOnClickListener(SelectProjectTableAdapter.this, R.id.tv_table_add, R.id.ll_item_my_table);
        holder.setTextViewText(R.id.tv_table_name, programInfo.name);
        holder.setTextViewText(R.id.tv_table_store_name, "来源店铺:" + programInfo.sourceStoreName);
        // Two decimals behind a yuan sign, so 12.5 shows as ¥12.50; String.format without a locale
        // uses the default one, which sets the decimal mark.
        holder.setTextViewText(R.id.tv_table_money, String.format("¥%.2f", programInfo.totalAmount));
    }

    @Override
    public void onClick(View v, int position, Object o) {
        switch (v.getId()) {
            case R.id.tv_table_add:
                // billId is turned into a string by concatenating it with an empty string, both
                // here and for the detail screen.
                addTable("" + mData.get(position).billId);
                break;
            case R.id.ll_item_my_table:
                // The detail screen receives the table name and the bill id as a string.
                Intent intent = new Intent(mContext, TableDetailActivity.class);
                intent.putExtra("tableName", mData.get(position).name);
                intent.putExtra("billId", "" + mData.get(position).billId);
                mContext.startActivity(intent);
                break;
        }
    }

    private void addTable(String billId) {
        LoadingDialog.showLoadingDialog(mContext);
        Map<String, String> params = new HashMap<>();
        params.put("billId", billId);
        params.put("goodsId", SelectProjectTableActivity.goodsId);
        params.put("specId", SelectProjectTableActivity.specId);
        // The quality parameter is fixed at one, so each successful tap adds a single unit.
        params.put("quality", "1");
        // Needs a logged-in user: if userVo is null this throws before the request is sent.
        params.put("token", AppConfig.userVo.token);
        EasyHttp.doPost(mContext, ServerURL.ADD_GOODS_TOP_PROGRAM, params, null, null, true, new EasyHttp.OnEasyHttpDoneListener<Object>() {
            @Override
            public void onEasyHttpSuccess(ResultBean<Object> resultBean) {
                // Toasts, hides the dialog and finishes the host; the cast fails unless the
                // adapter was built with an Activity context.
                ToastUtil.showToastDefault(mContext, "加入成功");
                LoadingDialog.dismissLoadingDialog();
                ((Activity) mContext).finish();
            }

            @Override
            public void onEasyHttpFailure(int code, String msg) {
                // On failure the screen stays open and the server message is shown; the code is
                // ignored.
                LoadingDialog.dismissLoadingDialog();
                ToastUtil.showToastDefault(mContext, msg);
            }
        });
    }

}
