/* Stand-in for the Baidu map SDK (no registry serves it): hears the answers of a PoiSearch. */
package com.baidu.mapapi.search.poi;

public interface OnGetPoiSearchResultListener {

    default void onGetPoiResult(PoiResult result) {
    }

    default void onGetPoiDetailResult(PoiDetailResult result) {
    }

    default void onGetPoiDetailResult(PoiDetailSearchResult result) {
    }

    default void onGetPoiIndoorResult(PoiIndoorResult result) {
    }
}
