/*
 * Handles taps in the vehicle list by routing them through SingleClickAspect's around advice.
 * onItemClick builds an AspectJ join point and a closure holding the call arguments. Only when the
 * advice proceeds does onItemClickBody mark the row, return the chosen CarChoose with RESULT_OK
 * under "Car", and finish the activity. The static join point description is built once, when the
 * class loads.
 */
package com.lorletec.task;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lorletec.bean.CarChoose;
import com.selralin.chezhanggui.utils.SingleClickAspect;

import java.io.Serializable;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

//选择车辆后返回结果，点击经防重复点击切面处理
class CarChooseItemClickListener implements AdapterView.OnItemClickListener {

    /**
     * Set once by preClinit in the static initializer and shared by every join point this class
     * creates.
     */
    private static JoinPoint.StaticPart staticPart = null;

    final CarChooseActivity activity;

    static {
        preClinit();
    }

    CarChooseItemClickListener(CarChooseActivity activity) {
        this.activity = activity;
    }

    private static void preClinit() {
        Factory factory = new Factory("CarChooseItemClickListener.java", CarChooseItemClickListener.class);
        staticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onItemClick", "com.lorletec.task.CarChooseItemClickListener",
                        "android.widget.AdapterView:android.view.View:int:long", "parent:view:position:id", "", "void"), 73);
    }

    static final void onItemClickBody(CarChooseItemClickListener listener, AdapterView parent, View v, int position, long id,
            JoinPoint joinPoint) {
        CarChooseActivity activity = listener.activity;
        // position indexes mDatas directly, because the adapter was built from that same list.
        activity.adapter.setmSelectId(position);
        activity.adapter.notifyDataSetChanged();

        Intent i = new Intent();
        // Precondition: the network reply has already set adapter and filled mDatas.
        CarChoose mCarchoose = activity.mDatas.get(position);
        // Cast so the Intent stores it as a Serializable extra; the calling activity reads it
        // under the key "Car".
        i.putExtra("Car", (Serializable) mCarchoose);
        activity.setResult(Activity.RESULT_OK, i);
        activity.finish();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        try {
            JoinPoint joinPoint = Factory.makeJP(staticPart, this, this,
                    new Object[]{parent, v, Conversions.intObject(position), Conversions.longObject(id)});
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] state = {this, parent, v, Conversions.intObject(position), Conversions.longObject(id), joinPoint};
            // The body is not called directly here; it runs only if the aspect's advice proceeds
            // with this closure.
            aspect.onClickLitener(new CarChooseItemClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
