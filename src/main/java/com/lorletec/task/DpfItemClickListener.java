/*
 * Sends taps on the DpfFragment list through SingleClickAspect. onItemClick wraps the call in a
 * join point and a DpfItemClickClosure. If the aspect's advice proceeds, onItemClick_aroundBody0
 * opens MyTaskDetail4Activity for the tapped task. The static join-point descriptor is created
 * once, when the class is loaded.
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

class DpfItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * Filled by the static initializer and shared by all instances. It describes the onItemClick
     * execution that each join point refers to.
     */
    private static JoinPoint.StaticPart joinPointPart = null;
    final DpfFragment fragment;

    static {
        initJoinPointParts();
    }

    DpfItemClickListener(DpfFragment dpfFragment) {
        fragment = dpfFragment;
    }

    private static void initJoinPointParts() {
        Factory factory = new Factory("DpfFragment.java", DpfItemClickListener.class);
        joinPointPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onItemClick", "com.lorletec.task.DpfFragment$1", "android.widget.AdapterView:android.view.View:int:long", "parent:view:position:id", "", "void"), 65);
    }

    static final void onItemClick_aroundBody0(DpfItemClickListener dpfItemClickListener, AdapterView adapterView, View view, int position, long id, JoinPoint joinPoint) {
        // Opens MyTaskDetail4Activity from the fragment's host activity.
        Intent intent = new Intent(dpfItemClickListener.fragment.getActivity(), MyTaskDetail4Activity.class);
        Bundle bundle = new Bundle();
        // position is used as an index into the fragment's current mDatas. Row 0 sends the id of
        // mDatas.get(0), so the list must match what the adapter shows.
        bundle.putString("task_id", dpfItemClickListener.fragment.mDatas.get(position).getId());
        intent.putExtras(bundle);
        // Request code 100 matches the check in DpfFragment.onActivityResult, which reloads when
        // the result code is 0.
        dpfItemClickListener.fragment.startActivityForResult(intent, 100);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        try {
            // Combines the static descriptor with this listener and the boxed tap arguments.
            JoinPoint makeJP = Factory.makeJP(joinPointPart, this, this, new Object[]{adapterView, view, Conversions.intObject(position), Conversions.longObject(id)});
            SingleClickAspect aspectOf = SingleClickAspect.aspectOf();
            // The aspect decides whether the click body in onItemClick_aroundBody0 runs
            aspectOf.onClickLitener(new DpfItemClickClosure(new Object[]{this, adapterView, view, Conversions.intObject(position), Conversions.longObject(id), makeJP}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Any throwable from the advice or the click body is passed out unchanged.
            throw rethrow(thrown);
        }
    }

    /**
     * The erased cast throws the original object, and T is inferred as RuntimeException where it
     * is called. This lets checked throwables escape without a throws clause, and the return type
     * lets the call be written as a throw.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
