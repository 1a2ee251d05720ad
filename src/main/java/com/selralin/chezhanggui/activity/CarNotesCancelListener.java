/*
 * Closes the car note picker without taking its selection, using the same repeated-click guard as
 * the activity's onClick.
 */
package com.selralin.chezhanggui.activity;

import android.view.View;

import com.selralin.chezhanggui.utils.SingleClickAspect;

/**
 * 车辆备注选择器的取消按钮：关闭选择器
 */
class CarNotesCancelListener implements View.OnClickListener {
    /**
     * Reaches the owning activity, whose pvCustomOptions this listener dismisses.
     */
    final CarNotesPickerLayout layout;

    CarNotesCancelListener(CarNotesPickerLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        // Proceeds unless isDoubleClick is clear and isFastDoubleClick reports true for v, then
        // resets the flag to false.
        SingleClickAspect aspect = SingleClickAspect.aspectOf();
        // 过滤快速重复点击
        if (v == null
                || SingleClickAspect.ajc$inlineAccessFieldGet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(aspect)
                || !SingleClickAspect.ajc$inlineAccessMethod$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isFastDoubleClick(v)) {
            // The picker field stays null until showCarNotes first builds it, so nothing is
            // dismissed before then.
            if (layout.activity.pvCustomOptions != null) {
                layout.activity.pvCustomOptions.dismiss();
            }
            SingleClickAspect.ajc$inlineAccessFieldSet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(aspect,
                    false);
        }
    }
}
