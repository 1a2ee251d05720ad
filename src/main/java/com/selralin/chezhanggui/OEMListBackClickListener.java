/*
 * Closes the owning OEMListActivity when its back control is clicked, but routes the click through
 * SingleClickAspect first so a click judged too quick can be dropped. onClick wraps the clicked
 * view in a join point built from the static part set up at class load. It hands that join point
 * to the advice method, which decides whether to call the body that finishes the activity. The
 * aspect instance and its isDoubleClick flag come from SingleClickAspect.aspectOf(), which every
 * other listener here also calls.
 */
package com.selralin.chezhanggui;

import android.view.View;

import com.selralin.chezhanggui.utils.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class OEMListBackClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final OEMListActivity activity;

    static {
        // This must run before any onClick, because makeJP reads ajc$tjp_0, which stays null until
        // this call fills it.
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("OEMListActivity.java", OEMListBackClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.selralin.chezhanggui.OEMListActivity$3", "android.view.View", "v", "", "void"), 116);
    }

    OEMListBackClickListener(OEMListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
        onClick_aroundBody1$advice(this, v, joinPoint, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    private static final void onClick_aroundBody1$advice(OEMListBackClickListener listener, View v, JoinPoint joinPoint,
            SingleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        // The join point carries only v as its argument, so this scan finds v unless v is null.
        Object[] args = proceedingJoinPoint.getArgs();
        View clickedView = null;
        for (Object arg : args) {
            if (arg instanceof View) {
                clickedView = (View) arg;
                break;
            }
        }
        // With no view to time, the body always runs and the shared isDoubleClick flag is cleared.
        if (clickedView == null) {
            onClick_aroundBody0(listener, v, proceedingJoinPoint);
            SingleClickAspect.ajc$inlineAccessFieldSet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(aspect, false);
            return;
        }
        // Ignore the click when it follows the previous one too quickly
        if (SingleClickAspect.ajc$inlineAccessFieldGet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(aspect)
                || !SingleClickAspect.ajc$inlineAccessMethod$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isFastDoubleClick(clickedView)) {
            // This runs when the aspect's isDoubleClick flag is already set or isFastDoubleClick
            // reports the view as not a fast repeat, and the flag is reset to false afterwards.
            onClick_aroundBody0(listener, v, proceedingJoinPoint);
            SingleClickAspect.ajc$inlineAccessFieldSet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(aspect, false);
        }
    }

    private static final void onClick_aroundBody0(OEMListBackClickListener listener, View v, JoinPoint joinPoint) {
        // Only the activity is finished; nothing else in it is touched here.
        listener.activity.finish();
    }
}
