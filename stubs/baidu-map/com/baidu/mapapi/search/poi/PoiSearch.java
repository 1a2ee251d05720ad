/*
 * Stand-in for the Baidu map SDK (no registry serves it): place search. It answers from the place
 * list of the stand-in (core/PlaceList), on the main thread, to the listener set by then: the
 * places of the city, or those within the radius nearest first, whose name or address holds the
 * keyword, paged as the option asks (10 a page when unset); a detail search the place of that
 * uid. Where none is found it answers "nothing found".
 */
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PlaceList;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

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
        return answer(false, PlaceList.page(PlaceList.inCity(option.city, option.keyword), 0, 0));
    }

    public boolean searchNearby(PoiNearbySearchOption option) {
        return answer(false, PlaceList.page(PlaceList.nearby(option.location, option.radius, option.keyword),
                option.pageNum, option.pageCapacity));
    }

    public boolean searchPoiDetail(PoiDetailSearchOption option) {
        PoiInfo place = PlaceList.byUid(option.uid);
        List<PoiInfo> found = new ArrayList<>();
        if (place != null) {
            found.add(place);
        }
        return answer(true, found);
    }

    private boolean answer(final boolean detail, final List<PoiInfo> found) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (detail) {
                    PoiDetailResult result = new PoiDetailResult();
                    if (found.isEmpty()) {
                        result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
                    } else {
                        result.name = found.get(0).name;
                        result.address = found.get(0).address;
                    }
                    listener.onGetPoiDetailResult(result);
                } else {
                    PoiResult result = new PoiResult();
                    if (found.isEmpty()) {
                        result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
                    } else {
                        result.allPoi = found;
                    }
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
