/*
 * onClick builds a JoinPoint from onClickStaticPart, packs itself, the view and that point into a
 * PassengerCallClickClosure, and gives the linked closure to SingleClickAspect.onClickLitener. The
 * call intent is built in onClick_aroundBody0, which the closure's run invokes. onClickStaticPart
 * is filled once by the static block, before any instance exists.
 */
package com.lorletec.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.selralin.chezhanggui.utils.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Dials the passenger of the clicked row; the click runs through SingleClickAspect.
 */
class PassengerCallClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickStaticPart;
    final MyCarAdapterDriver adapter;

    static {
        initStaticParts();
    }

    PassengerCallClickListener(MyCarAdapterDriver driver) {
        adapter = driver;
    }

    private static void initStaticParts() {
        Factory factory;
        onClickStaticPart = (factory = new Factory("MyCarAdapterDriver.java", PassengerCallClickListener.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.lorletec.adapter.MyCarAdapterDriver$1", "android.view.View",
                "v", "", "void"), 79);
    }

    static final void onClick_aroundBody0(PassengerCallClickListener listener, View view, JoinPoint point) {
        // The tag must be an Integer row index into adapter.list, and a null tag fails on
        // unboxing. For a row whose getTel returns 12345, the URI becomes tel:12345.
        int position = (Integer) view.getTag();
        Intent phoneIntent = new Intent("android.intent.action.CALL",
                Uri.parse("tel:" + listener.adapter.list.get(position).getTel()));
        listener.adapter.mcontext.startActivity(phoneIntent);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] args = {this, view, point};
            aspect.onClickLitener(new PassengerCallClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // T is inferred as RuntimeException here, so a checked throwable from the aspect
            // leaves onClick unwrapped; rethrow never returns.
            throw rethrow(thrown);
        }
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
