/*
 * Lists plans as ProgramInfo rows and lets the user either open a plan's detail or add a fixed set
 * of parts to it. The parts come in through the constructor as carPartVoList. addTable stamps each
 * part with the chosen plan's billId, serialises the list to JSON with fastjson and posts it with
 * the user token, reporting the outcome by toast.
 */
package com.selralin.chezhanggui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.selralin.chezhanggui.AppConfig;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.ServerURL;
import com.selralin.chezhanggui.activity.TableDetailActivity;
import com.selralin.chezhanggui.adapter.baseadapter.CommonAdapter4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.CommonHolder4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.ListenerWithPosition;
import com.selralin.chezhanggui.entity.CarPartVo;
import com.selralin.chezhanggui.entity.ProgramInfo;
import com.selralin.chezhanggui.net.EasyHttp;
import com.selralin.chezhanggui.net.ResultBean;
import com.selralin.chezhanggui.utils.ToastUtil;
import com.selralin.chezhanggui.view.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VinSelectProjectTableAdapter extends CommonAdapter4RecyclerView<ProgramInfo> implements ListenerWithPosition.OnClickWithPositionListener {
    /**
     * Held by reference and changed in place by addTable, so after an add every part carries the
     * last chosen billId.
     */
    ArrayList<CarPartVo> carPartVoList;


    public VinSelectProjectTableAdapter(Context mContext, List<ProgramInfo> mData,
                                        int mLayoutId, ArrayList<CarPartVo> carPartVoList) {
        super(mContext, mData, mLayoutId);
        this.carPartVoList = carPartVoList;
    }

    @Override
        public void convert(CommonHolder4RecyclerView holder, ProgramInfo programInfo) {
        // Both the add button and the row route into onClick, which switches on the view id.
        holder.setOnClickListener(this, R.id.tv_table_add, R.id.ll_item_my_table);
        holder.setTextViewText(R.id.tv_table_name, programInfo.name);
        holder.setTextViewText(R.id.tv_table_store_name, "来源店铺:" + programInfo.sourceStoreName);
        // The total is shown with two decimals; for example, 12.5 gives ¥12.50.
        holder.setTextViewText(R.id.tv_table_money, String.format("¥%.2f", programInfo.totalAmount));

    }

    @Override
    public void onClick(View v, int position, Object o) {
        switch (v.getId()) {
            case R.id.ll_item_my_table:
                Intent intent = new Intent(mContext, TableDetailActivity.class);
                intent.putExtra("tableName", mData.get(position).name);
                // billId is a long and is passed as a string extra.
                intent.putExtra("billId", mData.get(position).billId + "");
                mContext.startActivity(intent);
                break;
            case R.id.tv_table_add:
                addTable(mData.get(position).billId);
                break;
        }
    }


    /**
     * 加入方案
     */
    private void addTable(final long id) {
        LoadingDialog.showLoadingDialog(mContext);
        final Map<String, String> map = new HashMap<>();
        // Every part is overwritten with this plan's id before sending, so adding to a second plan
        // re-targets the same parts instead of keeping the first id.
        for (int i = 0; i < carPartVoList.size(); i++) {
            carPartVoList.get(i).billId = id;
        }
        map.put("json", JSON.toJSONString(carPartVoList));
        map.put("token", AppConfig.userVo.token);
        EasyHttp.doPost(mContext, ServerURL.ADD_SCRAP_GOODS_TO_PROGRAM, map, null, null, true, new EasyHttp.OnEasyHttpDoneListener<Object>() {

            @Override
            public void onEasyHttpSuccess(ResultBean<Object> bean) {
                ToastUtil.showToastDefault(mContext, "加入成功");
                // Success only confirms by toast; the list and carPartVoList are left as they are.
                LoadingDialog.dismissLoadingDialog();
            }

            @Override
            public void onEasyHttpFailure(int errorCode, String errorMsg) {
                LoadingDialog.dismissLoadingDialog();
                ToastUtil.showToastDefault(mContext, errorMsg);
            }
        });
    }
}
