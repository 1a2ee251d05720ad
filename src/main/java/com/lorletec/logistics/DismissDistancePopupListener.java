/*
 * Dismisses the activity's distance popup when its outer area is clicked, but routes each click
 * through SingleClickAspect first. onClick packs the listener, the view and a new join point into
 * a three-slot array, wraps it in DismissDistanceClosure and passes that to the aspect. The
 * dismiss logic in handleClick runs only when that closure's run method is invoked.
 */
package com.lorletec.logistics;

import android.view.View;

import com.selralin.chezhanggui.utils.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class DismissDistancePopupListener
        implements View.OnClickListener {
    private static JoinPoint.StaticPart joinPoint;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        // Runs once per class load; the resulting static part describes an onClick(View) method
        // execution and is shared by every click.
        Factory factory = new Factory("LogisticsCarActivity.java", DismissDistancePopupListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.lorletec.logistics.LogisticsCarActivity$3", "android.view.View", "v", "", "void"), 231);
    }

    final LogisticsCarActivity activity;

    DismissDistancePopupListener(LogisticsCarActivity activity) {
        this.activity = activity;
    }

    static final void handleClick(DismissDistancePopupListener listener, View view, JoinPoint point) {
        // The null check covers clicks made before the distance popup was ever created; only a
        // showing popup is dismissed, and dismissing it fires the activity's onDismiss.
        if ((listener.activity.popupWindowjl != null) && (listener.activity.popupWindowjl.isShowing())) {
            listener.activity.popupWindowjl.dismiss();
        }
    }

    public void onClick(View view) {
        try {
            JoinPoint point = Factory.makeJP(joinPoint, this, this, view);

            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            // Slot order must match DismissDistanceClosure.run: listener, view, join point.
            Object[] state = new Object[3];
            state[0] = this;
            state[1] = view;
            state[2] = point;
            aspect.onClickLitener(new DismissDistanceClosure(state).linkClosureAndJoinPoint(69648));

        } catch (Throwable thrown) {
            throw rethrow(thrown) ;
        }
    }

    // rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
