/*
 * Dismisses the activity's time popup when its outer area is clicked, with every click passed
 * through SingleClickAspect. onClick builds a join point, stores the listener, view and join point
 * in a three-slot array, and gives the aspect a DismissTimeClosure over it. handleClick does the
 * work only when that closure runs.
 */
package com.lorletec.logistics;

import android.view.View;

import com.selralin.chezhanggui.utils.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class DismissTimePopupListener implements View.OnClickListener {
    private static JoinPoint.StaticPart joinPoint;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        // Runs once per class load; the static part describes an onClick(View) method execution
        // and is reused for every click.
        Factory factory = new Factory("LogisticsCarActivity.java", DismissTimePopupListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.lorletec.logistics.LogisticsCarActivity$1", "android.view.View", "v", "", "void"), 188);
    }

    final LogisticsCarActivity activity;

    DismissTimePopupListener(LogisticsCarActivity activity) {
        this.activity = activity;
    }

    static final void handleClick(DismissTimePopupListener listener, View view, JoinPoint point) {
        // The null check covers a popup that was never opened; only a showing popup is dismissed,
        // which fires the activity's onDismiss.
        if ((listener.activity.popupWindowsj != null) && (listener.activity.popupWindowsj.isShowing())) {
            listener.activity.popupWindowsj.dismiss();
        }
    }

    public void onClick(View view) {
        try {
            JoinPoint point = Factory.makeJP(joinPoint, this, this, view);

            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            // Slot order must match DismissTimeClosure.run: listener, view, join point.
            Object[] state = new Object[3];
            state[0] = this;
            state[1] = view;
            state[2] = point;
            aspect.onClickLitener(new DismissTimeClosure(state).linkClosureAndJoinPoint(69648));

        } catch (Throwable thrown) {
            throw rethrow(thrown) ;
        }
    }

    // rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
