/*
 * Opens MyTaskDetail6Activity for a tapped YwcFragment2 row and passes that row's task id.
 * onItemClick does not open it directly. It builds a JoinPoint from the static part set once in
 * the static initializer, packs itself and the arguments into a YwcFragment2ItemClickClosure, and
 * hands that to SingleClickAspect. Whether onItemClickBody runs is therefore up to the aspect.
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

class YwcFragment2ItemClickListener implements AdapterView.OnItemClickListener {
    private static JoinPoint.StaticPart staticPart = null;
    final YwcFragment2 fragment;

    static {
        initStaticPart();
    }

    YwcFragment2ItemClickListener(YwcFragment2 fragment) {
        this.fragment = fragment;
    }

    private static void initStaticPart() {
        Factory factory = new Factory("YwcFragment2ItemClickListener.java", YwcFragment2ItemClickListener.class);
        staticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onItemClick", "com.lorletec.task.YwcFragment2ItemClickListener",
                        "android.widget.AdapterView:android.view.View:int:long", "parent:view:position:id", "", "void"), 64);
    }

    static void onItemClickBody(YwcFragment2ItemClickListener listener, AdapterView<?> parent, View view, int position,
            long id, JoinPoint joinPoint) {
        Intent intent=new Intent(listener.fragment.getActivity(),MyTaskDetail6Activity.class);
        Bundle data=new Bundle();
        // mDatas is read when the tap happens, so position indexes the list the adapter was last
        // given. task_id is the only extra sent.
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
            // This order must match the casts in YwcFragment2ItemClickClosure.run, which reads the
            // same slots by index.
            Object[] state = {this, parent, view, Conversions.intObject(position), Conversions.longObject(id), joinPoint};
            aspect.onClickLitener(new YwcFragment2ItemClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows anything the aspect throws unchanged, checked exceptions included, which
            // onItemClick could not otherwise declare.
            throw sneakyThrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
