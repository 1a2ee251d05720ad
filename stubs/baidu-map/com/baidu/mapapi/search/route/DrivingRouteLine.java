/* Stand-in for the Baidu map SDK (no registry serves it): one driving route, step by step. */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.RouteNode;

import java.util.List;

public class DrivingRouteLine {

    private List<DrivingStep> steps;

    public List<DrivingStep> getAllStep() {
        return steps;
    }

    public static class DrivingStep {

        private RouteNode entrance;
        private String entranceInstructions;
        private String exitInstructions;

        public RouteNode getEntrance() {
            return entrance;
        }

        public String getEntranceInstructions() {
            return entranceInstructions;
        }

        public String getExitInstructions() {
            return exitInstructions;
        }
    }
}
