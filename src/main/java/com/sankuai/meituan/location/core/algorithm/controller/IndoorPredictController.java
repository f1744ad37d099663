package com.sankuai.meituan.location.core.algorithm.controller;

import android.util.Pair;

import com.meituan.android.common.locate.fusionlocation.model.IndoorPredictUtil;
import com.sankuai.meituan.location.api.MTLocation;
import com.sankuai.meituan.location.core.InnerMTLocation;

/**
 * Tells whether a point was taken indoors. The answer is the indoor type (MTLocation.IndoorType's
 * value) and the indoor probability from 0 to 1: a stable GPS track is outdoors; else the ambient
 * light readings decide (IndoorPredictUtil); without them the point's own indoor score stands.
 */
public class IndoorPredictController {
    private static final IndoorPredictController INSTANCE = new IndoorPredictController();

    private IndoorPredictListener listener;

    public interface IndoorPredictListener {
        int gpsStabilityDetectionResult();

        void putLog(String key, Object value);
    }

    public static IndoorPredictController getInstance() {
        return INSTANCE;
    }

    public synchronized void registerIndoorPredictListener(IndoorPredictListener listener) {
        this.listener = listener;
    }

    public synchronized Pair<Integer, Double> indoorPredict(InnerMTLocation location, boolean isAllowHighQuality,
                                                            boolean unused) {
        if (listener != null && listener.gpsStabilityDetectionResult() != -1) {
            listener.putLog("室内外原因", "GPS稳定");
            return new Pair<>(MTLocation.IndoorType.OUTDOOR.getValue(), 0.0);
        }
        double lightScore = IndoorPredictUtil.getScoreByDT(null);
        if (lightScore >= 0) {
            if (listener != null) {
                listener.putLog("室内外原因", "光感");
            }
            return new Pair<>(lightScore >= 0.5 ? MTLocation.IndoorType.INDOOR.getValue()
                    : MTLocation.IndoorType.OUTDOOR.getValue(), lightScore);
        }
        if (listener != null) {
            listener.putLog("室内外原因", "定位点");
        }
        return new Pair<>(location.getIndoorType().getValue(), (double) location.getIndoorScore());
    }
}
