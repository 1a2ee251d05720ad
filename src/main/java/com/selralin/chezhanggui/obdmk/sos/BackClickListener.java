/*
 * Closes the SOS screen from its back button, but lets SingleClickAspect suppress fast repeated
 * taps. onClick builds a join point from the static part prepared when the class loads. It then
 * hands that join point and the shared aspect instance to the advice method. The advice method
 * decides whether the plain body, which calls finish on the activity, actually runs. The aspect's
 * isDoubleClick flag is read there and reset to false after each run.
 */
package com.selralin.chezhanggui.obdmk.sos;

import android.view.View;

import com.selralin.chezhanggui.utils.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class BackClickListener implements View.OnClickListener{

    /**
     * The activity to close; it is fixed at construction and never replaced.
     */
    final SosActivity activity;

    BackClickListener(SosActivity activity) {
        this.activity = activity;
    }

    /**
     * Describes the onClick method; it is built once by ajc$preClinit, and every click reuses it.
     */
    private static JoinPoint.StaticPart ajc$staticpart = null;
    static {
        // Must run when the class loads, so the static part is set before the first onClick hands
        // it to Factory.makeJP.
        ajc$preClinit();
    }

    /**
     * The unfiltered click body; the view and join point arguments are ignored.
     */
    private static final void onClick_aroundBody0(BackClickListener listener, View view, JoinPoint joinPoint) {
        listener.activity.finish();
    }


    //防止重复点击：只有不是快速连击时才执行返回
    private static final void onClick_aroundBody1$advice(BackClickListener listener, View view, JoinPoint joinPoint, SingleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        // Looks for the first argument that is a View; for onClick that is the clicked view.
        Object[] args = proceedingJoinPoint.getArgs();
        int length = args.length;

        View clickedView = null;
        for(int i = 0; i < length; ++i) {
            Object arg = args[i];
            if(arg instanceof View) {
                clickedView = (View)arg;
                break;
            }
        }

        // With no View to check, the click always goes through.
        if(clickedView == null) {
            onClick_aroundBody0(listener, view, proceedingJoinPoint);
            SingleClickAspect.ajc$inlineAccessFieldSet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(aspect, false);
        } else {
            // The click runs if the aspect's flag asks to allow repeats or the view was not tapped
            // again too quickly; otherwise the tap is dropped and the flag is left unchanged.
            if(SingleClickAspect.ajc$inlineAccessFieldGet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(aspect)
                    || !SingleClickAspect.ajc$inlineAccessMethod$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isFastDoubleClick(clickedView)) {
                onClick_aroundBody0(listener, view, proceedingJoinPoint);
                SingleClickAspect.ajc$inlineAccessFieldSet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(aspect, false);
            }

        }
    }

    @Override
    public void onClick(View view) {
        // A new join point is made for every click, carrying this listener as both this and target
        // and the view as the only argument.
        JoinPoint joinPoint = Factory.makeJP(ajc$staticpart, this, this, view);
        onClick_aroundBody1$advice(this, view, joinPoint, SingleClickAspect.aspectOf(), (ProceedingJoinPoint)joinPoint);
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("SosActivity.java", BackClickListener.class);
        // Records a public void onClick signature with one View parameter, attributed to
        // SosActivity.java.
        ajc$staticpart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.selralin.chezhanggui.obdmk.sos.SosActivity$1", "android.view.View", "v", "", "void"), 126);
    }
}
