/*
 * Handles a tap on a search-result row. onItemClick packs its arguments into an ItemClickClosure
 * and hands it to SingleClickAspect. The closure's run calls handleItemClick, which marks the row
 * as selected and broadcasts the chosen place. The static initializer builds the join point
 * descriptor once per class, before any click. The state array here must keep the order that
 * ItemClickClosure reads.
 */
package com.lorletec.mybus;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.AdapterView;

import com.selralin.chezhanggui.utils.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class ItemClickListener implements AdapterView.OnItemClickListener {
    final ModifyTjdFragment fragment;

     ItemClickListener(ModifyTjdFragment fragment) {
        this.fragment=fragment;
    }

    static {
        initJoinPoints();
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        try {
            // Factory.makeJP joins the static descriptor with this call's target and arguments;
            // position and id are boxed because the argument array holds objects.
            JoinPoint joinPoint = Factory.makeJP(joinPointOnItemClick, this, this, new Object[]{parent, view, Conversions.intObject(position), Conversions.longObject(id)});
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] state = {this, parent, view, Conversions.intObject(position), Conversions.longObject(id), joinPoint};
            // the item click handling runs through the single-click aspect
            aspect.onClickLitener(new ItemClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any throwable from the aspect, checked or not, propagates unchanged instead of being
            // wrapped.
            throw rethrow(throwable);
        }
 }

        private static JoinPoint.StaticPart joinPointOnItemClick;
        /**
         * Reads the fragment's mDatas at the tapped position, so it relies on the rows shown being
         * the list that onGetPoiResult last stored. The coordinates go out as the strings built
         * there; for example, a latitude of 39.9 arrives as "39.9".
         */
        static final void handleItemClick(final ItemClickListener listener, AdapterView parent, View view, int position, long id, JoinPoint joinPoint) {
        if (listener.fragment.adapter != null) {
            listener.fragment.adapter.setmSelectId(position);
            listener.fragment.adapter.notifyDataSetChanged();
        }
        Intent intent = new Intent("android.intent.action.CART_BROADCAST");
        intent.putExtra("name", listener.fragment.mDatas.get(position).getLocation_1());
        intent.putExtra("address", listener.fragment.mDatas.get(position).getLocation_2());
        intent.putExtra("longitude", listener.fragment.mDatas.get(position).getLongitude());
        intent.putExtra("latitude", listener.fragment.mDatas.get(position).getLatitude());
        LocalBroadcastManager.getInstance(listener.fragment.getActivity()).sendBroadcast(intent);
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("ModifyTjdFragment.java", ItemClickListener.class);
        joinPointOnItemClick = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onItemClick", "com.lorletec.mybus.ModifyTjdFragment$2", "android.widget.AdapterView:android.view.View:int:long", "parent:view:position:id", "", "void"), 111);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets the compiler infer T as RuntimeException at the call site, so a
        // checked exception is thrown without being declared; the return type only lets callers
        // write throw rethrow(...).
        throw (T) thrown;
    }
}
