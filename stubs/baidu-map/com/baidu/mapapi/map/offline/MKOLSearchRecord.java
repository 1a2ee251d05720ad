/* Stand-in for the Baidu map SDK (no registry serves it): an entry of the offline map city list. */
package com.baidu.mapapi.map.offline;

import java.util.ArrayList;

public class MKOLSearchRecord {

    public String cityName;
    /** 0: the country package, 1: a province with childCities, 2: a city. */
    public int cityType;
    public ArrayList<MKOLSearchRecord> childCities;
}
