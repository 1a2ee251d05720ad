/*
 * Lists the car models under one series as selectable rows and tracks whether all of them are
 * selected. Each row's tick follows its entry's isSelect flag. A tap flips that flag and redraws
 * the tick directly, without a rebind. The owner registers an OnAllSelectListener to hear
 * all-selected changes. setAllSelect, driven by the owner's header icon, flips the flag, copies it
 * onto every entry and redraws.
 */
package com.selralin.chezhanggui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.adapter.baseadapter.CommonAdapter4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.CommonHolder4RecyclerView;
import com.selralin.chezhanggui.entity.CarmodelTwo;

import java.util.List;

public class SelectCarTypeThreeItemAdapter extends CommonAdapter4RecyclerView<CarmodelTwo> {

    /**
     * Starts false on every new adapter, whatever the entries hold; only item taps and
     * setAllSelect change it.
     */
    private boolean allSelect;


    public SelectCarTypeThreeItemAdapter(Context context, List<CarmodelTwo> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    private OnAllSelectListener onAllSelectListener;

    @Override
    public void convert(CommonHolder4RecyclerView holder, CarmodelTwo carmodelVo) {
        holder.setTextViewText(R.id.tv_name, carmodelVo.Scrap);
        LinearLayout selectLayout = (LinearLayout) holder.getView(R.id.ll_select_type);
        ImageView selectImage = (ImageView) holder.getView(R.id.iv_select);

        // Redraws from the entry on every bind, because a recycled view may still show another
        // entry's tick.
        if (!carmodelVo.isSelect) {
            selectImage.setImageResource(R.drawable.my_car_addtask_un);
        } else {
            selectImage.setImageResource(R.drawable.mycar_addtask);
        }
        selectLayout.setOnClickListener(v -> {
            if (carmodelVo.isSelect) {
                selectImage.setImageResource(R.drawable.my_car_addtask_un);
                carmodelVo.isSelect = false;
                // Any deselect clears the all-selected state at once and reports false, even when
                // it was already false.
                allSelect = false;
                if (onAllSelectListener != null) onAllSelectListener.onAllSelect(false);
            } else {
                selectImage.setImageResource(R.drawable.mycar_addtask);
                carmodelVo.isSelect = true;
                // Assumes all are selected, then scans mData. The first unselected entry resets
                // the flag and returns from the click handler before the listener is told. For
                // example, with three models where one is still unselected, tapping another leaves
                // allSelect false and reports nothing.
                allSelect = true;
                for (CarmodelTwo tagFlowLayout : mData) {
                    if (!tagFlowLayout.isSelect) {
                        allSelect = false;
                        return;
                    }
                }
                if (onAllSelectListener != null) onAllSelectListener.onAllSelect(true);
            }
        });
    }


    void setOnAllSelectListener(
            OnAllSelectListener onAllSelectListener) {
        this.onAllSelectListener = onAllSelectListener;
    }


    /**
     * Toggles the flag instead of reading the entries. If allSelect is false while some models are
     * selected, the first call selects every model and a second call clears them all. A listener
     * must be set first, since it is called here without a null check.
     */
    void setAllSelect() {
        allSelect = !allSelect;
        onAllSelectListener.onAllSelect(allSelect);
        for (CarmodelTwo carmodelTwo : mData) {
            carmodelTwo.isSelect = allSelect;
        }
        notifyDataSetChanged();
    }

    public interface OnAllSelectListener {
        void onAllSelect(boolean allSelect);
    }
}
