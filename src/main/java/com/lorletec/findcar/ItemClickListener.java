/*
 * Turns a tap on a drawer vehicle into a location lookup, routing it through SingleClickAspect
 * first. onItemClick builds a join point from the click arguments and passes SingleClickAspect an
 * ItemClickClosure that holds the same arguments. The closure's run calls handleItemClick, which
 * closes the drawer, stores the plate number and asks FindCarsActivity for that vehicle's
 * position. The static join-point description is built once, when the class loads.
 */
package com.lorletec.findcar;

import android.view.View;
import android.widget.AdapterView;

import com.selralin.chezhanggui.utils.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class ItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * Shared by every click; the static initializer sets it before any instance exists.
     */
    private static JoinPoint.StaticPart onItemClickStaticPart = null;
    final FindCarsActivity activity;

    static {
        initJoinPoints();
    }

    ItemClickListener(FindCarsActivity activity) {
        this.activity = activity;
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("FindCarsActivity.java", ItemClickListener.class);
        onItemClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1",
                        "onItemClick",
                        "com.lorletec.findcar.FindCarsActivity$1", "android.widget.AdapterView:android.view.View:int:long",
                        "arg0:arg1:arg2:arg3",
                        "",
                        "void"),
                150);
    }

    // 关闭抽屉并查询所选车辆的位置
    static final void handleItemClick(ItemClickListener listener, AdapterView arg0, View arg1, int arg2,
                                      long arg3, JoinPoint point) {
        // arg2 is the tapped row and is used directly as an index into list, so the list must
        // already be loaded and in the same order as the adapter.
        FindCarsActivity activity = listener.activity;
        activity.drawer_layout.closeDrawer(activity.right_drawer_cardw);
        activity.isopen = false;
        // carlabel is written before getCarLocation because initoverLay reads it when it builds
        // the info window.
        activity
                .carlabel = activity.list.get(arg2).getOwncar_label();
        activity.getCarLocation(activity.list.get(arg2).getOwncar_carid(), activity.list.get(arg2).getOwncar_type());
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, final int arg2,
                            long arg3) {
        try {
            // Primitives are boxed because join points and closure state hold Objects;
            // ItemClickClosure unboxes them from the same slot order.
            JoinPoint point = Factory.makeJP(onItemClickStaticPart, this, this,
                    new Object[]{arg0, arg1, Conversions.intObject(arg2), Conversions.longObject(arg3)});
            // 经由 SingleClickAspect 执行点击处理
            SingleClickAspect.aspectOf().onClickLitener(
                    new ItemClickClosure(new Object[]{
                            this,
                            arg0,
                            arg1,
                            Conversions.intObject(arg2),
                            Conversions.longObject(arg3),
                            point
                    }).linkClosureAndJoinPoint(
                            69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * The unchecked cast lets any Throwable, checked or not, leave onItemClick unwrapped even
     * though the method declares no exceptions; no value is ever returned.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
