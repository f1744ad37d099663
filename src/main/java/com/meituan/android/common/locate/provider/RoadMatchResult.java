/*
 * Holds a road-matching result as plain public fields: a message, matched segments each with
 * distance, duration, coordinate arrays and confidence, and trace points carrying a position, a
 * name and two indices. The constructor leaves both lists empty, never null.
 */
package com.meituan.android.common.locate.provider;

import java.util.ArrayList;
import java.util.List;

public class RoadMatchResult {

    public static class TracePoint {
        public double lat;
        public double lon;
        public String name;
        public int matchings_index;
        public int coordinates_index;
    }

    public static class Matching {
        public double distance;
        public double duration;

        public List<double []> coordinates;
        public double confidence;
    }

    public String msg;
    public List<Matching> matchings;
    public List<TracePoint> tracePoints;

    public RoadMatchResult() {
        matchings = new ArrayList<>();
        tracePoints = new ArrayList<>();
    }
}
