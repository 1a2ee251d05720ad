package com.lorletec.logistics;

import android.view.View;

import com.selralin.chezhanggui.utils.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Outside-area click for the distance pop-up. handleClick runs only if
 * SingleClickAspect.onClickLitener proceeds the closure.
 */
class DismissDistancePopupListener
        implements View.OnClickListener {
    private static JoinPoint.StaticPart joinPoint;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory localFactory = new Factory("LogisticsCarActivity.java", DismissDistancePopupListener.class);
        // Static join point for onClick, built once when the class loads and reused for every
        // click.
        joinPoint = localFactory.makeSJP("method-execution", localFactory.makeMethodSig("1", "onClick", "com.lorletec.logistics.LogisticsCarActivity$3", "android.view.View", "v", "", "void"), 231);
    }

    final LogisticsCarActivity activity;

    DismissDistancePopupListener(LogisticsCarActivity paramLogisticsCarActivity) {
        this.activity = paramLogisticsCarActivity;
    }

    /**
     * Dismisses only while showing, so repeat calls do nothing. The activity's onDismiss then
     * resets the arrows.
     */
    static final void handleClick(DismissDistancePopupListener paramDismissDistancePopupListener, View paramView, JoinPoint paramJoinPoint) {
        if ((paramDismissDistancePopupListener.activity.popupWindowjl != null) && (paramDismissDistancePopupListener.activity.popupWindowjl.isShowing())) {
            paramDismissDistancePopupListener.activity.popupWindowjl.dismiss();
        }
    }

    public void onClick(View paramView) {
        try {
            JoinPoint localJoinPoint = Factory.makeJP(joinPoint, this, this, paramView);

            SingleClickAspect localSingleClickAspect = SingleClickAspect.aspectOf();
            // The slot order must match the indexes DismissDistanceClosure.run reads.
            Object[] arrayOfObject = new Object[3];
            arrayOfObject[0] = this;
            arrayOfObject[1] = paramView;
            arrayOfObject[2] = localJoinPoint;
            DismissDistanceClosure localDismissDistanceClosure = new DismissDistanceClosure(arrayOfObject);
            localSingleClickAspect.onClickLitener(localDismissDistanceClosure.linkClosureAndJoinPoint(69648));

        } catch (Throwable localThrowable) {
            throw rethrow(localThrowable) ;
        }
    }

    // rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable localThrowable) throws T {
        throw (T) localThrowable;
    }
}
