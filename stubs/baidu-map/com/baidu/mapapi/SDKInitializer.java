/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry serves and which is a map
 * service that is not rebuilt here: the members this app calls, enough for its code to run.
 */
package com.baidu.mapapi;

import android.content.Context;

/**
 * Initialises the map SDK; the stand-in only keeps the application context.
 */
public class SDKInitializer {

    private static Context context;

    public static void initialize(Context applicationContext) {
        context = applicationContext;
    }

    public static Context getContext() {
        return context;
    }
}
