/*
 * Routes taps on the DqrFragment list through SingleClickAspect. onItemClick builds a join point
 * and a DqrItemClickClosure holding the call. If the aspect's advice proceeds,
 * onItemClick_aroundBody0 opens MyTaskDetail7Activity for the tapped row. The join-point
 * descriptor is created once, at class load.
 */
package com.lorletec.task;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.selralin.chezhanggui.utils.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class DqrItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * Built by the static initializer and shared across instances. It describes the onItemClick
     * execution for every join point made.
     */
    private static JoinPoint.StaticPart joinPointPart = null;
    final DqrFragment fragment;

    static {
        initJoinPointParts();
    }

    DqrItemClickListener(DqrFragment dqrFragment) {
        fragment = dqrFragment;
    }

    private static void initJoinPointParts() {
        Factory factory = new Factory("DqrFragment.java", DqrItemClickListener.class);
        joinPointPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onItemClick", "com.lorletec.task.DqrFragment$1", "android.widget.AdapterView:android.view.View:int:long", "parent:view:position:id", "", "void"), 64);
    }

    static final void onItemClick_aroundBody0(DqrItemClickListener dqrItemClickListener, AdapterView adapterView, View view, int position, long id, JoinPoint joinPoint) {
        // Opens MyTaskDetail7Activity from the fragment's host activity.
        Intent intent = new Intent(dqrItemClickListener.fragment.getActivity(), MyTaskDetail7Activity.class);
        // The id goes straight onto the intent under "task_id", which is read the same way as a
        // bundled extra. position indexes the fragment's current mDatas.
        intent.putExtra("task_id", dqrItemClickListener.fragment.mDatas.get(position).getId());
        // Request code 100 is one half of the check in DqrFragment.onActivityResult. The other
        // half is a result code of 100.
        dqrItemClickListener.fragment.startActivityForResult(intent, 100);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        try {
            // Pairs the static descriptor with this listener and the boxed tap arguments.
            JoinPoint makeJP = Factory.makeJP(joinPointPart, this, this, new Object[]{adapterView, view, Conversions.intObject(position), Conversions.longObject(id)});
            SingleClickAspect aspectOf = SingleClickAspect.aspectOf();
            // The aspect decides whether the click body in onItemClick_aroundBody0 runs
            aspectOf.onClickLitener(new DqrItemClickClosure(new Object[]{this, adapterView, view, Conversions.intObject(position), Conversions.longObject(id), makeJP}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Whatever is thrown inside the advice or the click body leaves here unchanged.
            throw rethrow(thrown);
        }
    }

    /**
     * The erased cast rethrows the original object, with T inferred as RuntimeException at the
     * call site. Checked throwables therefore escape undeclared, and callers can write the call as
     * a throw.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
