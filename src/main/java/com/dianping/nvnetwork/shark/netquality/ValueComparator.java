/*
 * Raw Comparator that orders WeightedPercentileStore.WeightedValue entries ascending by value
 * alone, shared as one instance for the percentile sort.
 */
package com.dianping.nvnetwork.shark.netquality;

import java.util.Comparator;

public final class ValueComparator implements Comparator {
    public static final ValueComparator INSTANCE = new ValueComparator();

    public final int compare(Object p1, Object p2) {
        return WeightedPercentileStore.compareByValue((WeightedPercentileStore.WeightedValue) p1, (WeightedPercentileStore.WeightedValue) p2);
    }
}
