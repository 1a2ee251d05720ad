/*
 * Lists the car classes under one brand as selectable rows and keeps a flag telling whether all of
 * them are selected. The constructor derives the flag from the entries, and setOnAllSelectListener
 * reports it at once so the owner can draw its header icon. After that, item taps and setAllSelect
 * keep the flag and the callback in step. Selection itself lives in each ClassList's isSelected
 * field, so it survives the adapter being rebuilt on rebind.
 */
package com.selralin.chezhanggui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.adapter.baseadapter.CommonAdapter4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.CommonHolder4RecyclerView;
import com.selralin.chezhanggui.entity.ClassList;

import java.util.List;

/**
 * 筛选品牌车辆
 */

public class SelectCarTypeTwoItemAdapter extends CommonAdapter4RecyclerView<ClassList> {

    /**
     * Taken from the entries' isSelected when the adapter is built, then changed by setAllSelect
     * and by item taps.
     */
    private boolean allSelect;

    SelectCarTypeTwoItemAdapter(Context context, List<ClassList> datas, int layoutId) {
        super(context, datas, layoutId);
        // An empty list counts as not all selected; otherwise the flags are ANDed. For example,
        // flags true, true, false give false, and true, true give true.
        allSelect = !mData.isEmpty();
        for (ClassList classList : mData) {
            allSelect &= classList.isSelected;
        }
    }

    private OnAllSelectListener onAllSelectListener;

    @Override
    public void convert(CommonHolder4RecyclerView holder, ClassList classList) {
        holder.setTextViewText(R.id.tv_name, classList.carClassName);
        ImageView selectImage = (ImageView) holder.getView(R.id.iv_select);
        LinearLayout selectLayout = (LinearLayout) holder.getView(R.id.ll_select_type);
        // Redraws from the entry on every bind, because a recycled view may still show another
        // class's tick.
        if (!classList.isSelected) {
            selectImage.setImageResource(R.drawable.my_car_addtask_un);
        } else {

            selectImage.setImageResource(R.drawable.mycar_addtask);
        }
        selectLayout.setOnClickListener(view -> {
            if (classList.isSelected) {
                selectImage.setImageResource(R.drawable.my_car_addtask_un);
                classList.isSelected = false;
                // Any deselect clears the all-selected state and reports false straight away.
                allSelect = false;
                if (onAllSelectListener != null) onAllSelectListener.onAllSelect(false);
            } else {
                selectImage.setImageResource(R.drawable.mycar_addtask);
                classList.isSelected = true;
                // Assumes all are selected, then scans. An unselected entry resets the flag and
                // returns before the listener is told, so true is reported only when this tap
                // completed the set.
                allSelect = true;
                for (ClassList tagFlowLayout : mData) {
                    if (!tagFlowLayout.isSelected) {
                        allSelect = false;
                        return;
                    }
                }
                if (onAllSelectListener != null) onAllSelectListener.onAllSelect(true);
            }
        });
    }


    void setOnAllSelectListener(
            OnAllSelectListener
                    onAllSelectListener) {
        this.onAllSelectListener = onAllSelectListener;
        // Invokes the new listener immediately, so the argument must be non-null and the owner
        // receives the current state on registration.
        onAllSelectListener.onAllSelect(allSelect);
    }


    /**
     * Toggles the flag, not the entries. After a deselect the flag is false, so the next call
     * selects every class and the call after that clears them all. Needs a listener already set,
     * since it is called unchecked.
     */
    void setAllSelect() {
        allSelect = !allSelect;
        onAllSelectListener.onAllSelect(allSelect);
        for (ClassList classList : mData) {
            classList.isSelected = allSelect;
        }
        notifyDataSetChanged();
    }

    /**
     * Told true when every class is selected and false otherwise: on registration, after taps and
     * after setAllSelect.
     */
    public interface OnAllSelectListener {
        void onAllSelect(boolean allSelect);
    }
}
