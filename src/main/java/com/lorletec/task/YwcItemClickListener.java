/*
 * Opens MyTaskDetail6Activity for a tapped YwcFragment row and passes that row's task id.
 * onItemClick builds a JoinPoint from the static part set once when the class loads, and packs
 * itself and its arguments into a YwcItemClickClosure. It then hands that closure to
 * SingleClickAspect, which decides whether onItemClickBody runs.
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

class YwcItemClickListener implements AdapterView.OnItemClickListener {
    private static JoinPoint.StaticPart staticPart = null;
    final YwcFragment fragment;

    static {
        initStaticPart();
    }

    YwcItemClickListener(YwcFragment fragment) {
        this.fragment = fragment;
    }

    private static void initStaticPart() {
        Factory factory = new Factory("YwcItemClickListener.java", YwcItemClickListener.class);
        staticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onItemClick", "com.lorletec.task.YwcItemClickListener",
                        "android.widget.AdapterView:android.view.View:int:long", "parent:view:position:id", "", "void"), 64);
    }

    static void onItemClickBody(YwcItemClickListener listener, AdapterView<?> parent, View view, int position, long id,
            JoinPoint joinPoint) {
        Intent intent=new Intent(listener.fragment.getActivity(),MyTaskDetail6Activity.class);
        Bundle data=new Bundle();
        // The position indexes the fragment's current mDatas, the same list the adapter shows.
        // task_id is the only extra.
        data.putString("task_id", listener.fragment.mDatas.get(position).getId());
        intent.putExtras(data);
        listener.fragment.startActivity(intent);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            JoinPoint joinPoint = Factory.makeJP(staticPart, this, this,
                    new Object[]{parent, view, Conversions.intObject(position), Conversions.longObject(id)});
            // 点击逻辑经SingleClickAspect执行
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            // The slot order must match the casts in YwcItemClickClosure.run: listener, parent,
            // view, boxed position, boxed id, JoinPoint.
            Object[] state = {this, parent, view, Conversions.intObject(position), Conversions.longObject(id), joinPoint};
            aspect.onClickLitener(new YwcItemClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Passes any Throwable from the aspect or the body through unchanged, checked ones
            // included, by way of the generic cast in sneakyThrow.
            throw sneakyThrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
