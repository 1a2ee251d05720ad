/*
 * Handles taps on WtgFragment2's task list by handing each click to SingleClickAspect's around
 * advice instead of acting directly. onItemClick packs the listener, the click arguments and a
 * join point into a state array for WtgItemClickListenerAjcClosure1. If the advice proceeds, the
 * closure calls onItemClickBody, which opens MyTaskDetail8Activity for the tapped task and expects
 * a result back in the fragment.
 */
package com.lorletec.task;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.selralin.chezhanggui.utils.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class WtgItemClickListener implements AdapterView.OnItemClickListener {

    /**
     * Describes the onItemClick execution and is shared by every instance. The static initializer
     * sets it before any click can build a join point from it.
     */
    private static JoinPoint.StaticPart joinPointStaticPart = null;

    final WtgFragment2 fragment;

    static {
        initStaticPart();
    }

    WtgItemClickListener(WtgFragment2 wtgFragment2) {
        this.fragment = wtgFragment2;
    }

    private static void initStaticPart() {
        Factory factory = new Factory("WtgFragment2.java", WtgItemClickListener.class);
        joinPointStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onItemClick", "com.lorletec.task.WtgItemClickListener",
                        "android.widget.AdapterView:android.view.View:int:long", "parent:view:position:id", "", "void"), 63);
    }

    static final void onItemClickBody(WtgItemClickListener listener, AdapterView parent, View view, int position,
            long id, JoinPoint joinPoint) {
        Intent intent = new Intent(listener.fragment.getActivity(), MyTaskDetail8Activity.class);
        // position indexes straight into the fragment's mDatas, so that list must be the one the
        // adapter is showing.
        intent.putExtra("task_id", listener.fragment.mDatas.get(position).getId());
        // Started from the fragment so that its onActivityResult receives the result. Request code
        // 0 is not checked there; only the result code matters.
        listener.fragment.startActivityForResult(intent, 0);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            // the click body runs through SingleClickAspect's around advice
            JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this,
                    new Object[]{parent, view, Conversions.intObject(position), Conversions.longObject(id)});
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            // The slot order must match the casts in WtgItemClickListenerAjcClosure1.run:
            // listener, parent, view, boxed position, boxed id, join point.
            Object[] state = {this, parent, view, Conversions.intObject(position), Conversions.longObject(id), joinPoint};
            aspect.onClickLitener(new WtgItemClickListenerAjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Throws the caught Throwable unchanged, checked or not, because the cast to T is erased at
     * runtime. The RuntimeException return type only lets the caller write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
