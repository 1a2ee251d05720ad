/*
 * Opens LocationActivity for a tapped warning row, passing that row's reason and coordinates.
 * onClick does not build the Intent itself. It wraps the listener, the view and a join point in a
 * closure and hands that closure to SingleClickAspect's advice, which decides whether
 * onClick_aroundBody0 runs. The static join-point part is built in the static initializer, so
 * every click already has a signature to report.
 */
package com.lorletec.warning;

import android.content.Intent;
import android.view.View;

import com.selralin.chezhanggui.utils.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class AddressClickListener implements View.OnClickListener {

    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    static {
        ajc$preClinit();
    }

    /**
     * Owner of savelist and the starter of the activity; position indexes savelist and is read
     * when the tap happens, not when the listener is built.
     */
    private final WarningFragment fragment;

    private final int position;

    AddressClickListener(final WarningFragment fragment, final int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onClick(final View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(AddressClickListener.ajc$tjp_0, this, this, v);
            SingleClickAspect.aspectOf().onClickLitener(
                    new AddressClickClosure(new Object[] {
                            this, v, joinPoint
                            }).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Any Throwable, checked ones included, leaves onClick unchanged by way of the helper
            // below.
            throw rethrow(thrown);
        }
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("WarningFragment.java", AddressClickListener.class);
        AddressClickListener.ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig(
                "1", "onClick", "com.lorletec.warning.WarningFragment$MyAdapter$1", "android.view.View", "v", "",
                "void"), 196);
    }

    /**
     * Body run when the aspect proceeds: latitude goes under the "len" key, longitude under "lng"
     * and the reason under "errorinfo", so LocationActivity must read those exact keys.
     */
    static final void onClick_aroundBody0(final AddressClickListener listener,
            final View v, final JoinPoint joinPoint) {
        Intent intent = new Intent();
        intent.setClass(listener.fragment.getActivity(), LocationActivity.class);
        intent.putExtra("errorinfo", listener.fragment.savelist.get(listener.position).getReason());
        intent.putExtra("len", listener.fragment.savelist.get(listener.position).getLat());
        intent.putExtra("lng", listener.fragment.savelist.get(listener.position).getLng());
        listener.fragment.startActivity(intent);
    }

    // 将受检异常原样抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T lets a checked exception pass as unchecked; at runtime the original object
        // is thrown, so the declared return value is never produced.
        throw (T) thrown;
    }

}
