/*
 * Collects map POI search results and passes them to the repair map through EventBus. Each
 * onGetPoiResult call adds the new page of POIs to one running list, removes entries whose name
 * matches a station already known, and then posts that list. The station list is supplied through
 * getStationInfoList. clear() empties the running list so a new search starts fresh. The detail
 * and indoor callbacks do nothing.
 */
package com.selralin.chezhanggui.utils;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.selralin.chezhanggui.entity.StationInfo;
import com.selralin.chezhanggui.eventbus.RepairMapFragmentEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MyOnGetPoiSearchResultListener implements OnGetPoiSearchResultListener {

    /**
     * Grows across result callbacks until clear() is called.
     */
    List<PoiInfo> PoiInfoList = new ArrayList<>();
    List<StationInfo> stationInfoList;

    public void getStationInfoList(List<StationInfo> stationInfoList) {
        this.stationInfoList = stationInfoList;
    }

    public void clear() {
        PoiInfoList.clear();
    }


    @Override
    public void onGetPoiResult(PoiResult poiResult) {
        // getAllPoi can return null; in that case the current list is posted unchanged.
        List<PoiInfo> mPoiInfoList = poiResult.getAllPoi();

        if (mPoiInfoList != null) {
            PoiInfoList.addAll(mPoiInfoList);
            //筛掉与已有站点同名的结果
            for (int i = 0; i < mPoiInfoList.size(); i++) {
                // With no station list, every result is kept; for example, results A and B with
                // station B keep only A.
                if (stationInfoList!=null) {
                    for (int j = 0; j < stationInfoList.size(); j++) {
                        if (stationInfoList.get(j).name.equals(mPoiInfoList.get(i).name)) {
                            PoiInfoList.remove(mPoiInfoList.get(i));
                        }
                    }
                }
            }
        }
        // The same list instance is posted every time, so a subscriber holding it will see later
        // additions and clears.
        EventBus.getDefault().post(new RepairMapFragmentEvent(PoiInfoList));
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

    }

    @Override
    public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {

    }
}
