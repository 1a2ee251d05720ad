/*
 * Binds saved addresses and handles taps on them. A tap on the row either hands the address back
 * to the calling activity as its result or opens the edit screen, depending on the flag given at
 * construction. A tap on the default checkbox sends a set-default request. A long press asks for
 * confirmation and then sends a delete request. After a server change succeeds, the adapter posts
 * RefreshAddressList on EventBus instead of editing mData itself; no method here adds, removes or
 * re-marks an entry.
 */
package com.selralin.chezhanggui.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.selralin.chezhanggui.AppConfig;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.ServerURL;
import com.selralin.chezhanggui.activity.EditAddressActivity;
import com.selralin.chezhanggui.activity.OrderTrueActivity;
import com.selralin.chezhanggui.adapter.baseadapter.CommonAdapter4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.CommonHolder4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.ListenerWithPosition;
import com.selralin.chezhanggui.entity.AddressList;
import com.selralin.chezhanggui.eventbus.RefreshAddressList;
import com.selralin.chezhanggui.net.EasyHttp;
import com.selralin.chezhanggui.net.ResultBean;
import com.selralin.chezhanggui.utils.ToastUtil;
import com.selralin.chezhanggui.view.dialog.LoadingDialog;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;

public class AddressMangerAdapter extends CommonAdapter4RecyclerView<AddressList> implements ListenerWithPosition.OnClickWithPositionListener, ListenerWithPosition.OnLongClickWithPositionListener {

    private final Activity activity;
    /**
     * When the flag equals 500, a row tap returns the address as the result; any other value opens
     * the editor.
     */
    private final int flag;

    public AddressMangerAdapter(Activity activity, List<AddressList> data, int layoutId,int flag) {
        super(activity, data, layoutId);
        this.flag=flag;
        this.activity=activity;
    }

    @Override
    public void convert(CommonHolder4RecyclerView holder, AddressList addressList) {

        // The row container gets both a tap and a long-press handler. Each callback receives the
        // row position, which indexes mData.
        holder.setOnLongClickListener(this, R.id.ll_address_long_click);
        holder.setOnClickListener(this, R.id.ll_address_long_click);
        holder.setTextViewText(R.id.tv_address_name, addressList.recipient);
        holder.setTextViewText(R.id.tv_address_tag, "[" + addressList.addressTag + "]");
        holder.setTextViewText(R.id.tv_address_phone, addressList.mobile);
        // The parts are concatenated with no separator, and a null part would appear as the text
        // "null".
        holder.setTextViewText(R.id.tv_address_address, addressList.province + addressList.city + addressList.county + addressList.address);
        holder.setOnClickListener(this, R.id.rb_is_default);
        CheckBox rb_is_default=(CheckBox)holder.getView(R.id.rb_is_default);
        // Only defaultAddress == 1 marks the default. Its checkbox is checked and made
        // unclickable, so the current default cannot trigger another request. Every other row
        // stays clickable.
        if(addressList.defaultAddress==1){
            rb_is_default.setChecked(true);
            rb_is_default.setClickable(false);
        }else{
            rb_is_default.setChecked(false);
            rb_is_default.setClickable(true);
        }

    }



    @Override
    public void onClick(View view, int position, Object obj) {
        switch (view.getId()) {
            case R.id.ll_address_long_click:
                if(flag==500){
                    Intent intent = new Intent(mContext, OrderTrueActivity.class);
                    // putExtra needs AddressList to be Serializable or Parcelable for this to
                    // compile. finish() then returns RESULT_OK with this Intent to the caller.
                    intent.putExtra("AddressList", mData.get(position));
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                }else{
                    // 地址的编辑
                    Intent intent = new Intent(mContext, EditAddressActivity.class);
                    intent.putExtra("address", mData.get(position));
                    mContext.startActivity(intent);
                }
                break;
            case R.id.rb_is_default:
                //默认的设置
                getDefaultHttp(mData.get(position).addressId + "");
                break;
        }
    }


    /**
     * Shows a loading dialog and posts the address id together with the user token, so
     * AppConfig.userVo must be non-null. On either outcome, notifyDataSetChanged rebinds the rows
     * from the unchanged defaultAddress values. After a failure, that puts the tapped checkbox
     * back to unchecked. After a success, the real change appears once the RefreshAddressList
     * listener reloads the data.
     */
    private void getDefaultHttp(String addressId) {
        LoadingDialog.showLoadingDialog(mContext);
        HashMap<String, String> map = new HashMap<>();
        map.put("addressId", addressId);
        map.put("token", AppConfig.userVo.token);
        EasyHttp.doPost(mContext, ServerURL.SETDEFAULT, map, null, null, true, new EasyHttp.OnEasyHttpDoneListener<Object>() {
            @Override
            public void onEasyHttpSuccess(ResultBean<Object> result) {
                LoadingDialog.dismissLoadingDialog();
                notifyDataSetChanged();
                EventBus.getDefault().post(new RefreshAddressList());

            }

            @Override
            public void onEasyHttpFailure(int code, String msg) {
                LoadingDialog.dismissLoadingDialog();
                notifyDataSetChanged();
                ToastUtil.showToastDefault(mContext, msg);
            }
        });
    }

    @Override
    public void onLongClick(View v, final int position, Object obj) {
        switch (v.getId()) {
            case R.id.ll_address_long_click:
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setMessage("你确定要删除地址？");
                builder.setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {

                            }
                        });

                builder.setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {

                                getHttpdata(mData.get(position).addressId + "");

                            }
                        });
                builder.show();
                break;
        }

    }

    /**
     * Posts the delete with the id and token. A success shows a toast and posts the refresh event,
     * leaving removal of the row to whoever reloads the list. A failure shows the server message.
     */
    private void getHttpdata(String addressId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("addressId", addressId);
        map.put("token", AppConfig.userVo.token);
        EasyHttp.doPost(mContext, ServerURL.ADDRESS_DELETE, map, null, null, true, new EasyHttp.OnEasyHttpDoneListener<Object>() {
            @Override
            public void onEasyHttpSuccess(ResultBean<Object> result) {
                LoadingDialog.dismissLoadingDialog();
                ToastUtil.showToastDefault(mContext, "删除成功");
                EventBus.getDefault().post(new RefreshAddressList());
            }

            @Override
            public void onEasyHttpFailure(int code, String msg) {
                LoadingDialog.dismissLoadingDialog();
                ToastUtil.showToastDefault(mContext, msg);
            }
        });
    }


}
