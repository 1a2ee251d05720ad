/*
 * Handles a tap in the brand list by sending it through SingleClickAspect before the handler body.
 * onItemClick wraps the tap's arguments in a JoinPoint and a SearchCarItemClickClosure and passes
 * them to the aspect's onClickLitener. The body in onItemClickAround runs only when the closure's
 * run is called. joinPointStatic is built once in the static initializer and shared by every
 * instance.
 */
package com.lorletec.owncars;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lorletec.bean.SerachCar;
import com.selralin.chezhanggui.utils.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class SearchCarItemClickListener implements AdapterView.OnItemClickListener {
    private static JoinPoint.StaticPart joinPointStatic = null;

    /**
     * Kept so that the static body can set this activity's result and finish it.
     */
    final SearchCarActivity activity;

    SearchCarItemClickListener(SearchCarActivity searchCarActivity) {
        this.activity = searchCarActivity;
    }

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("SearchCarActivity.java", SearchCarItemClickListener.class);
        joinPointStatic = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onItemClick", "com.lorletec.owncars.SearchCarActivity$3", "android.widget.AdapterView:android.view.View:int:long", "arg0:arg1:arg2:arg3", "", "void"), 138);
    }

    /**
     * The click body returns the brand name and id under result code 20, then closes the activity.
     * position is resolved through the list's adapter, so the shown (possibly filtered) row is used.
     */
    static final void onItemClickAround(SearchCarItemClickListener listener, AdapterView<?> parent, View view, int position, long id, JoinPoint joinPoint) {
        Intent intent = new Intent();
        intent.putExtra("carname", ((SerachCar) parent.getItemAtPosition(position)).getSearchcar_cartitle());
        intent.putExtra("carid", ((SerachCar) parent.getItemAtPosition(position)).getId());
        listener.activity.setResult(20, intent);
        listener.activity.finish();
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            // The JoinPoint records the tap arguments, with position and id boxed through
            // Conversions.
            JoinPoint joinPoint = Factory.makeJP(joinPointStatic, this, this, new Object[]{parent, view, Conversions.intObject(position), Conversions.longObject(id)});
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            // SearchCarItemClickClosure.run reads state in exactly this order, so changing the
            // order here means changing it there too.
            Object[] closureArgs = {this, parent, view, Conversions.intObject(position), Conversions.longObject(id), joinPoint};
            aspect.onClickLitener(new SearchCarItemClickClosure(closureArgs).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Any Throwable, checked or not, leaves unchanged; rethrowUnchecked never returns, so
            // this throw statement is never reached.
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * The cast to the type parameter T is unchecked, which lets a checked Throwable pass out of
     * onItemClick without a throws clause.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
