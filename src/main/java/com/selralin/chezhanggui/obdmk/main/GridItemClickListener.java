/*
 * Handles taps on the parts grid of FragmentQipeifuwu with a repeat-tap guard from
 * SingleClickAspect. onItemClick boxes its arguments into a JoinPoint. onItemClickAdvice then
 * finds the first View among them and asks the aspect whether the tap came too soon after the last
 * one. If the tap passes, handleItemClick marks the tapped item as the only selected one and
 * refreshes the grid adapter. The join-point descriptor is built once, when the class loads.
 */
package com.selralin.chezhanggui.obdmk.main;

import android.view.View;
import android.widget.AdapterView;

import com.selralin.chezhanggui.utils.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class GridItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    /**
     * Shared by every instance; it is set in preClinit from the static initializer before any
     * click can arrive.
     */
    private static JoinPoint.StaticPart onItemClickJoinPoint = null;
    /**
     * The fragment whose list and grid adapter each handled tap changes.
     */
    final FragmentQipeifuwu outer;

    static {
        preClinit();
    }

    private static void preClinit() {
        Factory factory = new Factory("FragmentQipeifuwu.java", GridItemClickListener.class);
        // Builds the method-execution descriptor that each JoinPoint refers to, listing
        // onItemClick's parameter types and names in the order the arguments array uses.
        onItemClickJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onItemClick", "com.selralin.chezhanggui.obdmk.main.FragmentQipeifuwu$1", "android.widget.AdapterView:android.view.View:int:long", "parent:view:position:id", "", "void"), 87);
    }

    GridItemClickListener(FragmentQipeifuwu outer) {
        this.outer = outer;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The int position and long id are boxed so that all four arguments fit in one Object
        // array: adapterView, view, position, id.
        JoinPoint joinPoint = Factory.makeJP(onItemClickJoinPoint, this, this,
                new Object[]{adapterView, view, Conversions.intObject(i), Conversions.longObject(l)});
        onItemClickAdvice(this, adapterView, view, i, l, joinPoint, SingleClickAspect.aspectOf(),
                (ProceedingJoinPoint) joinPoint);
    }

    /**
     * 防重复点击：参数中找到的第一个 View 若处于快速连击则不执行点击
     */
    private static void onItemClickAdvice(GridItemClickListener listener, AdapterView<?> adapterView, View view, int i,
            long l, JoinPoint joinPoint, SingleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        Object[] joinPointArgs = proceedingJoinPoint.getArgs();
        View clickedView = null;
        // AdapterView extends View, so the first match is adapterView at index 0, and the timing
        // check runs against the grid rather than the tapped cell.
        for (Object arg : joinPointArgs) {
            if (arg instanceof View) {
                clickedView = (View) arg;
                break;
            }
        }
        // With no View to time, the tap is always handled and the aspect's flag is cleared.
        if (clickedView == null) {
            handleItemClick(listener, i);
            SingleClickAspect.ajc$inlineAccessFieldSet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(aspect,
                    false);
            return;
        }
        // The tap runs if the aspect's isDoubleClick flag is set or the tap is not a fast repeat;
        // otherwise it is dropped silently. The flag is cleared after each handled tap, so a set
        // flag lets only one tap through.
        if (SingleClickAspect.ajc$inlineAccessFieldGet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(aspect)
                || !SingleClickAspect.ajc$inlineAccessMethod$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isFastDoubleClick(clickedView)) {
            handleItemClick(listener, i);
            SingleClickAspect.ajc$inlineAccessFieldSet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(aspect,
                    false);
        }
    }

    /**
     * The position i indexes peijianBeanArrayList directly. Tapping the third cell, for example,
     * clears all flags, sets item 2, and redraws the grid; a position beyond the list size throws
     * IndexOutOfBoundsException.
     */
    private static void handleItemClick(GridItemClickListener listener, int i) {
        listener.outer.refreshColor();
        listener.outer.peijianBeanArrayList.get(i).setSel(true);
        listener.outer.peijianjiansuoGridAdapter.setList(listener.outer.peijianBeanArrayList);
        listener.outer.peijianjiansuoGridAdapter.notifyDataSetChanged();
    }
}
