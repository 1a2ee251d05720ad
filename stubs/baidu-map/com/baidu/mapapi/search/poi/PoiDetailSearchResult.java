/* Stand-in for the Baidu map SDK (no registry serves it): the details of several places. */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailSearchResult extends SearchResult {
}
