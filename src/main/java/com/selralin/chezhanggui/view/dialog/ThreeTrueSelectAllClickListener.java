/*
 * Handles the select-all tap of the same dialog. onClick wraps the click in a join point, and
 * onClickAdvice runs selectAll under the same isDoubleClick and isFastDoubleClick rule as the
 * confirm button. selectAll sets isSelected on every CModel of every entry in the dialog's
 * carClassLists. It then points the dialog's adapter at that list and calls notifyDataSetChanged
 * so the rows redraw. The static initializer sets ajc$tjp_1 before any click.
 */
package com.selralin.chezhanggui.view.dialog;

import android.view.View;

import com.selralin.chezhanggui.utils.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ThreeTrueSelectAllClickListener implements View.OnClickListener {
    /**
     * The dialog whose carClassLists and adapter the click body changes.
     */
    final SelectCarThreeTrueDialog dialog;

    ThreeTrueSelectAllClickListener(SelectCarThreeTrueDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // v is the only argument recorded, so the advice finds it as the target view.
        JoinPoint clickJoinPoint = Factory.makeJP(ajc$tjp_1, this, this, v);
        ThreeTrueSelectAllClickListener.onClickAdvice(this, v, clickJoinPoint, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) clickJoinPoint);
    }

    private static JoinPoint.StaticPart ajc$tjp_1;

    /**
     * Click body: marks every model as selected and refreshes the list.
     */
    private static final void selectAll(ThreeTrueSelectAllClickListener selectAllClickListener, View v, JoinPoint joinPoint) {
        // Both bounds are read on every pass. An empty carClassLists marks nothing, but the
        // adapter is still refreshed.
        for (int i = 0; i < selectAllClickListener.dialog.carClassLists.size(); i++) {
            int j = 0;
            while (j < selectAllClickListener.dialog.carClassLists.get(i).CModel.size()) {
                selectAllClickListener.dialog.carClassLists.get(i).CModel.get(j).isSelected = true;
                j++;
            }
        }
        // mData gets the same list object, so the adapter and the dialog share the flags just set.
        selectAllClickListener.dialog.adapter.mData = selectAllClickListener.dialog.carClassLists;
        selectAllClickListener.dialog.adapter.notifyDataSetChanged();

    }


    /**
     * Inlined around advice of SingleClickAspect that drops clicks following too quickly.
     */
    private static final void onClickAdvice(ThreeTrueSelectAllClickListener selectAllClickListener, View v, JoinPoint joinPoint, SingleClickAspect aspect, ProceedingJoinPoint joinPoint1) {
        // The guard uses the first View among the join point's arguments.
        View target = null;
        Object[] args = joinPoint1.getArgs();
        for (Object obj : args) {
            if (obj instanceof View) {
                target = (View) obj;
                break;
            }
        }
        // With no View argument, selectAll runs unguarded and the flag is cleared.
        if (target == null) {
            selectAll(selectAllClickListener, v, joinPoint1);
            SingleClickAspect.ajc$inlineAccessFieldSet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(aspect, false);
            return;
        }
        // pass the click on unless it follows the previous one too quickly
        if (SingleClickAspect.ajc$inlineAccessFieldGet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(aspect)
                || !SingleClickAspect.ajc$inlineAccessMethod$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isFastDoubleClick(target)) {
            // The flag is cleared after each run that gets past the check.
            selectAll(selectAllClickListener, v, joinPoint1);
            SingleClickAspect.ajc$inlineAccessFieldSet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(aspect, false);
        }
    }

    static {
        // Sets ajc$tjp_1 when the class loads, ahead of any onClick.
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        // Describes onClick(View) returning void as a method-execution join point under the listed
        // declaring type name.
        Factory factory = new Factory("SelectCarThreeTrueDialog.java", ThreeTrueSelectAllClickListener.class);
        ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.selralin.chezhanggui.view.dialog.SelectCarThreeTrueDialog$2", "android.view.View", "v", "", "void"), 104);
    }

}
