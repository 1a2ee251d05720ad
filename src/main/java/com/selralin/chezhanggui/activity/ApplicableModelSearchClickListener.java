/*
 * Handles taps on the search icon of ApplicableModelActivity by hiding the keyboard for the brand
 * box. Filtering itself happens as the text changes, not here. Each tap is wrapped as an AspectJ
 * join point and checked by SingleClickAspect first, so a repeated tap can be dropped.
 */
package com.selralin.chezhanggui.activity;

import android.view.View;

import com.selralin.chezhanggui.utils.KeyBoardUtils;
import com.selralin.chezhanggui.utils.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ApplicableModelSearchClickListener implements  View.OnClickListener {
    private static JoinPoint.StaticPart clickJoinPoint = null;
    /**
     * The activity whose brand EditText the keyboard is hidden from.
     */
    final ApplicableModelActivity activity;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory;
        // Records onClick(View) of this class for the runtime. It is built once in the static
        // block and reused for every tap.
        clickJoinPoint = (factory = new Factory("ApplicableModelActivity.java", ApplicableModelSearchClickListener.class)).makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.selralin.chezhanggui.activity.ApplicableModelSearchClickListener", "android.view.View", "view", "", "void"), 114);
    }

    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
        onClickAdvice(this, view, joinPoint, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    ApplicableModelSearchClickListener(ApplicableModelActivity applicableModelActivity) {
        this.activity = applicableModelActivity;
    }

    private static final void onClickBody(ApplicableModelSearchClickListener listener, View view, JoinPoint joinPoint) {
        // Only the keyboard changes here. The list and the typed text stay as they are.
        KeyBoardUtils.closeKeybord(listener.activity.mEtApplicableModelBrand, listener.activity);
    }

    private static final void onClickAdvice(ApplicableModelSearchClickListener listener, View view, JoinPoint joinPoint, SingleClickAspect singleClickAspect, ProceedingJoinPoint proceedingJoinPoint) {
        Object thisView = null;
        // The clicked view is the only argument, so it is the View found.
        Object[] args = proceedingJoinPoint.getArgs();
        int length = args.length;
        int i = 0;
        while (true) {
            if (i >= length) break;
            Object tempObj = args[i];
            if (tempObj instanceof View) {
                thisView = tempObj;
                break;
            }
            i++;
        }

        if (thisView == null) {
            onClickBody(listener, view, proceedingJoinPoint);
            SingleClickAspect.ajc$inlineAccessFieldSet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(singleClickAspect, false);
            return;
        }

        // When the flag is set or the fast-double-click test returns false, the body runs and the
        // flag is reset. Otherwise the tap is ignored.
        if (SingleClickAspect.ajc$inlineAccessFieldGet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(singleClickAspect) || !SingleClickAspect.ajc$inlineAccessMethod$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isFastDoubleClick((View) thisView)) {
            onClickBody(listener, view, proceedingJoinPoint);
            SingleClickAspect.ajc$inlineAccessFieldSet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(singleClickAspect, false);
        }
    }
}
