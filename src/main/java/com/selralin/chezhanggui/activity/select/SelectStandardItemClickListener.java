/*
 * Opens the car model list for a tapped gear option, with repeat-tap filtering from
 * SingleClickAspect. onClick wraps the clicked view in an AspectJ join point and passes it to
 * onClickWithAspect. That method finds the first View argument and lets performClick run only when
 * the aspect allows it. performClick sends the whole GearList to SelectCarTypeTwoActivity.
 */
package com.selralin.chezhanggui.activity.select;

import android.content.Intent;
import android.view.View;

import com.selralin.chezhanggui.entity.GearList;
import com.selralin.chezhanggui.utils.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class SelectStandardItemClickListener implements View.OnClickListener {
    final SelectStandardActivity.SelectStandardItemAdapter adapter;
    final GearList gearList;
    final SelectStandardActivity activity;
    SelectStandardItemClickListener(SelectStandardActivity.SelectStandardItemAdapter adapter, GearList gearList, SelectStandardActivity activity) {
        this.adapter = adapter;
        this.gearList = gearList;
        this.activity = activity;
    }

    /**
     * One static part is shared by every instance; the static initializer builds it once, before
     * any onClick, to describe the onClick(View) execution join point.
     */
    private static JoinPoint.StaticPart onClickStaticPart;

    static {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("SelectStandardActivity.java", SelectStandardItemClickListener.class);
        onClickStaticPart = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "com.selralin.chezhanggui.activity.select.SelectStandardActivity$SelectStandardItemAdapter$1", "android.view.View", "v", "", "void"), 110);
    }

    @Override
    public void onClick(View v) {
        // v is the join point's only argument, so the scan below finds it at index 0.
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
        onClickWithAspect(this, v, joinPoint, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    // 防止重复点击：找到被点击的View，非快速连续点击时才执行点击逻辑
    private static final void onClickWithAspect(SelectStandardItemClickListener item, View v, JoinPoint joinPoint, SingleClickAspect singleClickAspect, ProceedingJoinPoint proceedingJoinPoint) {
        View view;
        Object[] o = proceedingJoinPoint.getArgs();
        int i = 0;
        int length = o.length;
        // Scans the arguments for the first View; if none is a View, view ends as null.
        while (true) {
            if (i >= length) {
                view = null;
                break;
            }
            Object arg = o[i];
            if (!(arg instanceof View)) {
                i++;
            }
            else {
                view = (View) arg;
                break;
            }
        }
        // With no View to time, the click proceeds unconditionally.
        if (view == null) {
            performClick(item, v, proceedingJoinPoint);
            SingleClickAspect.ajc$inlineAccessFieldSet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(singleClickAspect, false);
            return;
        }
        // A set isDoubleClick flag bypasses the timing check; otherwise a tap that
        // isFastDoubleClick reports as a rapid repeat is ignored. The flag is reset after each
        // performed click, so a bypass lasts one click.
        if (SingleClickAspect.ajc$inlineAccessFieldGet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(singleClickAspect) || !SingleClickAspect.ajc$inlineAccessMethod$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isFastDoubleClick(view)) {
            performClick(item, v, proceedingJoinPoint);
            SingleClickAspect.ajc$inlineAccessFieldSet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(singleClickAspect, false);
        }
    }

    private static final void performClick(SelectStandardItemClickListener item, View v, JoinPoint joinPoint) {
        // The GearList travels as a Serializable "carType" extra, which
        // SelectCarTypeTwoActivity.initView reads back to build its model list.
        Intent intent = new Intent(item.adapter.mContext, SelectCarTypeTwoActivity.class);
        intent.putExtra("carType", item.gearList);
        // The activity starts the screen, and the adapter's context only builds the intent.
        item.activity.startActivity(intent);
    }
}
