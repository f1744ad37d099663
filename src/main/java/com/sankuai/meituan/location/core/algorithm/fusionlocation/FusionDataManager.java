package com.sankuai.meituan.location.core.algorithm.fusionlocation;

import android.util.Pair;

import com.sankuai.meituan.location.core.algorithm.fusionlocation.utils.SizeLimitedList;

import java.util.List;

/**
 * The sensor features that the location fusion reads: the latest air pressure (kPa) and ambient light
 * (lux) readings, each with the wall-clock time it was taken, the last few of each kept. The locate
 * SDK's indoor prediction reads the same light readings.
 */
public final class FusionDataManager {
    private static final FusionDataManager INSTANCE = new FusionDataManager();
    private static final int KEPT = 20;

    private final SizeLimitedList<Pair<Long, Float>> pressureFeatures = new SizeLimitedList<>(KEPT);
    private final SizeLimitedList<Pair<Long, Integer>> lightFeatures = new SizeLimitedList<>(KEPT);

    public static FusionDataManager getInstance() {
        return INSTANCE;
    }

    public synchronized void savePressureFeature(Pair<Long, Float> feature) {
        pressureFeatures.add(feature);
    }

    public synchronized void saveLightFeature(Pair<Long, Integer> feature) {
        lightFeatures.add(feature);
    }

    /**
     * The kept light readings, oldest first (a copy).
     */
    public synchronized List<Pair<Long, Integer>> getLightFeature() {
        return lightFeatures.getList();
    }
}
