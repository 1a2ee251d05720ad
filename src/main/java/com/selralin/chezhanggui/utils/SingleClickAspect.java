/*
 * Wraps every View.OnClickListener.onClick and AdapterView.OnItemClickListener.onItemClick, picks
 * the first View argument, and drops the call when that same view was accepted less than 500 ms
 * earlier. The last accepted time and view are static, so one global record is shared by all
 * views. A method annotated DisableSingleClick sets isDoubleClick before it runs, which lets the
 * next intercepted click skip the timing check. Any click that proceeds clears the flag.
 */
package com.selralin.chezhanggui.utils;

import android.os.SystemClock;
import android.support.annotation.Keep;
import android.view.View;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;

/**
 * 拦截点击事件，同一个View在间隔时间内的重复点击会被忽略
 */
@Aspect
public class SingleClickAspect {

    private static final long singleClickInterval = 500;
    /**
     * Uptime of the last click that passed the timing check.
     */
    private static long mLastClickTime;
    /**
     * hashCode of the view that passed last; views are compared by this value, not by resource id.
     */
    private static int mLastClickViewId;
    /**
     * While true, the next intercepted click runs without the timing check.
     */
    private boolean isDoubleClick = false;
    private static final SingleClickAspect ajc$perSingletonInstance = new SingleClickAspect();

    public static SingleClickAspect aspectOf() {
        return ajc$perSingletonInstance;
    }

    public static boolean hasAspect() {
        return true;
    }

    /**
     * 标注防重复点击的点击方法
     */
    @Target({ElementType.METHOD})
    @Retention(RetentionPolicy.RUNTIME)
    public @interface SingleClick {

    }

    /**
     * 标注的方法执行时允许下一次点击不受间隔限制
     */
    @Keep
    @Target({ElementType.METHOD})
    @Retention(RetentionPolicy.RUNTIME)
    public @interface DisableSingleClick {

    }

    @Before("execution(@com.selralin.chezhanggui.utils.SingleClickAspect.DisableSingleClick * *(..))")
    public void beforeEnableDoubleClcik(JoinPoint joinPoint) throws Throwable {
        isDoubleClick = true;

    }

    @Around("execution(* android.view.View.OnClickListener.onClick(..)) || execution(* android.widget.AdapterView.OnItemClickListener.onItemClick(..))")
    public void onClickLitener(final ProceedingJoinPoint joinPoint) throws Throwable {
        Object[] args = joinPoint.getArgs();
        View target = null;
        for (Object arg : args) {
            if (arg instanceof View) {
                target = (View) arg;
                break;
            }
        }
        // Listeners with no View argument are never filtered.
        if (target == null) {
            joinPoint.proceed();
            isDoubleClick = false;
            return;
        }

        // When the flag is set, isFastDoubleClick is skipped, so the record stays unchanged. For
        // example, view A accepted at 1000 ms is dropped at 1300 ms, because 300 < 500, and
        // accepted again at 1600 ms, because 600 ≥ 500.
        if (isDoubleClick || !isFastDoubleClick(target)) {
            joinPoint.proceed();
            isDoubleClick = false;
        }
    }


    private static boolean isFastDoubleClick(View view) {
        int viewId = view.hashCode();
        long time = SystemClock.uptimeMillis();
        // Only an accepted click updates the record, so the 500 ms window counts from the last
        // accepted click. A click on a different view always passes and replaces the record.
        if (Math.abs(time - mLastClickTime) < singleClickInterval && viewId == mLastClickViewId) {
            return true;
        }
        mLastClickTime = time;
        mLastClickViewId = viewId;
        return false;
    }

    // Accessors that the woven click code calls in place of the private members.
    public static boolean ajc$inlineAccessFieldGet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(SingleClickAspect aspect) {
        return aspect.isDoubleClick;
    }

    public static void ajc$inlineAccessFieldSet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(SingleClickAspect aspect, boolean value) {
        aspect.isDoubleClick = value;
    }

    public static boolean ajc$inlineAccessMethod$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isFastDoubleClick(View view) {
        return isFastDoubleClick(view);
    }
}
