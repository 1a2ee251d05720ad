/*
 * Reacts to a pick in MyCarActivity's distance list: the chosen entry's text goes into txt_dis,
 * and both fragments reload with the current time and distance choices. onItemClick boxes the four
 * arguments, builds a JoinPoint, and passes a DistanceItemClickClosure holding six slots to
 * SingleClickAspect. The body lives in onItemClick_aroundBody0, which that closure calls.
 */
package com.lorletec.mycar;

import android.view.View;
import android.widget.AdapterView;

import com.selralin.chezhanggui.utils.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class DistanceItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * Declared with = null ahead of the static block, so the block's later assignment is the value
     * that stays.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final MyCarActivity activity;

    static {
        ajc$preClinit();
    }

    DistanceItemClickListener(MyCarActivity myCarActivity) {
        this.activity = myCarActivity;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("MyCarActivity.java", DistanceItemClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onItemClick", "com.lorletec.mycar.MyCarActivity$3", "android.widget.AdapterView:android.view.View:int:long", "arg0:arg1:arg2:arg3", "", "void"), 155);
    }

    static final void onItemClick_aroundBody0(DistanceItemClickListener listener, AdapterView adapterView, View view, int arg2, long arg3, JoinPoint joinPoint) {
        listener.activity.initQuickSel();
        // txt_dis is set before it is read back below, so chooseDistance sees the new pick, while
        // the time comes from whatever txt_time already shows. arg2 must be a valid index into
        // list2.
        listener.activity.txt_dis.setText(listener.activity.list2.get(arg2).getPop_xl_txt());
        String time = listener.activity.chooseTime(listener.activity.txt_time.getText().toString());
        String distance = listener.activity.chooseDistance(listener.activity.txt_dis.getText().toString());
        listener.activity.fragment_mycar2.initNetDataSFCCZ(distance, time, "-1", "10");
        listener.activity.fragment_mycar.initNetDataSFCCK(distance, time, "-1", "10");
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        try {
            // The JoinPoint's argument array holds only the four listener arguments. The closure
            // array below adds this at the front and the JoinPoint at the end, so index 3 there is
            // the position.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, (Object) this, (Object) this, new Object[]{arg0, arg1, Conversions.intObject(arg2), Conversions.longObject(arg3)});
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            // The element order here must match the casts in DistanceItemClickClosure.run.
            Object[] args = new Object[]{this, arg0, arg1, Conversions.intObject(arg2), Conversions.longObject(arg3), joinPoint};
            aspect.onClickLitener(new DistanceItemClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows the aspect's exception unchanged, checked or not
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
