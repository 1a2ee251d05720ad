/*
 * Stand-in for the JPush client (no registry serves it). There is no push service here, so
 * setAlias answers its callback, on the main thread, with the given alias and the code of a
 * request that timed out.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class JPushInterface {

    /** The push service gave no answer. */
    static final int ERROR_TIMEOUT = 6002;

    public static void setAlias(Context context, final String alias, final TagAliasCallback callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(ERROR_TIMEOUT, alias, null);
            }
        });
    }
}
