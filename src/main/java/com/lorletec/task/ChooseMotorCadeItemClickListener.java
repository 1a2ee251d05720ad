/*
 * Handles taps in the fleet list through SingleClickAspect's around advice. onItemClick wraps its
 * arguments and an AspectJ join point in a ChooseMotorCadeItemClickClosure. Only when the advice
 * proceeds does onItemClickBody mark the row, return the chosen Fleet as "motorcade" with
 * RESULT_OK, and finish the activity. The static join point part is built once, when the class
 * loads.
 */
package com.lorletec.task;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lorletec.bean.Fleet;
import com.selralin.chezhanggui.utils.SingleClickAspect;

import java.io.Serializable;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

//选择车队后返回结果，点击经防重复点击切面处理
class ChooseMotorCadeItemClickListener implements AdapterView.OnItemClickListener {

    /**
     * Initialized by preClinit from the static block and shared by all join points of this class.
     */
    private static JoinPoint.StaticPart staticPart = null;

    final ChooseMotorCadeActivity activity;

    static {
        preClinit();
    }

    ChooseMotorCadeItemClickListener(ChooseMotorCadeActivity activity) {
        this.activity = activity;
    }

    private static void preClinit() {
        Factory factory = new Factory("ChooseMotorCadeItemClickListener.java", ChooseMotorCadeItemClickListener.class);
        staticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onItemClick", "com.lorletec.task.ChooseMotorCadeItemClickListener",
                        "android.widget.AdapterView:android.view.View:int:long", "parent:view:position:id", "", "void"), 75);
    }

    static final void onItemClickBody(ChooseMotorCadeItemClickListener listener, AdapterView parent, View v, int position, long id,
            JoinPoint joinPoint) {
        ChooseMotorCadeActivity activity = listener.activity;
        // Requires that the reply has already set adapter; position indexes mDatas because both
        // hold the same list.
        activity.adapter.setmSelectId(position);
        activity.adapter.notifyDataSetChanged();

        Intent i = new Intent();
        Fleet mFleet = activity.mDatas.get(position);
        // Stored as a Serializable extra that the calling activity reads under "motorcade".
        i.putExtra("motorcade", (Serializable) mFleet);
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
            // The body is reached only if the aspect's advice proceeds with this closure.
            aspect.onClickLitener(new ChooseMotorCadeItemClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
