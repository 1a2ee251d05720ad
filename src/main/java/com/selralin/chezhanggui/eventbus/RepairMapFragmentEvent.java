/*
 * Carries a list of PoiInfo entries from the Baidu map search SDK; the list reference is stored as
 * passed, not copied.
 */
package com.selralin.chezhanggui.eventbus;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.List;

public class RepairMapFragmentEvent {

    public List<PoiInfo> PoiInfoList;

    public RepairMapFragmentEvent(List<PoiInfo> poiInfoList) {
        PoiInfoList = poiInfoList;
    }
}
