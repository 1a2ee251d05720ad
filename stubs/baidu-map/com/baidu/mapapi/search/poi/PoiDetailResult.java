/* Stand-in for the Baidu map SDK (no registry serves it): the details of one place. */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailResult extends SearchResult {

    String name;
    String address;
    private String detailUrl;

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getDetailUrl() {
        return detailUrl;
    }
}
