/*
 * Stand-in for the Baidu map SDK (no registry serves it): place search. There is no place
 * service here, so every search answers, on the main thread, "nothing found" to the listener set
 * by then.
 */
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiSearch {

    private final Handler main = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchInCity(PoiCitySearchOption option) {
        return searchNotFound(false);
    }

    public boolean searchNearby(PoiNearbySearchOption option) {
        return searchNotFound(false);
    }

    public boolean searchPoiDetail(PoiDetailSearchOption option) {
        return searchNotFound(true);
    }

    private boolean searchNotFound(final boolean detail) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (detail) {
                    PoiDetailResult result = new PoiDetailResult();
                    result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
                    listener.onGetPoiDetailResult(result);
                } else {
                    PoiResult result = new PoiResult();
                    result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
                    listener.onGetPoiResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
