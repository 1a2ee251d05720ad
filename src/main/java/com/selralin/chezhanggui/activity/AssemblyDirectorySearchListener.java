/*
 * Handles clicks on the assembly directory's search icon, guarded against fast repeat taps by
 * SingleClickAspect. onClick wraps the event in a join point and hands it to onClickAdvice. The
 * advice uses the aspect's state to decide whether onClickBody runs. The body repeats the
 * activity's empty-term check and then calls the activity's getHttpData.
 */
package com.selralin.chezhanggui.activity;

import android.text.TextUtils;
import android.view.View;

import com.selralin.chezhanggui.utils.SingleClickAspect;
import com.selralin.chezhanggui.utils.ToastUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class AssemblyDirectorySearchListener implements View.OnClickListener {
    /**
     * The screen whose search box is read and whose request is started by each accepted click.
     */
    final AssemblyDirectoryActivity activity;

    /**
     * Built once in the static initializer and shared by every click; it describes the onClick
     * execution to the aspect.
     */
    static JoinPoint.StaticPart onClickJoinPoint = null;

    static {
        initJoinPoints();
    }

    static private void initJoinPoints() {
        Factory factory = new Factory("AssemblyDirectoryActivity.java",
                AssemblyDirectorySearchListener.class);
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                        "com.selralin.chezhanggui.activity.AssemblyDirectoryActivity$1", "android.view.View",
                        "v", "", "void"), 68);}

    @Override
    public void onClick(View v) {
        // A fresh join point per click carries this listener and the clicked view, which the
        // advice reads back as its argument list.
        JoinPoint linkClosureAndJoinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
        onClickAdvice(this, v, linkClosureAndJoinPoint, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) linkClosureAndJoinPoint);
    }

    AssemblyDirectorySearchListener(AssemblyDirectoryActivity activity) {
        this.activity = activity;
    }

    /**
     * An empty or whitespace-only term shows a prompt; otherwise the activity's search request is
     * sent.
     */
    static final void onClickBody(AssemblyDirectorySearchListener hack, View v, JoinPoint thisJoinPoint) {
        if (TextUtils.isEmpty(hack.activity.edtSearchText.getText().toString().trim())) {
            ToastUtil.showToastDefault(hack.activity.mContext, "请输入搜索内容");
        } else {
            hack.activity.getHttpData();
        }
    }

    static final void onClickAdvice(AssemblyDirectorySearchListener hack, View v,
                                    JoinPoint linkClosureAndJoinPoint, SingleClickAspect aspectOf, ProceedingJoinPoint joinPoint) {
        View target = null;
        // Takes the first View among the join point's arguments, which here is the clicked view.
        for (Object arg : joinPoint.getArgs()) {
            if (arg instanceof View) {
                target = (View) arg;
                break;
            }
        }
        // With no view to time the tap against, the body runs without the repeat-tap check.
        if (null == target) {
            onClickBody(hack, v, joinPoint);
            SingleClickAspect.ajc$inlineAccessFieldSet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(aspectOf, false);
        } else {
            // The body runs when the aspect's isDoubleClick flag is set or when isFastDoubleClick
            // says the tap is not too soon after the last one. Otherwise the click is dropped.
            // After each run the flag is reset to false.
            if (SingleClickAspect.ajc$inlineAccessFieldGet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(aspectOf) || !SingleClickAspect.ajc$inlineAccessMethod$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isFastDoubleClick(target)) {
                onClickBody(hack, v, joinPoint);
                SingleClickAspect.ajc$inlineAccessFieldSet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(aspectOf, false);
            }
        }
    }
}
