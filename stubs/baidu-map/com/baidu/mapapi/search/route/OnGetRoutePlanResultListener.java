/* Stand-in for the Baidu map SDK (no registry serves it): hears the answers of a RoutePlanSearch. */
package com.baidu.mapapi.search.route;

public interface OnGetRoutePlanResultListener {

    default void onGetWalkingRouteResult(WalkingRouteResult result) {
    }

    default void onGetTransitRouteResult(TransitRouteResult result) {
    }

    default void onGetMassTransitRouteResult(MassTransitRouteResult result) {
    }

    default void onGetDrivingRouteResult(DrivingRouteResult result) {
    }

    default void onGetIndoorRouteResult(IndoorRouteResult result) {
    }

    default void onGetBikingRouteResult(BikingRouteResult result) {
    }
}
