/*
 * Shows home-page menu entries, each with either a lock icon or an on/off toggle, and sends toggle
 * taps to the server. convert chooses the icon from lockstatus and the toggle's selected state
 * from openstatus. Tapping the toggle calls getUpSortData, which posts the entry's id and statuses
 * to HOMEPAGE_OPEN while a loading dialog is shown. The local openstatus is flipped only after the
 * server accepts. The list is then redrawn and RefreshHomePage is posted so the home page can
 * reload. On failure the server's message is toasted.
 */
package com.selralin.chezhanggui.adapter;

import android.content.Context;
import android.view.View;

import com.selralin.chezhanggui.AppConfig;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.ServerURL;
import com.selralin.chezhanggui.adapter.baseadapter.CommonAdapter4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.CommonHolder4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.ListenerWithPosition;
import com.selralin.chezhanggui.entity.MenuInfo;
import com.selralin.chezhanggui.eventbus.RefreshHomePage;
import com.selralin.chezhanggui.net.EasyHttp;
import com.selralin.chezhanggui.net.ResultBean;
import com.selralin.chezhanggui.utils.ToastUtil;
import com.selralin.chezhanggui.view.dialog.LoadingDialog;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;

public class HomeAddMoreAdapter extends CommonAdapter4RecyclerView<MenuInfo> implements ListenerWithPosition.OnClickWithPositionListener<CommonHolder4RecyclerView> {
    public HomeAddMoreAdapter(Context context, List<MenuInfo> mDate, int itemId) {
        super(context, mDate, itemId);
    }

    @Override
    public void convert(CommonHolder4RecyclerView holder, MenuInfo menuInfo) {
        holder.setTextViewText(R.id.tv_item_name, menuInfo.name);
        // Three views share this listener. onClick acts only on iv_on_off; a tap on the lock icon
        // hits an empty case.
        holder.setOnClickListener(this, R.id.fl_item, R.id.iv_lock, R.id.iv_on_off);
        // A lockstatus of 0 means locked: the lock icon is shown and the toggle hidden. Any other
        // value shows the toggle, which is selected for every openstatus other than 0.
        if (menuInfo.lockstatus == 0) {
            holder.setViewVisibility(R.id.iv_lock, View.VISIBLE);
            holder.setViewVisibility(R.id.iv_on_off, View.GONE);
        } else {
            holder.setViewVisibility(R.id.iv_lock, View.GONE);
            holder.setViewVisibility(R.id.iv_on_off, View.VISIBLE);
            if (menuInfo.openstatus == 0) {
                holder.getView(R.id.iv_on_off).setSelected(false);
            } else {
                holder.getView(R.id.iv_on_off).setSelected(true);
            }

        }
    }

    @Override
    public void onClick(View view, int position, CommonHolder4RecyclerView holder) {
        switch (view.getId()) {
            case R.id.iv_lock:
                break;
            case R.id.iv_on_off:
                // Both branches send the entry's current openstatus, not the toggled one. A
                // nonzero value is first set to 1, so an openstatus of 2 is sent as "1", while 0
                // is sent as "0".
                if (mData.get(position).openstatus == 0) {
                    getUpSortData(position, mData.get(position).id + "", mData.get(position).lockstatus + "", mData.get(position).openstatus + "");
                } else {
                    mData.get(position).openstatus = 1;
                    getUpSortData(position, mData.get(position).id + "", mData.get(position).lockstatus + "", mData.get(position).openstatus + "");
                }
                break;
        }
    }

    /**
     * pos is final so the anonymous callback can reach the same list item after the request
     * returns. The loading dialog shown here is dismissed in both the success and the failure
     * callback.
     */
    private void getUpSortData(final int pos, String menuId, String lockStatus, String openStatus) {
        LoadingDialog.showLoadingDialog(mContext);
        HashMap<String, String> map = new HashMap<>();
        // AppConfig.userVo must already be set, because its token is read here. If it is null,
        // this line throws NullPointerException.
        map.put("token", AppConfig.userVo.token);
        map.put("menuId", menuId);
        map.put("lockStatus", lockStatus);
        map.put("openStatus", openStatus);

        EasyHttp.doPost(mContext, ServerURL.HOMEPAGE_OPEN, map, null, null, false, new EasyHttp.OnEasyHttpDoneListener<Object>() {
            @Override
            public void onEasyHttpSuccess(ResultBean<Object> response) {
                LoadingDialog.dismissLoadingDialog();
                // The flip waits for server success, so 0 becomes 1 here and the toggle is drawn
                // selected on the redraw that follows.
                if (mData.get(pos).openstatus == 0) {
                    mData.get(pos).openstatus = 1;
                } else {
                    mData.get(pos).openstatus = 0;
                }
                notifyDataSetChanged();
                EventBus.getDefault().post(new RefreshHomePage(true));
            }

            @Override
            public void onEasyHttpFailure(int code, String errorMsg) {
                LoadingDialog.dismissLoadingDialog();
                ToastUtil.showToastDefault(mContext, errorMsg);
                // On failure the data is left unchanged, and the redraw puts the toggle back to
                // its stored state.
                notifyDataSetChanged();
            }
        });
    }

}
