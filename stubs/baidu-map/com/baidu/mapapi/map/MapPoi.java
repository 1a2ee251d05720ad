/* Stand-in for the Baidu map SDK (no registry serves it): a place label tapped on the map. */
package com.baidu.mapapi.map;

public final class MapPoi {
}
