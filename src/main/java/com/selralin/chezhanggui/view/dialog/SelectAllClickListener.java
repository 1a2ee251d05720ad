/*
 * Marks every series of every brand in the car-series dialog as selected when the select-all
 * button is tapped. It applies the same repeat-tap check through SingleClickAspect as the other
 * dialog listeners. Because the flags live on the shared item objects, it then refreshes the outer
 * adapter so each brand row is bound again and its inner rows show checked icons.
 */
package com.selralin.chezhanggui.view.dialog;

import android.view.View;

import com.selralin.chezhanggui.utils.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class SelectAllClickListener implements View.OnClickListener {

    private static JoinPoint.StaticPart clickPoint = null;
    final SelectCarSeriesDialog dialog;

    static {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("SelectCarSeriesDialog.java", SelectAllClickListener.class);
        clickPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.selralin.chezhanggui.view.dialog.SelectCarSeriesDialog$2", "android.view.View", "v", "", "void"), 110);
    }

    @Override
    public void onClick(View arg0) {
        JoinPoint joinPoint = Factory.makeJP(clickPoint, this, this, arg0);
        SingleClickAspect singleClickAspect = SingleClickAspect.aspectOf();
        ProceedingJoinPoint proceedingJoinPoint = (ProceedingJoinPoint) joinPoint;
        View view = null;
        for (Object temp : proceedingJoinPoint.getArgs()) {
            if (temp instanceof View) {
                view = (View) temp;
                break;
            }
        }
        // No View argument means no repeat-tap check: the body runs and the aspect's flag is
        // cleared.
        if (view == null) {
            onClickBody(this, arg0, proceedingJoinPoint);
            SingleClickAspect.ajc$inlineAccessFieldSet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(singleClickAspect, false);
            return;
        }
        // Repeated taps in quick succession are ignored
        if (SingleClickAspect.ajc$inlineAccessFieldGet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(singleClickAspect)
                || !SingleClickAspect.ajc$inlineAccessMethod$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isFastDoubleClick(view)) {
            // Reached only when the aspect's flag is set or isFastDoubleClick returns false.
            onClickBody(this, arg0, proceedingJoinPoint);
            SingleClickAspect.ajc$inlineAccessFieldSet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(singleClickAspect, false);
        }
    }

    SelectAllClickListener(SelectCarSeriesDialog dialog) {
        this.dialog = dialog;
    }

    private static final void onClickBody(SelectAllClickListener selectAllClickListener, View arg0, JoinPoint joinPoint) {
        // Only sets flags to true; items already selected stay selected, and nothing here
        // deselects.
        for (int i = 0; i < selectAllClickListener.dialog.carClassLists.size(); i++) {
            for (int j = 0; j < selectAllClickListener.dialog.carClassLists.get(i).ClassList.size(); j++) {
                selectAllClickListener.dialog.carClassLists.get(i).ClassList.get(j).isSelected = true;
            }
        }
        // Pointing mData at the dialog's list before notifyDataSetChanged makes every brand row
        // bind again, and each bind builds a fresh inner adapter that reads the new flags.
        selectAllClickListener.dialog.adapter.mData = selectAllClickListener.dialog.carClassLists;
        selectAllClickListener.dialog.adapter.notifyDataSetChanged();
    }
}
