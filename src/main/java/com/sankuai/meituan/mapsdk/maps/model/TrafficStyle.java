package com.sankuai.meituan.mapsdk.maps.model;

/**
 * How the traffic layer is drawn, handed to the engine and read back from it as it is: the fill and
 * stroke colours of smooth, slow, congested and seriously congested roads and the line and stroke
 * widths, each null when not set (the map's own then).
 */
public class TrafficStyle {
    public Integer congestedColor;
    public Integer congestedStrokeColor;
    public Integer seriousCongestedColor;
    public Integer seriousCongestedStrokeColor;
    public Integer slowColor;
    public Integer slowStrokeColor;
    public Integer smoothColor;
    public Integer smoothStrokeColor;
    public Integer width;
    public Integer strokeWidth;

    public Integer getCongestedColor() {
        return congestedColor;
    }

    public Integer getCongestedStrokeColor() {
        return congestedStrokeColor;
    }

    public Integer getSeriousCongestedColor() {
        return seriousCongestedColor;
    }

    public Integer getSeriousCongestedStrokeColor() {
        return seriousCongestedStrokeColor;
    }

    public Integer getSlowColor() {
        return slowColor;
    }

    public Integer getSlowStrokeColor() {
        return slowStrokeColor;
    }

    public Integer getSmoothColor() {
        return smoothColor;
    }

    public Integer getSmoothStrokeColor() {
        return smoothStrokeColor;
    }

    public Integer getWidth() {
        return width;
    }

    public Integer getStrokeWidth() {
        return strokeWidth;
    }
}
