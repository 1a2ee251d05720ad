/*
 * Shows a list of platform service types for the repair-station filter and marks the chosen leaf
 * entry. Selection state lives in the static ServiceFiltrateActivity.mSelectedIndex, which convert
 * reads and onClick writes, so the adapter and the activity share it. Types with children show an
 * arrow and never a check mark. Tapping such a type posts an OptionClickEvent with its position on
 * the default EventBus so the second level can open. Tapping a leaf stores its position and
 * redraws the whole list.
 */
package com.selralin.chezhanggui.adapter;

import android.content.Context;
import android.view.View;

import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.activity.repairstation.ServiceFiltrateActivity;
import com.selralin.chezhanggui.adapter.baseadapter.CommonAdapter4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.CommonHolder4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.ListenerWithPosition;
import com.selralin.chezhanggui.entity.PlatSeviceType;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * description:  修车帮的筛选
 */
public class ServiceFiltrateRvAdapter extends CommonAdapter4RecyclerView<PlatSeviceType> implements ListenerWithPosition.OnClickWithPositionListener<CommonHolder4RecyclerView> {

    public ServiceFiltrateRvAdapter(Context context, List<PlatSeviceType> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(CommonHolder4RecyclerView mCommonHolder4RecyclerView, PlatSeviceType data) {
        mCommonHolder4RecyclerView.setTextViewText(R.id.tv_item_option_title, data.name);
        // A null children list and an empty one both count as a leaf here, and the same test is
        // repeated in onClick.
        if (data.children == null || data.children.size() <= 0) {  //如果当前没有二级菜单,就按是否选中显示选中标记
            // The comparison uses the holder's position, so the check mark follows list positions
            // rather than item identity.
            if (ServiceFiltrateActivity.mSelectedIndex == mCommonHolder4RecyclerView.position) {
                mCommonHolder4RecyclerView.setViewVisibility(R.id.iv_item_option_selected, View.VISIBLE);
            } else {
                mCommonHolder4RecyclerView.setViewVisibility(R.id.iv_item_option_selected, View.GONE);
            }
            mCommonHolder4RecyclerView.setViewVisibility(R.id.iv_item_option_arrow, View.GONE);
        } else {
            mCommonHolder4RecyclerView.setViewVisibility(R.id.iv_item_option_selected, View.GONE);
            mCommonHolder4RecyclerView.setViewVisibility(R.id.iv_item_option_arrow, View.VISIBLE);
        }
        // The listener is set again on every bind, so a recycled row always reports clicks through
        // this adapter.
        mCommonHolder4RecyclerView.setOnClickListener(this, R.id.ll_option_item);
    }

    @Override
    public void onClick(View v, int position, CommonHolder4RecyclerView holder) {
        switch (v.getId()) {
            case R.id.ll_option_item:
                if (mData.get(position).children != null && mData.get(position).children.size() > 0) {  //如果可以展开二级菜单,那么就展开二级菜单
                    EventBus.getDefault().post(new ServiceFiltrateActivity.OptionClickEvent(position));
                } else {  //否则就把当前位置设为选中项
                    // For example, with the mark on row 2, tapping leaf row 4 sets mSelectedIndex
                    // to 4. The full refresh then hides the mark on row 2 and shows it on row 4.
                    ServiceFiltrateActivity.mSelectedIndex = position;
                    notifyDataSetChanged();  //更新数据
                }
                break;
            default:
                break;
        }
    }
}
