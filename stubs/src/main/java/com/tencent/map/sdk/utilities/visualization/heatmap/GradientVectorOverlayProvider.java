// Stand-in for the Tencent map SDK (no served version fits the adapter's calls): holds what is set, draws nothing.
package com.tencent.map.sdk.utilities.visualization.heatmap;

import com.tencent.map.sdk.utilities.visualization.datamodels.WeightedLatLng;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.util.List;

/** A vector heat map: its points, intensity range, look and zoom range. */
public class GradientVectorOverlayProvider {
    private List<LatLng> data;
    private List<WeightedLatLng> weightedData;
    private float minIntensity;
    private float maxIntensity;
    private float opacity = 1.0f;
    private boolean visible = true;
    private int radius;
    private int zIndex;
    private float displayLevel;
    private int[] colors;
    private float[] startPoints;
    private int minZoom;
    private int maxZoom;

    public GradientVectorOverlayProvider setIntensityRange(float min, float max) {
        this.minIntensity = min;
        this.maxIntensity = max;
        return this;
    }

    public GradientVectorOverlayProvider data(List<LatLng> data) {
        this.data = data;
        return this;
    }

    public GradientVectorOverlayProvider weightedData(List<WeightedLatLng> weightedData) {
        this.weightedData = weightedData;
        return this;
    }

    public GradientVectorOverlayProvider opacity(float opacity) {
        this.opacity = opacity;
        return this;
    }

    public GradientVectorOverlayProvider visibility(boolean visible) {
        this.visible = visible;
        return this;
    }

    public GradientVectorOverlayProvider radius(int radius) {
        this.radius = radius;
        return this;
    }

    public GradientVectorOverlayProvider zIndex(int zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public GradientVectorOverlayProvider displayLevel(float displayLevel) {
        this.displayLevel = displayLevel;
        return this;
    }

    public GradientVectorOverlayProvider gradient(int[] colors, float[] startPoints) {
        this.colors = colors;
        this.startPoints = startPoints;
        return this;
    }

    public GradientVectorOverlayProvider zoomRange(int minZoom, int maxZoom) {
        this.minZoom = minZoom;
        this.maxZoom = maxZoom;
        return this;
    }
}
