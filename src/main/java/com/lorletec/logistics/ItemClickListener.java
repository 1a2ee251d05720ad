/*
 * Handles taps on the fragment's list by passing each click through the SingleClickAspect advice
 * before a detail screen opens. onItemClick packs the listener, the four click arguments and a
 * join point into an array, wraps that in an OnItemClickClosure and hands it to the aspect, which
 * decides whether the body runs. When the closure runs, it calls onItemClickBody, which uses the
 * fragment's sel, sitterList and ownerList to choose the detail activity and the item. The static
 * join point is built once when the class loads, before any click.
 */
package com.lorletec.logistics;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.selralin.chezhanggui.utils.SingleClickAspect;

import java.io.Serializable;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class ItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * Set once by preClinit from the static initializer and shared by every instance; each click
     * reuses it as the static part of its own join point.
     */
    private static JoinPoint.StaticPart onItemClickJoinPoint = null;
    final MyPublishLogisticsFragment fragment;

    static {
        preClinit();
    }

    ItemClickListener(MyPublishLogisticsFragment fragment) {
        this.fragment = fragment;
    }

    private static void preClinit() {
        Factory eventFactory = new Factory("MyPublishLogisticsFragment.java", ItemClickListener.class);
        onItemClickJoinPoint = eventFactory.makeSJP("method-execution",
                eventFactory.makeMethodSig("1", "onItemClick", "com.lorletec.logistics.MyPublishLogisticsFragment$1",
                        "android.widget.AdapterView:android.view.View:int:long", "arg0:arg1:arg2:arg3", "", "void"), 70);
    }

    /**
     * Chooses the detail screen by sel: 0 sends the sitterList entry at the clicked position to
     * LogisticsDetailActivity, and any other value sends the ownerList entry to
     * LogisticsDetailActivity2. The matching list must already have been filled by the fragment's
     * loader, because the position indexes it directly, and the item travels as a Serializable
     * extra under "result".
     */
    static final void onItemClickBody(ItemClickListener itemClickListener, AdapterView<?> arg0, View arg1, int positon, long arg3, JoinPoint joinPoint) {
        {
            if (itemClickListener.fragment.sel == 0) {
                Intent intent = new Intent(itemClickListener.fragment.getActivity(), LogisticsDetailActivity.class);
                intent.putExtra("result", (Serializable) itemClickListener.fragment.sitterList.get(positon));
                itemClickListener.fragment.startActivity(intent);
            } else {
                Intent intent = new Intent(itemClickListener.fragment.getActivity(), LogisticsDetailActivity2.class);
                intent.putExtra("result", (Serializable) itemClickListener.fragment.ownerList.get(positon));
                itemClickListener.fragment.startActivity(intent);
            }

        }
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int positon, long arg3) {
        try {
            // The int and long arguments are boxed because the join point and the closure state
            // hold only objects; the closure unboxes them in this same order.
            JoinPoint joinPoint = Factory.makeJP(onItemClickJoinPoint, this, this,
                    new Object[]{arg0, arg1, Conversions.intObject(positon), Conversions.longObject(arg3)});
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] args = {this, arg0, arg1, Conversions.intObject(positon), Conversions.longObject(arg3), joinPoint};
            aspect.onClickLitener(new OnItemClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // sneakyThrow lets checked throwables from the advice leave onItemClick unchanged,
            // even though the interface method declares none.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable from the aspect without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the throwable is thrown as is; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
