/*
 * Routes taps on YfqFragment's list through SingleClickAspect's around advice. onItemClick builds
 * a join point for this execution and packs it, with the listener and the click arguments, into
 * the state array that YfqItemClickListenerAjcClosure1 unpacks. It then passes that closure to
 * onClickLitener. If the advice proceeds, onItemClickBody opens MyTaskDetail3Activity for the
 * tapped task. Any Throwable from the advice is rethrown unchanged.
 */
package com.lorletec.task;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.selralin.chezhanggui.utils.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class YfqItemClickListener implements AdapterView.OnItemClickListener {

    /**
     * Shared by every instance and set by the static initializer before any click builds a join
     * point.
     */
    private static JoinPoint.StaticPart joinPointStaticPart = null;

    final YfqFragment fragment;

    static {
        initStaticPart();
    }

    YfqItemClickListener(YfqFragment yfqFragment) {
        fragment = yfqFragment;
    }

    private static void initStaticPart() {
        Factory factory = new Factory("YfqFragment.java", YfqItemClickListener.class);
        joinPointStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onItemClick", "com.lorletec.task.YfqItemClickListener",
                        "android.widget.AdapterView:android.view.View:int:long", "parent:view:position:id", "", "void"), 67);
    }

    static final void onItemClickBody(YfqItemClickListener listener, AdapterView parent, View view, int position,
            long id, JoinPoint joinPoint) {
        Intent intent = new Intent(listener.fragment.getActivity(), MyTaskDetail3Activity.class);
        Bundle bundle = new Bundle();
        // Both extras travel as strings in one Bundle attached to the intent.
        bundle.putString("invisible", "invisible");
        bundle.putString("task_id", listener.fragment.mDatas.get(position).getId());
        intent.putExtras(bundle);
        // Plain startActivity, so unlike WtgFragment2 no result comes back to trigger a reload.
        listener.fragment.startActivity(intent);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            // the click body runs through SingleClickAspect's around advice
            JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this,
                    new Object[]{parent, view, Conversions.intObject(position), Conversions.longObject(id)});
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            // The slot order must match the casts in YfqItemClickListenerAjcClosure1.run:
            // listener, parent, view, boxed position, boxed id, join point.
            Object[] state = {this, parent, view, Conversions.intObject(position), Conversions.longObject(id), joinPoint};
            aspect.onClickLitener(new YfqItemClickListenerAjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Rethrows any Throwable unchanged, including checked ones, because the cast to T is erased.
     * The return type only lets onItemClick write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
