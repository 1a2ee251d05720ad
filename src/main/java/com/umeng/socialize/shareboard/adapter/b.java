/*
 * Handles a tap on one share-platform entry by routing it through SingleClickAspect before the
 * real click body runs. onClick packs itself, the view and a join point into a b$AjcClosure1, and
 * the aspect may run that closure, which calls onClick_aroundBody0. That body calls dismiss on c
 * of the stored a. It then either shows a no-network toast or passes the platform and its
 * SHARE_MEDIA to a.access$3900.
 */
package com.umeng.socialize.shareboard.adapter;

import android.view.View;
import android.widget.Toast;

import com.selralin.chezhanggui.utils.SingleClickAspect;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.DeviceConfig;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class b implements View.OnClickListener {

    /**
     * Set in the static initializer before any instance exists, so onClick never builds a join
     * point from null.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final SnsPlatform a_4;
    final a b;

    static {
        ajc$preClinit();
    }

    // Join point describing onClick, handed to SingleClickAspect on every click
    private static void ajc$preClinit() {
        Factory factory = new Factory("SNSPlatformAdapter.java", b.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.umeng.socialize.shareboard.a.b", "android.view.View", "arg0",
                        "", "void"), 132);
    }

    b(a adapter, SnsPlatform platform) {
        this.b = adapter;
        this.a_4 = platform;
    }

    static final void onClick_aroundBody0(b listener, View view, JoinPoint point) {
        listener.b.c.dismiss();
        SHARE_MEDIA mPlatform = listener.a_4.mPlatform;
        // SMS skips the network check; any other platform with no network shows a toast and stops
        // there.
        if (!DeviceConfig.isNetworkAvailable(listener.b.b) && mPlatform != SHARE_MEDIA.SMS) {
            Toast.makeText(listener.b.b, "您的网络不可用,请检查网络连接...", Toast.LENGTH_SHORT).show();

            return;
        } else {
            a.access$3900(listener.b, listener.a_4, mPlatform);
        }
    }

    @Override
    public void onClick(View arg0) {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, arg0);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] args = {this, arg0, point};
            // The aspect receives the closure rather than running the body directly, so it decides
            // whether onClick_aroundBody0 runs at all.
            aspect.onClickLitener(new b$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            // onClick declares no checked exceptions, so any throwable from the aspect is rethrown
            // unchanged through rethrow$.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable unchecked
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
