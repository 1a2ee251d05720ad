/* Stand-in for the Baidu map SDK (no registry serves it): the walking routes a search found. */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class WalkingRouteResult extends SearchResult {
}
