package com.lorletec.logistics;

import android.view.View;

import com.selralin.chezhanggui.utils.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Outside-area click for the time pop-up. The work in handleClick runs only if
 * SingleClickAspect.onClickLitener proceeds the closure.
 */
class DismissTimePopupListener implements View.OnClickListener {
    private static JoinPoint.StaticPart joinPoint;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory localFactory = new Factory("LogisticsCarActivity.java", DismissTimePopupListener.class);
        // Static join point for onClick, built once when the class loads and shared by every
        // click.
        joinPoint = localFactory.makeSJP("method-execution", localFactory.makeMethodSig("1", "onClick", "com.lorletec.logistics.LogisticsCarActivity$1", "android.view.View", "v", "", "void"), 188);
    }

    final LogisticsCarActivity activity;

    DismissTimePopupListener(LogisticsCarActivity paramLogisticsCarActivity) {
        this.activity = paramLogisticsCarActivity;
    }

    /**
     * Dismisses only while showing, so repeat calls do nothing. The activity's onDismiss then
     * resets the arrows.
     */
    static final void handleClick(DismissTimePopupListener paramDismissTimePopupListener, View paramView, JoinPoint paramJoinPoint) {
        if ((paramDismissTimePopupListener.activity.popupWindowsj != null) && (paramDismissTimePopupListener.activity.popupWindowsj.isShowing())) {
            paramDismissTimePopupListener.activity.popupWindowsj.dismiss();
        }
    }

    public void onClick(View paramView) {
        try {
            JoinPoint localJoinPoint = Factory.makeJP(joinPoint, this, this, paramView);

            SingleClickAspect localSingleClickAspect = SingleClickAspect.aspectOf();
            // The slot order must match the indexes DismissTimeClosure.run reads.
            Object[] arrayOfObject = new Object[3];
            arrayOfObject[0] = this;
            arrayOfObject[1] = paramView;
            arrayOfObject[2] = localJoinPoint;
            DismissTimeClosure localDismissTimeClosure = new DismissTimeClosure(arrayOfObject);
            localSingleClickAspect.onClickLitener(localDismissTimeClosure.linkClosureAndJoinPoint(69648));

        } catch (Throwable localThrowable) {
            throw rethrow(localThrowable) ;
        }
    }

    // rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable localThrowable) throws T {
        throw (T) localThrowable;
    }
}
