/*
 * Applies a choice from the distance popup list: the chosen row's label becomes the distance text,
 * and the activity reloads its data. onItemClick boxes position and id, builds a join point and a
 * six-slot state array in the order DistanceItemClickClosure reads it back, and hands the closure
 * to SingleClickAspect. handleItemClick runs only when that closure runs.
 */
package com.lorletec.logistics;

import android.view.View;
import android.widget.AdapterView;

import com.selralin.chezhanggui.utils.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class DistanceItemClickListener implements AdapterView.OnItemClickListener {
    private static JoinPoint.StaticPart joinPoint;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("LogisticsCarActivity.java", DistanceItemClickListener.class);
        // The static part records an onItemClick execution with AdapterView, View, int and long
        // parameters and is shared by all clicks.
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onItemClick", "com.lorletec.logistics.LogisticsCarActivity$4", "android.widget.AdapterView:android.view.View:int:long", "arg0:arg1:arg2:arg3", "", "void"), 240);
    }

    final LogisticsCarActivity activity;

    DistanceItemClickListener(LogisticsCarActivity activity) {
        this.activity = activity;
    }

    /**
     * Dismiss runs first, so onDismiss resets the colours before the new label is set. position
     * indexes activity.list2, which must be the list behind the adapter that fired.
     */
    static final void handleItemClick(DistanceItemClickListener listener, AdapterView parent, View view, int position, long id, JoinPoint point) {
        if ((listener.activity.popupWindowjl != null) && (listener.activity.popupWindowjl.isShowing())) {
            listener.activity.popupWindowjl.dismiss();
        }

        // Example: list2 holds 全部, 0.5KM内, 1KM内 and 2KM内 at rows 0 to 3. Tapping row 2 sets
        // txt_dis to "1KM内", so initData's chooseDistance sends "1000".
        listener.activity.txt_dis.setText(listener.activity.list2.get(position).getPop_xl_txt());
        listener.activity.initData();
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            // Position and id are boxed once for the join point's argument array and boxed again
            // for the closure's state array.
            JoinPoint point = Factory.makeJP(joinPoint, this, this, new Object[]{parent, view, Conversions.intObject(position), Conversions.longObject(id)});

            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            // Slot order must match DistanceItemClickClosure.run: listener, parent, view,
            // position, id, join point.
            Object[] state = new Object[6];
            state[0] = this;
            state[1] = parent;
            state[2] = view;
            state[3] = Conversions.intObject(position);
            state[4] = Conversions.longObject(id);
            state[5] = point;
            aspect.onClickLitener(new DistanceItemClickClosure(state).linkClosureAndJoinPoint(69648));

        } catch (Throwable thrown) {
            throw rethrow(thrown) ;
        }
    }

    // rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
