package com.sankuai.meituan.location.core.algorithm.fusionlocation.featues;

import android.location.GnssStatus;

import java.util.HashMap;

/**
 * The features of the latest GNSS status that the GNSS status listener delivered. The status score
 * runs from 0 (good reception) to 10 (none): 10 less the satellites used in the fix with a
 * carrier-to-noise density of at least GOOD_CN0_DB_HZ.
 */
public final class GnssFeature {
    public static final double GOOD_CN0_DB_HZ = 25;

    private static HashMap<String, Object> latest = new HashMap<>();

    private GnssFeature() {
    }

    public static synchronized void update(GnssStatus status) {
        HashMap<String, Object> feature = new HashMap<>();
        int used = 0;
        int usedGood = 0;
        double usedCn0Max = 0;
        for (int i = 0; i < status.getSatelliteCount(); i++) {
            if (status.usedInFix(i)) {
                used++;
                double cn0 = status.getCn0DbHz(i);
                usedCn0Max = Math.max(usedCn0Max, cn0);
                if (cn0 >= GOOD_CN0_DB_HZ) {
                    usedGood++;
                }
            }
        }
        feature.put("totalSateCount", status.getSatelliteCount());
        feature.put("usedSateCount", used);
        feature.put("usedGoodSnrSateCount", usedGood);
        feature.put("usedSateCn0DbHzMax", usedCn0Max);
        feature.put("gnssStatusScore", (double) Math.max(0, 10 - usedGood));
        feature.put("gnssStatusTimeStamp", System.currentTimeMillis());
        latest = feature;
    }

    public static synchronized void clear() {
        latest = new HashMap<>();
    }

    /**
     * Outside high-quality mode the listener is closed, so no features are given.
     */
    public static synchronized HashMap<String, Object> getGnssFeature(boolean isAllowHighQuality) {
        return isAllowHighQuality ? new HashMap<>(latest) : new HashMap<String, Object>();
    }
}
