/* Stand-in for the Baidu location SDK (no registry serves it): hears the fixes of a LocationClient. */
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
