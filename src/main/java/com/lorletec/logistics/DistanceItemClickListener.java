package com.lorletec.logistics;

import android.view.View;
import android.widget.AdapterView;

import com.selralin.chezhanggui.utils.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * Row tap in the distance list, routed through SingleClickAspect the same way as the time list.
 */
class DistanceItemClickListener implements AdapterView.OnItemClickListener {
    private static JoinPoint.StaticPart joinPoint;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory localFactory = new Factory("LogisticsCarActivity.java", DistanceItemClickListener.class);
        joinPoint = localFactory.makeSJP("method-execution", localFactory.makeMethodSig("1", "onItemClick", "com.lorletec.logistics.LogisticsCarActivity$4", "android.widget.AdapterView:android.view.View:int:long", "arg0:arg1:arg2:arg3", "", "void"), 240);
    }

    final LogisticsCarActivity activity;

    DistanceItemClickListener(LogisticsCarActivity paramLogisticsCarActivity) {
        this.activity = paramLogisticsCarActivity;
    }

    /**
     * Dismiss runs first, so onDismiss resets the colours before the new label is set. paramInt
     * indexes activity.list2, which must be the list behind the adapter that fired.
     */
    static final void handleItemClick(DistanceItemClickListener paramDistanceItemClickListener, AdapterView paramAdapterView, View paramView, int paramInt, long paramLong, JoinPoint paramJoinPoint) {
        if ((paramDistanceItemClickListener.activity.popupWindowjl != null) && (paramDistanceItemClickListener.activity.popupWindowjl.isShowing())) {
            paramDistanceItemClickListener.activity.popupWindowjl.dismiss();
        }

        // initData reads this label through chooseDistance, so choosing "0.5KM内" sends "500".
        paramDistanceItemClickListener.activity.txt_dis.setText(paramDistanceItemClickListener.activity.list2.get(paramInt).getPop_xl_txt());
        paramDistanceItemClickListener.activity.initData();
    }

    public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
        try {
            JoinPoint localJoinPoint = Factory.makeJP(joinPoint, this, this, new Object[]{paramAdapterView, paramView, Conversions.intObject(paramInt), Conversions.longObject(paramLong)});

            SingleClickAspect localSingleClickAspect = SingleClickAspect.aspectOf();
            Object[] arrayOfObject = new Object[6];
            arrayOfObject[0] = this;
            arrayOfObject[1] = paramAdapterView;
            arrayOfObject[2] = paramView;
            // Position and id are boxed for the Object[] state. DistanceItemClickClosure unboxes
            // them with Conversions.
            arrayOfObject[3] = Conversions.intObject(paramInt);
            arrayOfObject[4] = Conversions.longObject(paramLong);
            arrayOfObject[5] = localJoinPoint;
            DistanceItemClickClosure localDistanceItemClickClosure = new DistanceItemClickClosure(arrayOfObject);
            localSingleClickAspect.onClickLitener(localDistanceItemClickClosure.linkClosureAndJoinPoint(69648));

        } catch (Throwable localThrowable) {
            throw rethrow(localThrowable) ;
        }
    }

    // rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable localThrowable) throws T {
        throw (T) localThrowable;
    }
}
