/*
 * Handles taps on the DclFragment list by routing them through SingleClickAspect. onItemClick
 * packs the call into a join point and a DclItemClickClosure. The aspect's advice may then run
 * onItemClick_aroundBody0, which opens MyTaskDetail3Activity for the tapped task. The static
 * join-point descriptor is built once, when the class loads.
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

class DclItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * Set by the static initializer before any instance exists, and shared by every instance. It
     * describes the onItemClick execution for each join point made.
     */
    private static JoinPoint.StaticPart joinPointPart = null;
    final DclFragment fragment;

    static {
        initJoinPointParts();
    }

    DclItemClickListener(DclFragment dclFragment) {
        fragment = dclFragment;
    }

    private static void initJoinPointParts() {
        Factory factory = new Factory("DclFragment.java", DclItemClickListener.class);
        joinPointPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onItemClick", "com.lorletec.task.DclFragment$1", "android.widget.AdapterView:android.view.View:int:long", "parent:view:position:id", "", "void"), 65);
    }

    static final void onItemClick_aroundBody0(DclItemClickListener dclItemClickListener, AdapterView adapterView, View view, int position, long id, JoinPoint joinPoint) {
        // Starts MyTaskDetail3Activity from the fragment's activity.
        Intent intent = new Intent(dclItemClickListener.fragment.getActivity(), MyTaskDetail3Activity.class);
        Bundle bundle = new Bundle();
        // position indexes the fragment's current mDatas, so that list must be the one the adapter
        // shows. For example, tapping the third row sends the id of mDatas.get(2).
        bundle.putString("task_id", dclItemClickListener.fragment.mDatas.get(position).getId());
        intent.putExtras(bundle);
        // Starting from the fragment with request code 100 sends the result back to
        // DclFragment.onActivityResult, which reloads on result code 0.
        dclItemClickListener.fragment.startActivityForResult(intent, 100);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        try {
            // The join point pairs the static descriptor with this listener and the boxed tap
            // arguments.
            JoinPoint makeJP = Factory.makeJP(joinPointPart, this, this, new Object[]{adapterView, view, Conversions.intObject(position), Conversions.longObject(id)});
            SingleClickAspect aspectOf = SingleClickAspect.aspectOf();
            // The aspect decides whether the click body in onItemClick_aroundBody0 runs
            aspectOf.onClickLitener(new DclItemClickClosure(new Object[]{this, adapterView, view, Conversions.intObject(position), Conversions.longObject(id), makeJP}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Whatever the advice or the click body throws leaves this method unchanged.
            throw rethrow(thrown);
        }
    }

    /**
     * T is inferred as RuntimeException at the call site, so even checked throwables escape
     * without a throws clause. The cast is erased, so the original object is thrown. The return
     * type lets callers write it as a throw statement.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
