/*
 * Handles a tap on a car model row, with repeat-tap filtering from SingleClickAspect. onClick
 * builds an AspectJ join point whose argument is the clicked view and passes it to
 * onClickWithAspect. That method looks for the first View among the join point's arguments and
 * runs performClick only when the aspect allows it. performClick logs the model through
 * AllCarPartHotCarTypeAdapter.addCarModelLogHttp and opens CarPartShopActivity for the model ID.
 */
package com.selralin.chezhanggui.activity.select;

import android.content.Intent;
import android.view.View;

import com.selralin.chezhanggui.activity.CarPartShopActivity;
import com.selralin.chezhanggui.adapter.AllCarPartHotCarTypeAdapter;
import com.selralin.chezhanggui.entity.CModel;
import com.selralin.chezhanggui.utils.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class SelectCarTypeTwoItemClickListener implements View.OnClickListener {
    final SelectCarTypeTwoActivity.SelectCarTypeTwoNewAdapter adapter;
    final CModel cModel;
    SelectCarTypeTwoItemClickListener(SelectCarTypeTwoActivity.SelectCarTypeTwoNewAdapter adapter, CModel cModel) {
        this.adapter = adapter;
        this.cModel = cModel;
    }

    /**
     * One static part is shared by every instance; the static initializer builds it once, before
     * any onClick can run, to describe the onClick(View) execution join point.
     */
    private static JoinPoint.StaticPart onClickStaticPart;

    static {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("SelectCarTypeTwoActivity.java", SelectCarTypeTwoItemClickListener.class);
        onClickStaticPart = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "com.selralin.chezhanggui.activity.select.SelectCarTypeTwoActivity$SelectCarTypeTwoNewAdapter$1", "android.view.View", "v", "", "void"), 67);
    }

    @Override
    public void onClick(View v) {
        // The join point's only argument is v, so the scan in onClickWithAspect finds the view at
        // index 0.
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
        onClickWithAspect(this, v, joinPoint, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    // 防止重复点击：找到被点击的View，非快速连续点击时才执行点击逻辑
    private static final void onClickWithAspect(SelectCarTypeTwoItemClickListener item, View v, JoinPoint joinPoint, SingleClickAspect singleClickAspect, ProceedingJoinPoint proceedingJoinPoint) {
        View view;
        Object[] o = proceedingJoinPoint.getArgs();
        int i = 0;
        int length = o.length;
        // Linear scan for the first argument that is a View; if none is, view ends as null and the
        // loop stops at the array end.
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
        // With no View there is nothing for the timing check to key on, so the click runs
        // unconditionally.
        if (view == null) {
            performClick(item, v, proceedingJoinPoint);
            SingleClickAspect.ajc$inlineAccessFieldSet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(singleClickAspect, false);
            return;
        }
        // A set isDoubleClick flag lets the click bypass the timing check; otherwise a tap that
        // isFastDoubleClick reports as a rapid repeat is dropped with no action and no flag
        // change. The flag is cleared after every performed click, so a bypass covers one click.
        if (SingleClickAspect.ajc$inlineAccessFieldGet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(singleClickAspect) || !SingleClickAspect.ajc$inlineAccessMethod$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isFastDoubleClick(view)) {
            performClick(item, v, proceedingJoinPoint);
            SingleClickAspect.ajc$inlineAccessFieldSet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(singleClickAspect, false);
        }
    }

    private static final void performClick(SelectCarTypeTwoItemClickListener item, View v, JoinPoint joinPoint) {
        // The log call and the next screen both receive cModel.ID; the screen gets it as the
        // "carTypeId" extra.
        AllCarPartHotCarTypeAdapter.addCarModelLogHttp(item.adapter.mContext, item.cModel.ID);
        Intent intent = new Intent(item.adapter.mContext, CarPartShopActivity.class);
        intent.putExtra("carTypeId", item.cModel.ID);
        // Navigation uses the adapter's context, which is the activity passed in
        // SelectCarTypeTwoActivity.initView.
        item.adapter.mContext.startActivity(intent);
    }
}
