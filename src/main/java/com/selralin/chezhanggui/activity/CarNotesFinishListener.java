/*
 * Confirms the car note picker's choice and closes it, using the same repeated-click guard as the
 * activity's onClick.
 */
package com.selralin.chezhanggui.activity;

import android.view.View;

import com.selralin.chezhanggui.utils.SingleClickAspect;

/**
 * 车辆备注选择器的完成按钮：提交选中项并关闭选择器
 */
class CarNotesFinishListener implements View.OnClickListener {
    final CarNotesPickerLayout layout;

    CarNotesFinishListener(CarNotesPickerLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        // Handles the click only when isDoubleClick is set or isFastDoubleClick returns false for
        // v, and resets the flag afterwards.
        SingleClickAspect aspect = SingleClickAspect.aspectOf();
        // 过滤快速重复点击
        if (v == null
                || SingleClickAspect.ajc$inlineAccessFieldGet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(aspect)
                || !SingleClickAspect.ajc$inlineAccessMethod$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isFastDoubleClick(v)) {
            if (layout.activity.pvCustomOptions != null) {
                // returnData comes before dismiss so the selection listener set in showCarNotes
                // writes the note's name and ID into the activity while the picker is still open.
                layout.activity.pvCustomOptions.returnData();
                layout.activity.pvCustomOptions.dismiss();
            }
            SingleClickAspect.ajc$inlineAccessFieldSet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(aspect,
                    false);
        }
    }
}
