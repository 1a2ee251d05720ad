/*
 * Handles the purchasing popup's clear button. Each click is first passed through the single-click
 * aspect, then replaces the flow layout's adapter with a fresh tag adapter over the same tag list,
 * rebuilding the tag views. The listener reads and writes the popup's package-private fields, so
 * the popup must have set tlists, idFlowlayout and layoutInflater before any click arrives.
 */
package com.selralin.chezhanggui.view.dialog;

import android.view.View;

import com.selralin.chezhanggui.utils.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class PurchasingRequistionClearListener implements View.OnClickListener{
    /**
     * Static join-point description, built once by initJoinPoints and reused for every click;
     * onClick needs it to be set.
     */
    private static JoinPoint.StaticPart clickJoinPoint = null;
    /**
     * Popup whose adapter this listener replaces; the replacement adapter also reaches the popup
     * through this field.
     */
    final PurchasingRequistionPopup popup;

    static {
        // Running in the static initializer sets clickJoinPoint before any instance can receive a
        // click.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("PurchasingRequistionPopup.java",
                PurchasingRequistionClearListener.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "com.selralin.chezhanggui.view.dialog.PurchasingRequistionPopup$2", "android.view.View", "v",
                "", "void"), 77);
    }

    PurchasingRequistionClearListener(PurchasingRequistionPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        // Packs this listener and the clicked view into a join point so the advice can read the
        // view back from its arguments.
        JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
        singleClickAdvice(this, v, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    // Runs the click unless it is a too fast repeat on the same view
    private static void singleClickAdvice(PurchasingRequistionClearListener listener, View v,
            SingleClickAspect aspect, ProceedingJoinPoint joinPoint) {
        View clickedView = null;
        // The first View argument is the one tested; onClick passes only v, so this is v unless v
        // is null.
        for (Object arg : joinPoint.getArgs()) {
            if (arg instanceof View) {
                clickedView = (View) arg;
                break;
            }
        }
        // A null v yields no View argument, so the repeat check is skipped and the click runs.
        if (clickedView == null) {
            listener.handleClick(v);
            // Clears the aspect's shared flag after running, so a set flag lets exactly one click
            // bypass the check.
            SingleClickAspect.ajc$inlineAccessFieldSet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(aspect,
                    false);
            return;
        }
        // When the aspect's flag is set, the repeat test is bypassed; otherwise the click runs
        // only if isFastDoubleClick returns false for this view, and is dropped if it returns
        // true.
        if (SingleClickAspect.ajc$inlineAccessFieldGet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(aspect)
                || !SingleClickAspect.ajc$inlineAccessMethod$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isFastDoubleClick(clickedView)) {
            listener.handleClick(v);
            SingleClickAspect.ajc$inlineAccessFieldSet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(aspect,
                    false);
        }
    }

    private void handleClick(View v) {
        // The new adapter is given this listener so its getView can reach the popup's inflater and
        // flow layout; it overwrites popup.tagAdapter.
        popup.tagAdapter = new PurchasingRequistionTagAdapter(this,popup.tlists);
        popup.idFlowlayout.setAdapter(popup.tagAdapter);
    }
}
