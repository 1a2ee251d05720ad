/*
 * Flips the selected state of one GoodInfo row when its select icon is tapped. It swaps the icon
 * between the selected and unselected drawables and reports the new state through the adapter's
 * onSelect callback. The state lives in info.isSelect, and each accepted tap updates the icon, the
 * item and the callback together. Before any of that, onClick sends the tap through the
 * SingleClickAspect advice, which drops it when it counts as a too-quick repeat, leaving the state
 * and icon untouched.
 */
package com.selralin.chezhanggui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.entity.GoodInfo;
import com.selralin.chezhanggui.utils.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class AccessoriesMatchSelectClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final AccessoriesMatchListAdapterThree adapter;
    final GoodInfo info;
    /**
     * This must be the row's own icon, or the display will not match info.isSelect.
     */
    final ImageView ivSelect;

    AccessoriesMatchSelectClickListener(AccessoriesMatchListAdapterThree adapter, GoodInfo info, ImageView ivSelect) {
        this.adapter = adapter;
        this.info = info;
        this.ivSelect = ivSelect;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("AccessoriesMatchListAdapterThree.java", AccessoriesMatchSelectClickListener.class);
        ajc$tjp_0 = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "com.selralin.chezhanggui.adapter.AccessoriesMatchListAdapterThree$1", "android.view.View", "v", "", "void"), 47);
    }

    static {
        // ajc$tjp_0 is null until this runs, and onClick builds its join point from it.
        ajc$preClinit();
    }

    @Override
    public void onClick(View v) {
        JoinPoint makeJP = Factory.makeJP(ajc$tjp_0, this, this, v);
        onClick_aroundBody1$advice(this, v, makeJP, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) makeJP);
    }

    private static final void onClick_aroundBody0(AccessoriesMatchSelectClickListener listener, View v, JoinPoint joinPoint) {
        // An unselected item becomes selected: the icon is set to mycar_addtask, the flag to true
        // and the callback is told true. The early return keeps the deselect branch from also
        // running.
        if (!listener.info.isSelect) {
            listener.ivSelect.setImageResource(R.drawable.mycar_addtask);
            listener.info.isSelect = true;
            listener.adapter.onSelect.onSelect(true);
            return;
        }
        // An item that is already selected reverts to the my_car_addtask_un icon and the callback
        // receives false, so the caller sees every change in both directions.
        listener.ivSelect.setImageResource(R.drawable.my_car_addtask_un);
        listener.info.isSelect = false;
        listener.adapter.onSelect.onSelect(false);
    }

    // Runs the click body unless it is a fast repeated click on the clicked view
    private static final void onClick_aroundBody1$advice(AccessoriesMatchSelectClickListener listener, View v, JoinPoint joinPoint, SingleClickAspect aspect, ProceedingJoinPoint joinPoint2) {
        View singleClickView;
        // v is the sole argument, so the scan returns v, or null if v is null.
        Object[] args = joinPoint2.getArgs();
        int length = args.length;
        int i = 0;
        while (true) {
            if (i >= length) {
                singleClickView=null;
                break;
            }
            Object arg = args[i];
            if (arg instanceof View) {
                singleClickView = (View) arg;
                break;
            }
            i++;
        }
        // With no view to check, the toggle always happens and isDoubleClick is reset.
        if (singleClickView == null) {
            onClick_aroundBody0(listener, v, joinPoint2);
            SingleClickAspect.ajc$inlineAccessFieldSet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(aspect, false);
        } else if (SingleClickAspect.ajc$inlineAccessFieldGet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(aspect)
                || !SingleClickAspect.ajc$inlineAccessMethod$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isFastDoubleClick(singleClickView)) {
            // The toggle happens when isDoubleClick is true or isFastDoubleClick says the tap is
            // not a fast repeat, and the flag is then cleared.
            onClick_aroundBody0(listener, v, joinPoint2);
            SingleClickAspect.ajc$inlineAccessFieldSet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(aspect, false);
        }
    }
}
