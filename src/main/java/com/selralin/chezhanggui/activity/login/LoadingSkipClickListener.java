/*
 * Handles the skip tap on the loading screen: it cancels the activity's countdown and then calls
 * countDownViewFinish on it. Each click goes through SingleClickAspect. onClick builds a join
 * point from a static part made when the class loads, and the advice runs the body only when the
 * tap is not a fast repeat on the clicked view. The static block fills that static part, so it
 * exists before any click is handled.
 */
package com.selralin.chezhanggui.activity.login;

import android.view.View;

import com.selralin.chezhanggui.utils.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class LoadingSkipClickListener implements View.OnClickListener {
    /**
     * Shared by all instances; null until initJoinPoints runs from the static block.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final  LoadingActivity loadingActivity;

    LoadingSkipClickListener(LoadingActivity loadingActivity) {
        this.loadingActivity = loadingActivity;
    }
    @Override
    public void onClick(View view) {
        // view is the only argument, so it is the View the advice later checks for fast repeats.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
        LoadingSkipClickListener.onClickAdvice(this, view, joinPoint, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }
    private static final void onClickBody(LoadingSkipClickListener listener, View view, JoinPoint joinPoint) {
        // The countdown is cancelled before countDownViewFinish is called, so both run in this
        // order on every accepted tap.
        listener.loadingActivity.countDownView.cancel();
        listener.loadingActivity.countDownViewFinish();
    }
    // Runs the click body unless the clicked view was tapped again too quickly
    private static final void onClickAdvice(LoadingSkipClickListener listener, View view, JoinPoint joinPoint, SingleClickAspect singleClickAspect, ProceedingJoinPoint proceedingJoinPoint) {
        View view2;
        Object[] objectArray = proceedingJoinPoint.getArgs();
        int n = objectArray.length;
        int n2 = 0;
        // Finds the first View among the join point's arguments; view2 stays null when there is
        // none.
        while (true) {
            if (n2 < n) {
                Object obj2 = objectArray[n2];
                if (obj2 instanceof View) {
                    view2 = (View)obj2;
                    break;
                }
                ++n2;
                continue;
            }
            view2 = null;
            break;
        }
        if (view2 != null) {
            // The body runs if isDoubleClick is set or isFastDoubleClick says the tap was not too
            // quick; the flag is cleared after the body, so a set flag lets through one tap only.
            if (SingleClickAspect.ajc$inlineAccessFieldGet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(singleClickAspect)
                    || !SingleClickAspect.ajc$inlineAccessMethod$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isFastDoubleClick(view2)) {
                LoadingSkipClickListener.onClickBody(listener, view, proceedingJoinPoint);
                SingleClickAspect.ajc$inlineAccessFieldSet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(singleClickAspect, false);
            }
        } else {
            // Without a View argument there is nothing to time, so the body always runs.
            LoadingSkipClickListener.onClickBody(listener, view, proceedingJoinPoint);
            SingleClickAspect.ajc$inlineAccessFieldSet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(singleClickAspect, false);
        }
    }
    static {
        LoadingSkipClickListener.initJoinPoints();
    }
    private static void initJoinPoints() {
        Factory factory = new Factory("LoadingActivity.java", LoadingSkipClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.selralin.chezhanggui.activity.login.LoadingSkipClickListener", "android.view.View", "v", "", "void"), 100);
    }
}
