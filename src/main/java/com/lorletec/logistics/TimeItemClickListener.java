package com.lorletec.logistics;

import android.view.View;
import android.widget.AdapterView;

import com.selralin.chezhanggui.utils.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * Row tap in the time list. It is routed through SingleClickAspect the same way as the dismiss
 * listener.
 */
class TimeItemClickListener implements AdapterView.OnItemClickListener {
    private static JoinPoint.StaticPart joinPoint;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory localFactory = new Factory("LogisticsCarActivity.java", TimeItemClickListener.class);
        joinPoint = localFactory.makeSJP("method-execution", localFactory.makeMethodSig("1", "onItemClick", "com.lorletec.logistics.LogisticsCarActivity$2", "android.widget.AdapterView:android.view.View:int:long", "arg0:arg1:arg2:arg3", "", "void"), 198);
    }

    final LogisticsCarActivity activity;

    TimeItemClickListener(LogisticsCarActivity paramLogisticsCarActivity) {
        this.activity = paramLogisticsCarActivity;
    }

    /**
     * Dismiss runs first, so onDismiss resets the colours before the new label is set. paramInt
     * indexes activity.list, which must be the list behind the adapter that fired.
     */
    static final void handleItemClick(TimeItemClickListener paramTimeItemClickListener, AdapterView paramAdapterView, View paramView, int paramInt, long paramLong, JoinPoint paramJoinPoint) {
        if ((paramTimeItemClickListener.activity.popupWindowsj != null) && (paramTimeItemClickListener.activity.popupWindowsj.isShowing())) {
            paramTimeItemClickListener.activity.popupWindowsj.dismiss();
        }

        // initData reads this label through chooseTime, so choosing "1小时内" sends "2".
        paramTimeItemClickListener.activity.txt_time.setText((paramTimeItemClickListener.activity.list.get(paramInt)).getPop_xl_txt());
        paramTimeItemClickListener.activity.initData();
    }

    public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
        try {
            JoinPoint localJoinPoint = Factory.makeJP(joinPoint, this, this, new Object[]{paramAdapterView, paramView, Conversions.intObject(paramInt), Conversions.longObject(paramLong)});

            SingleClickAspect localSingleClickAspect = SingleClickAspect.aspectOf();
            Object[] arrayOfObject = new Object[6];
            arrayOfObject[0] = this;
            arrayOfObject[1] = paramAdapterView;
            arrayOfObject[2] = paramView;
            // Position and id are boxed for the Object[] state. The closure unboxes them with
            // Conversions.
            arrayOfObject[3] = Conversions.intObject(paramInt);
            arrayOfObject[4] = Conversions.longObject(paramLong);
            arrayOfObject[5] = localJoinPoint;
            TimeItemClickClosure localTimeItemClickClosure = new TimeItemClickClosure(arrayOfObject);
            localSingleClickAspect.onClickLitener(localTimeItemClickClosure.linkClosureAndJoinPoint(69648));

        } catch (Throwable localThrowable) {
            throw rethrow(localThrowable) ;
        }
    }

    // rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable localThrowable) throws T {
        throw (T) localThrowable;
    }
}
