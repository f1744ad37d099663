// Stand-in for the Tencent map SDK (no served version fits the adapter's calls): holds what is set, draws nothing.
package com.tencent.tencentmap.mapsdk.maps.model;

/**
 * Setters store each width or colour and return this for chaining; the class has no getters, so no
 * value is read back.
 */
public class TrafficStyle {
    private int width;
    private int strokeWidth;
    private int smoothColor;
    private int slowColor;
    private int congestedColor;
    private int seriousCongestedColor;
    private int smoothStrokeColor;
    private int slowStrokeColor;
    private int congestedStrokeColor;
    private int seriousCongestedStrokeColor;

    public TrafficStyle setWidth(int width) {
        this.width = width;
        return this;
    }

    public TrafficStyle setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        return this;
    }

    public TrafficStyle setSmoothColor(int smoothColor) {
        this.smoothColor = smoothColor;
        return this;
    }

    public TrafficStyle setSlowColor(int slowColor) {
        this.slowColor = slowColor;
        return this;
    }

    public TrafficStyle setCongestedColor(int congestedColor) {
        this.congestedColor = congestedColor;
        return this;
    }

    public TrafficStyle setSeriousCongestedColor(int seriousCongestedColor) {
        this.seriousCongestedColor = seriousCongestedColor;
        return this;
    }

    public TrafficStyle setSmoothStrokeColor(int smoothStrokeColor) {
        this.smoothStrokeColor = smoothStrokeColor;
        return this;
    }

    public TrafficStyle setSlowStrokeColor(int slowStrokeColor) {
        this.slowStrokeColor = slowStrokeColor;
        return this;
    }

    public TrafficStyle setCongestedStrokeColor(int congestedStrokeColor) {
        this.congestedStrokeColor = congestedStrokeColor;
        return this;
    }

    public TrafficStyle setSeriousCongestedStrokeColor(int seriousCongestedStrokeColor) {
        this.seriousCongestedStrokeColor = seriousCongestedStrokeColor;
        return this;
    }
}
