/*
 * Samples are bucketed by interval key into newest-first lists that addSample caps per call.
 * weightedAverage and percentile each read one bucket, use only samples up to about five seconds
 * old, and halve a sample's weight for each whole second of its age. percentile builds a
 * value-sorted weighted list through collectWeighted and walks its cumulative weight.
 */
package com.dianping.nvnetwork.shark.netquality;

import android.util.SparseArray;

import com.dianping.nvnetwork.shark.monitor.ClockUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * Keeps the most recent samples per key and computes time-decayed
 * weighted averages and percentiles over them.
 */
public final class WeightedPercentileStore {

    public SparseArray<LinkedList<Sample>> samplesByKey;
    /**
     * Total sample count across every key, kept in step by addSample and clear.
     */
    public int                             size;

    public WeightedPercentileStore() {
        samplesByKey = new SparseArray<>(8);
    }

    public final void addSample(final Sample sample, int maxSize) {
        LinkedList<Sample> samples = samplesByKey.get(sample.getKey());
        if (samples == null) {
            samples = new LinkedList<>();
            this.samplesByKey.put(sample.getKey(), samples);
        }
        // Only one oldest sample is dropped per call, so a list already longer than maxSize keeps
        // its length instead of shrinking.
        if (samples.size() >= maxSize) {
            samples.removeLast();
            this.size--;
        }
        samples.addFirst(sample);
        this.size++;
    }

    /**
     * Calculates a running weighted average
     */
    public final double weightedAverage(long now, int key) {
        LinkedList<Sample> samples = samplesByKey.get(key);
        if (samples != null && !samples.isEmpty()) {
            double weightedAverage = 0;
            double totalWeight = 0;
            // Because the list is newest-first, the loop stops at the first sample more than five
            // whole seconds old or stamped after now, skipping everything behind it.
            for (Sample sample : samples) {

                int seconds = (int) ((now - sample.getTimestamp()) / 1000);
                if (seconds > 5 || seconds < 0) {
                    break;
                }
                // E.g. values 100 at 0 s and 300 at 2 s weigh 1 and 0.25, giving (100 + 75) / 1.25
                // = 140.
                double weight = 1 / Math.pow(2, seconds);
                totalWeight += weight;
                weightedAverage += sample.getValue() * weight;
            }
            // Zero total weight means the newest sample already fell outside the window, so the
            // result is 0.
            if (totalWeight != 0) {
                return weightedAverage / totalWeight;
            }
        }
        return 0;
    }

    /**
     * Gets a percentile value using a running weighted average
     * distribution.
     */
    public final double percentile(int percentile, int key) {
        LinkedList<Sample> samples = samplesByKey.get(key);
        if (samples != null && !samples.isEmpty()) {
            // Percentiles outside 1..100 yield 0.
            if (percentile <= 0 || percentile > 100) {
                return 0;
            }
            long now = ClockUtil.currentTime();
            long min = now - 5000L;
            List<WeightedValue> weightedValues = new ArrayList<>();
            double totalWeightedCount = collectWeighted(min, weightedValues, samples);
            if (weightedValues.isEmpty()) {
                return 0;
            }
            // E.g. values 10, 20, 30 weighted 0.25, 1, 0.5 (total 1.75) at the 50th percentile
            // target 0.875; cumulative weight reaches 1.25 at 20, which is returned.
            double targetWeight = (double) percentile / 100 * totalWeightedCount;
            double weightSoFar = 0;
            for (WeightedValue weightedValue : weightedValues) {
                weightSoFar += weightedValue.weight;
                if (weightSoFar >= targetWeight) {
                    return weightedValue.value;
                }
            }
            // Reached only when floating-point sums taken in a different order fall just short of
            // the target.
            return weightedValues.get(weightedValues.size() - 1).value;
        }
        return 0;
    }

    /**
     * Collects the samples not older than min with time-decayed weights,
     * sorted by value, and returns their total weight.
     */
    private double collectWeighted(long min, List<WeightedValue> set, LinkedList<Sample> samples) {
        set.clear();

        long now = ClockUtil.currentTime();


        double totalWeight = 0;
        for (Sample sample : samples) {
            long timestamp = sample.getTimestamp();
            // Unlike weightedAverage this scans the whole list instead of stopping at the first
            // old sample; a timestamp after now gives negative seconds, a weight above 1 that the
            // clamp caps at 1.
            if (timestamp >= min) {
                int seconds = (int) ((now - timestamp) / 1000);
                // weight halves for every second of age
                double linearWeight = 1.0 * Math.pow(0.5, seconds);

                double weight = Math.max(Double.MIN_NORMAL, Math.min(1.0, linearWeight));

                set.add(new WeightedValue(weight, sample.getValue()));
                totalWeight += weight;
            }
        }
        // Collections.sort is stable, so equal values keep newest-first order.
        Collections.sort(set, ValueComparator.INSTANCE);
        return totalWeight;
    }

    public final void clear() {
        this.samplesByKey.clear();
        this.size = 0;
    }

    final class WeightedValue {

        public double weight;
        public double value;

        public WeightedValue(double weight, double value) {
            this.weight = weight;
            this.value = value;
        }
    }

    private static int compareWeighted(WeightedValue p1, WeightedValue p2) {
        return Double.compare(p1.value, p2.value);
    }

    public final int getSize() {
        return this.size;
    }

    /**
     * Compares value only and ignores weight.
     */
    public static int compareByValue(WeightedValue p1, WeightedValue p2) {
        return compareWeighted(p1, p2);
    }
}
