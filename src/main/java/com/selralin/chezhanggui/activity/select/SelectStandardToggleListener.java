/*
 * Expands or collapses the gear list under one specification row, with repeat-tap filtering from
 * SingleClickAspect. onClick wraps the tapped view in an AspectJ join point, and onClickWithAspect
 * runs performClick unless the aspect reports a rapid repeat. performClick flips the row model's
 * isSelect flag and sets the nested list's visibility to match. SelectStandardAdapter.convert
 * restores that visibility from the flag on each bind.
 */
package com.selralin.chezhanggui.activity.select;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selralin.chezhanggui.entity.CarStandardVo;
import com.selralin.chezhanggui.utils.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class SelectStandardToggleListener implements View.OnClickListener {
    final SelectStandardActivity.SelectStandardAdapter adapter;
    final CarStandardVo.Carmodel carModel;
    final RecyclerView recyclerView;
    SelectStandardToggleListener(SelectStandardActivity.SelectStandardAdapter adapter, CarStandardVo.Carmodel carModel, RecyclerView recyclerView) {
        this.adapter = adapter;
        this.carModel = carModel;
        this.recyclerView = recyclerView;
    }

    /**
     * One static part is shared by every instance; the static initializer builds it once to
     * describe the onClick(View) execution join point.
     */
    private static JoinPoint.StaticPart onClickStaticPart;

    static {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("SelectStandardActivity.java", SelectStandardToggleListener.class);
        onClickStaticPart = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "com.selralin.chezhanggui.activity.select.SelectStandardActivity$SelectStandardAdapter$1", "android.view.View", "v", "", "void"), 82);
    }

    @Override
    public void onClick(View v) {
        // The join point's single argument is v, which the argument scan picks up first.
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
        onClickWithAspect(this, v, joinPoint, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    // 防止重复点击：找到被点击的View，非快速连续点击时才执行点击逻辑
    private static final void onClickWithAspect(SelectStandardToggleListener item, View v, JoinPoint joinPoint, SingleClickAspect singleClickAspect, ProceedingJoinPoint proceedingJoinPoint) {
        View view;
        Object[] o = proceedingJoinPoint.getArgs();
        int i = 0;
        int length = o.length;
        // Takes the first View argument; if there is none, view stays null.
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
        // Without a View there is nothing to time, so the toggle runs unconditionally.
        if (view == null) {
            performClick(item, v, proceedingJoinPoint);
            SingleClickAspect.ajc$inlineAccessFieldSet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(singleClickAspect, false);
            return;
        }
        // Runs when isDoubleClick is set or the tap is not a rapid repeat, then clears the flag.
        // For example, two quick taps on a collapsed row expand it once instead of expanding and
        // collapsing it again.
        if (SingleClickAspect.ajc$inlineAccessFieldGet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(singleClickAspect) || !SingleClickAspect.ajc$inlineAccessMethod$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isFastDoubleClick(view)) {
            performClick(item, v, proceedingJoinPoint);
            SingleClickAspect.ajc$inlineAccessFieldSet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(singleClickAspect, false);
        }
    }

    // 展开或收起档位列表
    private static final void performClick(SelectStandardToggleListener item, View v, JoinPoint joinPoint) {
        // The model flag is updated together with the view, so the next bind of this row restores
        // the same state.
        if (item.carModel.isSelect) {
            item.carModel.isSelect = false;
            item.recyclerView.setVisibility(View.GONE);
        }
        else {
            item.carModel.isSelect = true;
            item.recyclerView.setVisibility(View.VISIBLE);
        }
    }
}
