/* Stand-in for the Baidu map SDK (no registry serves it): the driving routes a search found. */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class DrivingRouteResult extends SearchResult {

    private List<DrivingRouteLine> routeLines;
    private SuggestAddrInfo suggestAddrInfo;

    public List<DrivingRouteLine> getRouteLines() {
        return routeLines;
    }

    public SuggestAddrInfo getSuggestAddrInfo() {
        return suggestAddrInfo;
    }

    public int describeContents() {
        return 0;
    }
}
