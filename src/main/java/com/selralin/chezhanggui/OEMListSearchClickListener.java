/*
 * Handles clicks on the search area by restarting the activity's search from page 0, filtered
 * through SingleClickAspect. onClick builds an AspectJ join point, and the advice method finds the
 * clicked View and decides whether to proceed. onClick_aroundBody0 then resets the activity's
 * shared adapter list, pageNo and isfreshshow before calling getHttpData.
 */
package com.selralin.chezhanggui;

import android.view.View;

import com.selralin.chezhanggui.utils.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class OEMListSearchClickListener implements View.OnClickListener {
    /**
     * Static description of onClick, built once in the static initializer and reused for every
     * click.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final OEMListActivity activity;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("OEMListActivity.java", OEMListSearchClickListener.class);
        // Describes the method public void onClick(View v) of this class.
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.selralin.chezhanggui.OEMListSearchClickListener", "android.view.View", "v", "", "void"), 97);
    }

    OEMListSearchClickListener(OEMListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
        onClick_aroundBody1$advice(this, v, joinPoint, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    private static final void onClick_aroundBody1$advice(OEMListSearchClickListener listener, View v, JoinPoint joinPoint,
            SingleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        Object[] args = proceedingJoinPoint.getArgs();
        View clickedView = null;
        // The first View among the join-point arguments is taken as the clicked view; onClick's
        // only argument is that view.
        for (Object arg : args) {
            if (arg instanceof View) {
                clickedView = (View) arg;
                break;
            }
        }
        // Without a View there is nothing to time, so the click proceeds unconditionally and
        // isDoubleClick is cleared.
        if (clickedView == null) {
            onClick_aroundBody0(listener, v, proceedingJoinPoint);
            SingleClickAspect.ajc$inlineAccessFieldSet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(aspect, false);
            return;
        }
        // Ignore the click when it follows the previous one too quickly
        if (SingleClickAspect.ajc$inlineAccessFieldGet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(aspect)
                || !SingleClickAspect.ajc$inlineAccessMethod$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isFastDoubleClick(clickedView)) {
            // Proceeds when the aspect's isDoubleClick flag is set or isFastDoubleClick reports
            // false; otherwise the click is dropped. The flag is cleared after each click that
            // runs.
            onClick_aroundBody0(listener, v, proceedingJoinPoint);
            SingleClickAspect.ajc$inlineAccessFieldSet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(aspect, false);
        }
    }

    private static final void onClick_aroundBody0(OEMListSearchClickListener listener, View v, JoinPoint joinPoint) {
        // Same reset as the editor action: empty the list, go back to page 0 and show the loading
        // dialog on the next request.
        listener.activity.adapter.mData.clear();
        listener.activity.pageNo = 0;
        listener.activity.isfreshshow = true;
        listener.activity.getHttpData();
    }
}
