/*
 * Handles the confirm button of the car-series dialog. A tap that passes the repeat-tap check
 * through SingleClickAspect first checks that at least one series is selected. It then prunes
 * unselected series, and any brand left empty, from the dialog's own list in place, hands that
 * list to the dialog's listener and dismisses. The dialog and this listener share the same
 * carClassLists object, so the pruning is visible to the dialog and to whoever supplied the list.
 */
package com.selralin.chezhanggui.view.dialog;

import android.view.View;

import com.selralin.chezhanggui.entity.CarClassList;
import com.selralin.chezhanggui.utils.SingleClickAspect;
import com.selralin.chezhanggui.utils.ToastUtil;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ConfirmClickListener implements View.OnClickListener {

    /**
     * Static description of an onClick execution taking one View, built once in the static block
     * and used to create a join point for each tap.
     */
    private static JoinPoint.StaticPart clickPoint = null;
    final SelectCarSeriesDialog dialog;

    static {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("SelectCarSeriesDialog.java", ConfirmClickListener.class);
        clickPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.selralin.chezhanggui.view.dialog.SelectCarSeriesDialog$1", "android.view.View", "v", "", "void"), 67);
    }

    @Override
    public void onClick(View arg0) {
        // Wraps this tap as a join point so its arguments can be scanned for a View, which the
        // aspect's repeat-tap check needs.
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
        // With no View argument the repeat-tap check cannot run, so the body runs unconditionally
        // and the aspect's flag is cleared.
        if (view == null) {
            onClickBody(this, arg0, proceedingJoinPoint);
            SingleClickAspect.ajc$inlineAccessFieldSet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(singleClickAspect, false);
            return;
        }
        // Repeated taps in quick succession are ignored
        if (SingleClickAspect.ajc$inlineAccessFieldGet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(singleClickAspect)
                || !SingleClickAspect.ajc$inlineAccessMethod$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isFastDoubleClick(view)) {
            // Reached when the aspect's flag is set or isFastDoubleClick returns false; a tap that
            // meets neither is dropped and the flag is left as it was.
            onClickBody(this, arg0, proceedingJoinPoint);
            SingleClickAspect.ajc$inlineAccessFieldSet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(singleClickAspect, false);
        }
    }

    ConfirmClickListener(SelectCarSeriesDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * When nothing is selected it shows a toast and returns without changing any list, so the user
     * can keep choosing.
     */
    private static final void onClickBody(ConfirmClickListener confirmClickListener, View arg0, JoinPoint joinPoint) {
        boolean isClick = false;

        List<CarClassList> carClassLists = confirmClickListener.dialog.carClassLists;
        for (int i = 0; i < carClassLists.size(); i++) {
            for (int j = 0; j < carClassLists.get(i).ClassList.size(); j++) {
                if (carClassLists.get(i).ClassList.get(j).isSelected) {
                    isClick = true;
                }
            }
        }
        if (!isClick) {
            ToastUtil.showToastDefault(confirmClickListener.dialog.mContext, "请至少选择一项");
            return;
        }
        // Removes unselected items in place; j-- makes the loop revisit the index the next item
        // shifted into. Example: with items [A selected, B, C], j=1 removes B, C moves to index 1,
        // j drops to 0 and back to 1, C is removed, leaving [A].
        for (int i = 0; i < confirmClickListener.dialog.carClassLists.size(); i++) {
            for (int j = 0; j < confirmClickListener.dialog.carClassLists.get(i).ClassList.size(); j++) {
                if (!confirmClickListener.dialog.carClassLists.get(i).ClassList.get(j).isSelected) {
                    carClassLists.get(i).ClassList.remove(j);
                    j--;
                }
            }
            // A brand left with no items is removed the same way, with i-- so the brand that
            // shifts into its index is not skipped.
            if (carClassLists.get(i).ClassList.size() == 0) {
                carClassLists.remove(i);
                i--;
            }
        }
        if (confirmClickListener.dialog.carClassLists == null) {
            ToastUtil.showToastDefault(confirmClickListener.dialog.mContext, "请选择车系");
        } else if (confirmClickListener.dialog.carClassLists.size() == 0) {
            ToastUtil.showToastDefault(confirmClickListener.dialog.mContext, "请选择车系");
        } else {
            // The listener must have been set through setListener beforehand; it receives the same
            // pruned list object the dialog holds.
            confirmClickListener.dialog.listener.OnSelectCarSeriesTrue(carClassLists);
            confirmClickListener.dialog.dismiss();
        }
    }
}
