/* Stand-in for the Baidu map SDK (no registry serves it): places suggested for an unclear address. */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.List;

public class SuggestAddrInfo {

    private List<PoiInfo> suggestEndNode;

    public List<PoiInfo> getSuggestEndNode() {
        return suggestEndNode;
    }
}
