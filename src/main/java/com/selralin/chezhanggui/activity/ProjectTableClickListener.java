/*
 * Opens NewProjectListActivity when the new-project-table view in SelectProjectTableActivity is
 * tapped, unless the tap is a fast repeat. Each click builds a join point for onClick and passes
 * it, with the SingleClickAspect instance, to a static check. The static part of that join point
 * is made once, when the class loads, and reused for every click. The check runs handleClick and
 * then clears the aspect's isDoubleClick flag in three cases: no View is among the join point's
 * arguments, the flag is already set, or isFastDoubleClick reports no fast repeat.
 */
package com.selralin.chezhanggui.activity;

import android.view.View;

import com.selralin.chezhanggui.utils.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ProjectTableClickListener implements View.OnClickListener {
    /**
     * Shared by all instances; filled once by initJoinPoints and used by onClick to build a join
     * point for each click.
     */
    private static JoinPoint.StaticPart onClickJoinPoint = null;
    final SelectProjectTableActivity activity;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("SelectProjectTableActivity.java", ProjectTableClickListener.class);
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.selralin.chezhanggui.activity.ProjectTableClickListener",
                        "android.view.View", "view", "", "void"), 85);
    }

    ProjectTableClickListener(SelectProjectTableActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View view) {
        // The join point carries this listener as both this and target, and the clicked view as
        // its only argument, which the check below scans for.
        JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
        onClickWithSingleClickCheck(this, view, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Runs the click only when it is not a fast repeated click on the clicked view.
     */
    private static void onClickWithSingleClickCheck(ProjectTableClickListener listener, View view,
            SingleClickAspect aspect, ProceedingJoinPoint joinPoint) {
        View clickedView = null;
        for (Object arg : joinPoint.getArgs()) {
            if (arg instanceof View) {
                clickedView = (View) arg;
                break;
            }
        }
        // With no View argument the repeat check cannot run, so the click always goes through and
        // the flag is reset.
        if (clickedView == null) {
            listener.handleClick(view);
            SingleClickAspect.ajc$inlineAccessFieldSet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(aspect, false);
            return;
        }
        // The click runs when isDoubleClick is set or isFastDoubleClick reports no fast repeat for
        // this view; otherwise it is dropped with no feedback. The flag is cleared after every
        // run, so a set flag lets only one click through.
        if (SingleClickAspect.ajc$inlineAccessFieldGet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(aspect)
                || !SingleClickAspect.ajc$inlineAccessMethod$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isFastDoubleClick(clickedView)) {
            listener.handleClick(view);
            SingleClickAspect.ajc$inlineAccessFieldSet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(aspect, false);
        }
    }

    private void handleClick(View view) {
        this.activity.openActivity(NewProjectListActivity.class);
    }
}
