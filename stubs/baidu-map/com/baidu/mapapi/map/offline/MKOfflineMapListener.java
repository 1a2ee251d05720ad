/* Stand-in for the Baidu map SDK (no registry serves it): hears of offline map downloads. */
package com.baidu.mapapi.map.offline;

public interface MKOfflineMapListener {
    void onGetOfflineMapState(int type, int state);
}
