/*
 * Binds the user's vehicles into a RecyclerView and handles four tap targets per row: the row
 * itself, the default-car box, edit and delete. A row tap either returns the vehicle to the
 * calling activity or opens its detail screen, depending on the result flag given at construction.
 * Setting a default and deleting both post to the server with the logged-in user's token. On
 * success they broadcast CloseCarTypeEventBus on the default EventBus so whoever owns the list can
 * refresh, and on failure they toast the server's message.
 */
package com.selralin.chezhanggui.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import com.selralin.chezhanggui.AppConfig;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.ServerURL;
import com.selralin.chezhanggui.activity.CarTypeDetailActivity;
import com.selralin.chezhanggui.activity.EditCarTypeActivity;
import com.selralin.chezhanggui.adapter.baseadapter.CommonAdapter4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.CommonHolder4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.ListenerWithPosition;
import com.selralin.chezhanggui.entity.MemberVehicleList;
import com.selralin.chezhanggui.eventbus.CloseCarTypeEventBus;
import com.selralin.chezhanggui.net.EasyHttp;
import com.selralin.chezhanggui.net.ResultBean;
import com.selralin.chezhanggui.utils.CarNoteUtils;
import com.selralin.chezhanggui.utils.ToastUtil;
import com.selralin.chezhanggui.view.dialog.LoadingDialog;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 车型管理Adapter
 * <p/>
 */
public class CarTypeManagerAdapter extends CommonAdapter4RecyclerView<MemberVehicleList> implements ListenerWithPosition.OnClickWithPositionListener<CommonHolder4RecyclerView> {

    private final Activity activity;
    /**
     * When true, the hosting activity was opened to pick a car, so a row tap ends it with
     * RESULT_OK instead of navigating.
     */
    private final boolean result;

    public CarTypeManagerAdapter(Activity activity, List<MemberVehicleList> data, int layoutid, final boolean result) {
        super(activity, data, layoutid);
        this.activity = activity;
        this.result = result;
    }

    @Override
    public void convert(CommonHolder4RecyclerView holder, final MemberVehicleList memberVehicleList) {
        holder.setTextViewText(R.id.tv_car_type_manage_item_car_no, memberVehicleList.carNo);
        // Joins brand, series and type with single spaces; brand "A", series "B" and type "C" give
        // "A B C".
        holder.setTextViewText(R.id.tv_car_type_manage_item_name, memberVehicleList.brandName+ " " + memberVehicleList.carSeriesName + " " + memberVehicleList.carTypeName);
        holder.setTextViewText(R.id.tv_car_type_manage_item_car_notes, CarNoteUtils.getCarNoteStr(memberVehicleList.carNotes));

        // Registers this adapter for all four ids; onClick tells them apart by view id and looks
        // the vehicle up again by position.
        holder.setOnClickListener(this, R.id.ll_car_type_manage_item, R.id.fl_car_type_manage_item_default, R.id.tv_car_type_manage_item_delete, R.id.tv_car_type_manage_item_edit);

        CheckBox cbDefault = (CheckBox) holder.getView(R.id.cb_car_type_manage_item_default);
        FrameLayout flDefault = (FrameLayout) holder.getView(R.id.fl_car_type_manage_item_default);

        // Only isDefault == 1 counts as default, and its frame is made unclickable so the current
        // default is not sent again. Both branches set state explicitly because rows are recycled.
        if (memberVehicleList.isDefault == 1) {
            cbDefault.setChecked(true);
            flDefault.setClickable(false);
        } else {
            cbDefault.setChecked(false);
            flDefault.setClickable(true);
        }
    }

    @Override
    public void onClick(View view, int position, CommonHolder4RecyclerView commonHolder4RecyclerView) {
        MemberVehicleList memberVehicleList = mData.get(position);
        switch (view.getId()) {
            case R.id.ll_car_type_manage_item:
                if (result) {
                    Intent intent = new Intent();
                    // Passes the whole MemberVehicleList as the "result" extra, which putExtra
                    // accepts only for Serializable or Parcelable types.
                    intent.putExtra("result", memberVehicleList);
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                } else {
                    Intent intent = new Intent(mContext, CarTypeDetailActivity.class);
                    // The detail and edit screens both receive the car by its numeric carId under
                    // the "carId" extra.
                    intent.putExtra("carId", memberVehicleList.carId);
                    activity.startActivity(intent);
                }
                break;
            /** 设为默认爱车 */
            case R.id.fl_car_type_manage_item_default:
                setDefaultCar(String.valueOf(memberVehicleList.carId));
                break;

            /** 编辑爱车 */
            case R.id.tv_car_type_manage_item_edit:
                Intent intent = new Intent(mContext, EditCarTypeActivity.class);
                intent.putExtra("carId", memberVehicleList.carId);
                activity.startActivity(intent);
                break;
            /** 删除车辆 */
            case R.id.tv_car_type_manage_item_delete:
                delete(memberVehicleList.carId);
                break;
        }
    }

    /**
     * 设为默认爱车
     */
    private void setDefaultCar(String carId) {
        // The loading dialog opened here is closed in both callbacks.
        LoadingDialog.showLoadingDialog(mContext);

        Map<String,String> params = new HashMap<>();
        params.put("carId",carId);
        // Reads the token from AppConfig.userVo, so a user must be logged in before this runs.
        params.put("token",AppConfig.userVo.token);
        EasyHttp.doPost(mContext, ServerURL.UPDATE_FAULT, params, null, null, true, new EasyHttp.OnEasyHttpDoneListener<Object>() {
            @Override
            public void onEasyHttpSuccess(ResultBean<Object> object) {
                LoadingDialog.dismissLoadingDialog();
                // Nothing in the local list changes; the refresh relies on a subscriber to this
                // event.
                EventBus.getDefault().post(new CloseCarTypeEventBus());
            }

            @Override
            public void onEasyHttpFailure(int code, String msg) {
                LoadingDialog.dismissLoadingDialog();
                ToastUtil.showToastDefault(mContext,msg);
            }
        });
    }

    /**
     * 删除车辆
     */
    private void deleteHttpData(String  carId) {
        Map<String,String> params = new HashMap<>();
        params.put("carId",carId);
        params.put("token",AppConfig.userVo.token);
        EasyHttp.doPost(mContext, ServerURL.VEHICLE_DELETE, params, null, null, true, new EasyHttp.OnEasyHttpDoneListener<Object>() {
            @Override
            public void onEasyHttpSuccess(ResultBean<Object> object) {
                LoadingDialog.dismissLoadingDialog();
                // Success shows a fixed confirmation message before the event is posted.
                ToastUtil.showToastDefault(mContext,"删除成功");
                EventBus.getDefault().post(new CloseCarTypeEventBus());
            }

            @Override
            public void onEasyHttpFailure(int code, String msg) {
                LoadingDialog.dismissLoadingDialog();
                ToastUtil.showToastDefault(mContext,msg);
            }
        });
    }

    /**
     * 删除
     */
    private void delete(final int carId) {
        // Nothing is sent until the user confirms; the cancel button only closes the dialog.
        final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage("你确定要删除这个车型吗？");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // carId is turned into a string because the request params map holds only String
                // values.
                deleteHttpData(String.valueOf(carId));
            }
        });
        builder.show();
    }
}
