/*
 * Stand-in for the Baidu map SDK (no registry serves it): hands a search to the Baidu Map app.
 * That app is not here, so the call fails as it does where the app is missing.
 */
package com.baidu.mapapi.utils.poi;

import android.content.Context;

public class BaiduMapPoiSearch {

    public static void openBaiduMapPoiNearbySearch(PoiParaOption option, Context context) {
        throw new IllegalStateException("Baidu Map app is not installed");
    }
}
