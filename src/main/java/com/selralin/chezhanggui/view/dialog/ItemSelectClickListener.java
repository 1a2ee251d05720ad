/*
 * Toggles the selection of a single series row in the dialog's inner list. A tap that passes the
 * repeat-tap check through SingleClickAspect flips the item's isSelected flag and swaps the row's
 * check icon to match. The flag lives on the item object itself, which the confirm and select-all
 * listeners later read, so no list or adapter refresh is needed here.
 */
package com.selralin.chezhanggui.view.dialog;

import android.view.View;
import android.widget.ImageView;

import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.entity.ClassList;
import com.selralin.chezhanggui.utils.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ItemSelectClickListener implements View.OnClickListener {

    private static JoinPoint.StaticPart clickPoint = null;
    final SelectCarSeriesDialog.SelectCarSeriesAdapterTwo adapterTwo;
    /**
     * The row's item and its icon view, fixed when the row is bound; a row that is bound again
     * gets a new listener with its new item.
     */
    final ClassList carClass;
    final ImageView isSelect;

    static {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("SelectCarSeriesDialog.java", ItemSelectClickListener.class);
        clickPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.selralin.chezhanggui.view.dialog.SelectCarSeriesDialog$SelectCarSeriesAdapterTwo$1", "android.view.View", "v", "", "void"), 170);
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
        // Without a View argument the body runs unconditionally and the aspect's flag is reset.
        if (view == null) {
            onClickBody(this, arg0, proceedingJoinPoint);
            SingleClickAspect.ajc$inlineAccessFieldSet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(singleClickAspect, false);
            return;
        }
        // Repeated taps in quick succession are ignored
        if (SingleClickAspect.ajc$inlineAccessFieldGet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(singleClickAspect)
                || !SingleClickAspect.ajc$inlineAccessMethod$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isFastDoubleClick(view)) {
            // Runs when the aspect's flag is set or isFastDoubleClick returns false; a tap failing
            // both is ignored and leaves the flag unchanged.
            onClickBody(this, arg0, proceedingJoinPoint);
            SingleClickAspect.ajc$inlineAccessFieldSet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(singleClickAspect, false);
        }
    }

    ItemSelectClickListener(SelectCarSeriesDialog.SelectCarSeriesAdapterTwo adapterTwo, ClassList classList, ImageView imageView) {
        this.adapterTwo = adapterTwo;
        this.carClass = classList;
        this.isSelect = imageView;
    }

    private static final void onClickBody(ItemSelectClickListener itemSelectClickListener, View arg0, JoinPoint joinPoint) {
        // A selected item becomes unselected with the unchecked icon; the early return keeps the
        // code below from flipping it straight back.
        if (itemSelectClickListener.carClass.isSelected) {
            itemSelectClickListener.carClass.isSelected = false;
            itemSelectClickListener.isSelect.setImageResource(R.drawable.my_car_addtask_un);
            return;
        }
        itemSelectClickListener.carClass.isSelected = true;
        itemSelectClickListener.isSelect.setImageResource(R.drawable.mycar_addtask);
    }
}
