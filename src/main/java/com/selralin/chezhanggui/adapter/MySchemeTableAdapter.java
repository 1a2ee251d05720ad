/*
 * Binds saved plan rows (name, source store, total amount) into a RecyclerView and handles taps on
 * four child views: add the whole plan to the cart, delete it, open it for editing, or open its
 * detail page. Each tap finds its row with mData.get(position) and passes that row's billId as a
 * String. The two network actions follow the same steps. They show a loading dialog and POST
 * billId plus the token from AppConfig.userVo. On success they post an EventBus event so other
 * screens can refresh; on failure they toast the server's message, and either way they dismiss the
 * dialog.
 */
package com.selralin.chezhanggui.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.selralin.chezhanggui.AppConfig;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.ServerURL;
import com.selralin.chezhanggui.activity.EditorPlanTableActivity;
import com.selralin.chezhanggui.activity.TableDetailActivity;
import com.selralin.chezhanggui.adapter.baseadapter.CommonAdapter4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.CommonHolder4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.ListenerWithPosition;
import com.selralin.chezhanggui.entity.ProgramInfo;
import com.selralin.chezhanggui.eventbus.RefreshShopCarEventBus;
import com.selralin.chezhanggui.eventbus.RefreshTableEvent;
import com.selralin.chezhanggui.net.EasyHttp;
import com.selralin.chezhanggui.net.ResultBean;
import com.selralin.chezhanggui.utils.ToastUtil;
import com.selralin.chezhanggui.view.dialog.LoadingDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的方案
 */

public class MySchemeTableAdapter extends CommonAdapter4RecyclerView<ProgramInfo> implements ListenerWithPosition.OnClickWithPositionListener<CommonHolder4RecyclerView> {


    public MySchemeTableAdapter(Context context, List<ProgramInfo> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    public void convert(CommonHolder4RecyclerView holder, ProgramInfo data) {
        // Registers this adapter as the click handler for these four ids, and onClick tells them
        // apart by view id, so an id added here needs a matching case there.
        holder.setOnClickListener(this, R.id.tv_table_add_shopcar, R.id.tv_table_delete, R.id.ll_item_my_table, R.id.tv_table_editor);
        holder.setTextViewText(R.id.tv_table_name, data.name);
        holder.setTextViewText(R.id.tv_table_store_name, "来源店铺:" + data.sourceStoreName);
        // Shows two decimal places after a yuan sign, e.g. totalAmount 12.5 becomes ¥12.50; the %f
        // conversion needs a floating-point value.
        holder.setTextViewText(R.id.tv_table_money, String.format("¥%.2f", data.totalAmount));
        ArrayList<Integer> goodsIdList = new ArrayList<>();
        Map<String, String> params = new HashMap<>();
        params.put("goodsIDList", "" + goodsIdList);
    }

    @Override
    public void onClick(View view, int position, CommonHolder4RecyclerView holder) {
        Intent intent;
        switch (view.getId()) {
            case R.id.tv_table_add_shopcar:
                // Appending "" turns the numeric billId into the String the request map needs.
                addShoppingCar(mData.get(position).billId + "");
                break;
            case R.id.tv_table_delete:
                deleteTable(mData.get(position).billId + "");
                break;
            case R.id.tv_table_editor:
                // Removes the Billid key from the private "lock" preferences before the editor
                // opens; commit() writes synchronously, so the key is already gone when the
                // activity starts.
                SharedPreferences sp = mContext.getSharedPreferences("lock", Context.MODE_PRIVATE);
                SharedPreferences.Editor edit1 = sp.edit();
                edit1.remove("Billid");
                edit1.commit();
                intent = new Intent(mContext, EditorPlanTableActivity.class);
                intent.putExtra("Plantable", mData.get(position).name);
                intent.putExtra("billId", mData.get(position).billId + "");
                intent.putExtra("GOODSQUERY", "102");
                mContext.startActivity(intent);
                break;
            case R.id.ll_item_my_table:
                intent = new Intent(mContext, TableDetailActivity.class);
                intent.putExtra("tableName", (mData.get(position).name));
                intent.putExtra("billId", mData.get(position).billId + "");
                mContext.startActivity(intent);
                break;
        }
    }

    /**
     * Deletes the plan on the server but leaves mData unchanged here; the list reloads only
     * through a subscriber to RefreshTableEvent.
     */
    private void deleteTable(String billId) {
        LoadingDialog.showLoadingDialog(mContext);
        Map<String, String> params = new HashMap<>();
        params.put("billId", billId);
        // Requires a logged-in session, because AppConfig.userVo is dereferenced for its token.
        params.put("token", AppConfig.userVo.token);
        EasyHttp.doPost(mContext, ServerURL.PROGRAMS_DELETE, params, null, null, true, new EasyHttp.OnEasyHttpDoneListener<Object>() {
            @Override
            public void onEasyHttpSuccess(ResultBean<Object> result) {
                ToastUtil.showToastDefault(mContext, "删除成功");
                EventBus.getDefault().post(new RefreshTableEvent());
                LoadingDialog.dismissLoadingDialog();

            }

            @Override
            public void onEasyHttpFailure(int code, String info) {
                LoadingDialog.dismissLoadingDialog();
                ToastUtil.showToastDefault(mContext, info);
            }
        });
    }

    /**
     * Sends the plan's billId so the server adds its goods to the cart; on success
     * RefreshShopCarEventBus is posted so cart views can reload.
     */
    private void addShoppingCar(String billId) {
        LoadingDialog.showLoadingDialog(mContext);
        Map<String, String> params = new HashMap<>();
        params.put("billId", billId);
        params.put("token", AppConfig.userVo.token);
        EasyHttp.doPost(mContext, ServerURL.PROGRAMS_ADD_GOODS_TOCART, params, null, null, true, new EasyHttp.OnEasyHttpDoneListener<Object>() {
            @Override
            public void onEasyHttpSuccess(ResultBean<Object> result) {

                ToastUtil.showToastDefault(mContext, "加入购物车成功");
                EventBus.getDefault().post(new RefreshShopCarEventBus());
                LoadingDialog.dismissLoadingDialog();
            }

            @Override
            public void onEasyHttpFailure(int code, String info) {
                LoadingDialog.dismissLoadingDialog();
                ToastUtil.showToastDefault(mContext, info);
            }
        });

    }
}
