/*
 * Shows a single flat list that holds the user's car-model history followed by hot car models. The
 * first historyListCount entries of mData are history and the rest are hot models. Section headers
 * are drawn on the first row of each part, and a clear button on the last history row. Tapping a
 * model name opens a screen chosen by clazz and always logs the choice to the server. Tapping
 * clear asks the server to delete the history and then drops that prefix from mData.
 */
package com.selralin.chezhanggui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.selralin.chezhanggui.AppConfig;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.ServerURL;
import com.selralin.chezhanggui.activity.AddCarTypeActivity;
import com.selralin.chezhanggui.activity.CarTypeManageActivity;
import com.selralin.chezhanggui.activity.VinCodeDetailActivity;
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

public class AllCarPartHotCarTypeAdapter extends CommonAdapter4RecyclerView<Carmodel> implements ListenerWithPosition.OnClickWithPositionListener {
    /**
     * The number of history entries at the front of mData, which callers must keep in step with
     * the data; 0 means there is no history section.
     */
    public int historyListCount;
    public int hotList;
    private final Activity act;
    @Nullable
    private Class clazz;

    public AllCarPartHotCarTypeAdapter(Activity act, List<Carmodel> mData, int mLayoutId, @Nullable Class clazz) {
        super(act, mData, mLayoutId);
        this.act = act;
        this.clazz = clazz;
    }

    @Override
    public void convert(CommonHolder4RecyclerView holder, Carmodel carmodel) {
        TextView tv_type = (TextView) holder.getView(R.id.tv_type);
        TextView tv_car_name = (TextView) holder.getView(R.id.tv_car_name);
        TextView tv_clear = (TextView) holder.getView(R.id.tv_clear);
        holder.setOnClickListener(this, R.id.tv_clear, R.id.tv_car_name);
        // With historyListCount 3, positions 0–2 are history, with the header at 0 and clear at 2,
        // and position 3 gets the "热门车型" header. With 0, position 0 gets that header.
        if (historyListCount != 0 && holder.position < historyListCount) {
            if (holder.position == 0) {
                tv_type.setVisibility(View.VISIBLE);
                tv_car_name.setVisibility(View.VISIBLE);
                tv_clear.setVisibility(View.GONE);
                tv_type.setText("历史记录");
            } else {
                tv_type.setVisibility(View.GONE);
            }

            // When historyListCount is 1, position 0 is both header and last row: the header
            // branch above hides clear, and this check shows it again, so the order matters.
            if (holder.position == historyListCount - 1) {
                tv_clear.setVisibility(View.VISIBLE);
            } else {
                tv_clear.setVisibility(View.GONE);
            }

            tv_car_name.setText(carmodel.carBrand + carmodel.carClassify + carmodel.carType);
        } else {
            // Header and clear visibility are set in every branch because rows are reused, and a
            // stale header or clear button would otherwise remain.
            if (holder.position == historyListCount) {
                tv_type.setVisibility(View.VISIBLE);
                tv_clear.setVisibility(View.GONE);
                tv_car_name.setVisibility(View.VISIBLE);
                tv_type.setText("热门车型");
            } else {
                tv_type.setVisibility(View.GONE);
                tv_clear.setVisibility(View.GONE);
            }
            tv_car_name.setText(carmodel.carBrand + carmodel.carClassify + carmodel.carType);
        }
    }

    @Override
    public void onClick(View view, int position, Object obj) {
        switch (view.getId()) {
            case R.id.tv_car_name:
                int carModelId = mData.get(position).carId;
                if (clazz == null) {
                    Intent i = new Intent(mContext, VinCodeDetailActivity.class);
                    i.putExtra("modelId", String.valueOf(carModelId));

                    act.startActivityForResult(i, 0);
                } else if (clazz.equals(CarTypeManageActivity.class)) {
                    Intent intent = new Intent(mContext, AddCarTypeActivity.class);
                    intent.putExtra("carTypeId", String.valueOf(carModelId));
                    act.startActivity(intent);
                }
                addCarModelLogHttp(mContext, carModelId);
                break;
            case R.id.tv_clear:
                getHttpClear();
                break;
        }

    }

    /**
     * Static, so other screens can log a chosen model too. The int carId is widened to long and
     * sent as a string. Success is ignored, and a failure only shows a toast.
     */
    public static void addCarModelLogHttp(final Context context, long carModelId) {
        Map<String, String> map = new HashMap<>();
        map.put("token", AppConfig.userVo.token);
        map.put("carID", String.valueOf(carModelId));
        EasyHttp.doPost(context, ServerURL.ADD_CAR_MODELLOG, map, null, Object.class, false, new EasyHttp.OnEasyHttpDoneListener<Object>() {
            @Override
            public void onEasyHttpSuccess(ResultBean<Object> result) {
            }

            @Override
            public void onEasyHttpFailure(int code, String msg) {
                ToastUtil.showToastDefault(context, msg);
            }
        });
    }

    /**
     * On success, the first element is removed historyListCount times, which moves the hot models
     * to the front. For example, a count of 2 with 5 items leaves 3. The count is reset only after
     * the loop, because the loop reads it; convert then puts the hot header at position 0.
     */
    private void getHttpClear() {
        LoadingDialog.showLoadingDialog(mContext);
        Map<String, String> map = new HashMap<>();
        map.put("token", AppConfig.userVo.token);
        EasyHttp.doPost(mContext, ServerURL.REMOVE_HISTORY, map, null, Object.class, false, new EasyHttp.OnEasyHttpDoneListener<Object>() {
            @Override
            public void onEasyHttpSuccess(ResultBean<Object> result) {
                for (int i = 0; i < historyListCount; i++) {
                    mData.remove(0);
                }
                historyListCount = 0;
                notifyDataSetChanged();
                LoadingDialog.dismissLoadingDialog();
            }

            @Override
            public void onEasyHttpFailure(int code, String msg) {
                LoadingDialog.dismissLoadingDialog();
                ToastUtil.showToastDefault(mContext, msg);
            }
        });
    }
}
