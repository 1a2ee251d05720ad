/*
 * Shows a flat list of car models in which the first historyListCount entries are the user's
 * history and the rest are hot models. The section header is shown on the first row of each
 * section, and the clear button only on the last history row. Tapping a car name opens
 * VinDetailSelectActivity with that car's name and id. Tapping clear posts a remove-history
 * request. On success it drops the history prefix from the shared mData list and redraws, so the
 * remaining rows render as the hot-model section starting at row 0.
 */
package com.selralin.chezhanggui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.selralin.chezhanggui.AppConfig;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.ServerURL;
import com.selralin.chezhanggui.VinDetailSelectActivity;
import com.selralin.chezhanggui.adapter.baseadapter.CommonAdapter4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.CommonHolder4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.ListenerWithPosition;
import com.selralin.chezhanggui.entity.Carmodel;
import com.selralin.chezhanggui.net.EasyHttp;
import com.selralin.chezhanggui.net.ResultBean;
import com.selralin.chezhanggui.utils.ToastUtil;
import com.selralin.chezhanggui.view.dialog.LoadingDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VinTypeBuyAdapter extends CommonAdapter4RecyclerView<Carmodel>  implements ListenerWithPosition.OnClickWithPositionListener{
    //历史记录条目数量
    public int historyListCount ;
    //热门车型开始数量
    public int hotList;
    public VinTypeBuyAdapter(Context mContext, List<Carmodel> mData, int layoutID) {
        super(mContext, mData, layoutID);
    }

    @Override
    public void convert(CommonHolder4RecyclerView holder, Carmodel itemData) {

        //类型
        TextView type = (TextView) holder.getView(R.id.tv_type);
        //车名
        TextView carName = (TextView) holder.getView(R.id.tv_car_name);
        //清空
        TextView clear = (TextView) holder.getView(R.id.tv_clear);
        // Registered again on every bind, so onClick receives this holder's current position and
        // item.
        holder.setOnClickListener(this,R.id.tv_clear,R.id.tv_car_name);
        //历史记录数据
        if (historyListCount != 0) {
            // Example with historyListCount 3: row 0 shows the "历史记录" header, row 2 shows clear,
            // and row 3 starts the "热门车型" section.
            if (holder.position < historyListCount) {
                if (holder.position == 0) {
                    type.setVisibility(View.VISIBLE);
                    carName.setVisibility(View.VISIBLE);
                    clear.setVisibility(View.GONE);
                    type.setText("历史记录");
                } else {
                    type.setVisibility(View.GONE);
                }
                // With a single history entry, row 0 is both the first and last history row, so it
                // gets the header and the clear button.
                if (holder.position == historyListCount - 1) {
                    clear.setVisibility(View.VISIBLE);
                } else {
                    clear.setVisibility(View.GONE);
                }
                carName.setText(itemData.carBrand+itemData.carClassify+itemData.carType);
            } else {
                // The first row past the history prefix carries the hot-model header; later rows
                // hide both header and clear.
                if (holder.position == historyListCount) {
                    type.setVisibility(View.VISIBLE);
                    clear.setVisibility(View.GONE);
                    carName.setVisibility(View.VISIBLE);
                    type.setText("热门车型");
                } else {
                    type.setVisibility(View.GONE);
                    clear.setVisibility(View.GONE);
                }
                carName.setText(itemData.carBrand+itemData.carClassify+itemData.carType);
            }
        }
        //热门车型数据
        else{
            // With no history, historyListCount is 0, so the hot-model header lands on row 0.
            if (holder.position == historyListCount) {
                type.setVisibility(View.VISIBLE);
                clear.setVisibility(View.GONE);
                carName.setVisibility(View.VISIBLE);
                type.setText("热门车型");
            } else {
                type.setVisibility(View.GONE);
                clear.setVisibility(View.GONE);
            }
            carName.setText(itemData.carBrand+itemData.carClassify+itemData.carType);
        }

    }

    @Override
    public void onClick(View view, int position, Object data) {
        switch (view.getId()){
            //清空
            case R.id.tv_clear:
                getHttpClear();
                break;
            //车名
            case R.id.tv_car_name:
                Intent intent = new Intent(mContext, VinDetailSelectActivity.class);
                // The display name is built by the same brand, classify and type concatenation
                // used in convert; carId is passed as a string.
                intent.putExtra("selectCar",mData.get(position).carBrand+mData.get(position).carClassify+mData.get(position).carType);
                intent.putExtra("carId",mData.get(position).carId + "");
                mContext.startActivity(intent);
                break;
        }
    }

    /**
     * 移除历史记录
     */
    private void getHttpClear() {

        // Dismissed in both callbacks, so the dialog closes whether the request succeeds or fails.
        LoadingDialog.showLoadingDialog(mContext);

        Map<String,String> map = new HashMap<>();
        map.put("token", AppConfig.userVo.token);

        EasyHttp.doPost(mContext, ServerURL.REMOVE_HISTORY, map, null, Object.class, false,
                new EasyHttp.OnEasyHttpDoneListener<Object>() {
                    @Override
                    public void onEasyHttpSuccess(ResultBean<Object> objectResultBean) {
                        // Repeatedly removing index 0 deletes the leading history entries, which
                        // relies on history sitting at the front of mData; with a count of 3, the
                        // first three items go.
                        for (int i = 0; i < historyListCount; i++) {
                            mData.remove(0);
                        }
                        // Resetting before the redraw makes convert treat every remaining row as
                        // the hot list.
                        historyListCount = 0;
                        VinTypeBuyAdapter.this.notifyDataSetChanged();
                        LoadingDialog.dismissLoadingDialog();
                    }

                    @Override
                    public void onEasyHttpFailure(int code, String message) {
                        LoadingDialog.dismissLoadingDialog();
                        // On failure the list and historyListCount are left unchanged, and only
                        // the server message is shown.
                        ToastUtil.showToastDefault(mContext,message);
                    }
                });
    }


}
