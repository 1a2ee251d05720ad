/*
 * Handles clicks on the popup's cancel button. onClick wraps the click in a JoinPoint and passes
 * it to onClickSingle with the shared SingleClickAspect, and a click that passes the repeat check
 * only closes the owning ChoosePictures popup.
 */
package com.selralin.chezhanggui.obdmk.utils;

import android.view.View;

import com.selralin.chezhanggui.utils.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ChoosePicturesCancelListener implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickPart = null;
    final ChoosePictures owner;

    static {
        initStaticPart();
    }

    ChoosePicturesCancelListener(ChoosePictures owner) {
        this.owner = owner;
    }

    private static void initStaticPart() {
        Factory factory = new Factory("ChoosePictures.java", ChoosePicturesCancelListener.class);
        onClickPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.selralin.chezhanggui.obdmk.utils.ChoosePicturesCancelListener",
                        "android.view.View", "v", "", "void"), 237);
    }

    @Override
    public void onClick(View v) {
        JoinPoint point = Factory.makeJP(onClickPart, this, this, v);
        onClickSingle((ProceedingJoinPoint) point, SingleClickAspect.aspectOf());
    }

    // 防止快速重复点击：只有不是快速双击时才执行
    private void onClickSingle(ProceedingJoinPoint point, SingleClickAspect aspect) {
        View clicked = null;
        for (Object arg : point.getArgs()) {
            if (arg instanceof View) {
                clicked = (View) arg;
                break;
            }
        }
        // The action runs when no View argument is found, when the aspect's isDoubleClick flag is
        // set, or when isFastDoubleClick(clicked) returns false; after that the flag is reset to
        // false.
        if (clicked == null
                || SingleClickAspect.ajc$inlineAccessFieldGet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(aspect)
                || !SingleClickAspect.ajc$inlineAccessMethod$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isFastDoubleClick(clicked)) {
            dismissPopup();
            SingleClickAspect.ajc$inlineAccessFieldSet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(aspect,
                    false);
        }
    }

    /**
     * Does nothing if the popup was never created or is already hidden.
     */
    final void dismissPopup() {
        if (owner.popupWindow != null && owner.popupWindow.isShowing()) {
            owner.popupWindow.dismiss();
        }
    }
}
