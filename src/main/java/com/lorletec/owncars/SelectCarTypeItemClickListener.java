/*
 * Handles a tap in the type list by sending it through SingleClickAspect before the handler body.
 * onItemClick builds a JoinPoint and a SelectCarTypeItemClickClosure and passes them to
 * onClickLitener. onItemClickAround runs only when the closure's run is called. joinPointStatic is
 * set once in the static initializer and shared by every instance.
 */
package com.lorletec.owncars;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.selralin.chezhanggui.utils.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class SelectCarTypeItemClickListener implements AdapterView.OnItemClickListener {
    private static JoinPoint.StaticPart joinPointStatic = null;

    final SelectCarTypeActivity activity;

    SelectCarTypeItemClickListener(SelectCarTypeActivity selectCarTypeActivity) {
        this.activity = selectCarTypeActivity;
    }

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("SelectCarTypeActivity.java", SelectCarTypeItemClickListener.class);
        joinPointStatic = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onItemClick", "com.lorletec.owncars.SelectCarTypeActivity$1", "android.widget.AdapterView:android.view.View:int:long", "arg0:arg1:arg2:arg3", "", "void"), 80);
    }

    /**
     * Returns the tapped row's value and id under result code 100, then finishes the activity.
     * position indexes activity.list directly, not parent's adapter; for example, a tap on the
     * second row returns list.get(1).
     */
    static final void onItemClickAround(SelectCarTypeItemClickListener selectCarTypeItemClickListener, AdapterView<?> parent, View view, int position, long id, JoinPoint joinPoint) {
        Intent intent = new Intent();
        intent.putExtra("cartypename", selectCarTypeItemClickListener.activity.list.get(position).getCarvalue());
        intent.putExtra("cartypeid", selectCarTypeItemClickListener.activity.list.get(position).getId());
        selectCarTypeItemClickListener.activity.setResult(100, intent);
        selectCarTypeItemClickListener.activity.finish();
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            JoinPoint joinPoint = Factory.makeJP(joinPointStatic, this, this, new Object[]{parent, view, Conversions.intObject(position), Conversions.longObject(id)});
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] closureArgs = {this, parent, view, Conversions.intObject(position), Conversions.longObject(id), joinPoint};
            // closureArgs is packed in the order that SelectCarTypeItemClickClosure.run reads it,
            // so both must change together.
            aspect.onClickLitener(new SelectCarTypeItemClickClosure(closureArgs).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * The unchecked cast to T lets any Throwable leave onItemClick unwrapped and without a throws
     * clause; this method never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
