package com.sankuai.meituan.mapsdk.maps.model.animation;

/**
 * Turns a marker from one angle to another (degrees) about a pivot of its icon (fractions of the
 * icon's width and height; the third axis is kept for the platforms that turn in three dimensions).
 */
public class RotateAnimation extends Animation {
    public float fromdegree;
    public float todegree;
    public float pivotx;
    public float pivoty;
    public float pivotz;

    public RotateAnimation(float fromdegree, float todegree, float pivotx, float pivoty, float pivotz) {
        this.mType = Animation.AnimationType.ROTATE;
        this.fromdegree = fromdegree;
        this.todegree = todegree;
        this.pivotx = pivotx;
        this.pivoty = pivoty;
        this.pivotz = pivotz;
    }

    public float getFromdegree() {
        return this.fromdegree;
    }

    public float getTodegree() {
        return this.todegree;
    }

    public float getPivotx() {
        return this.pivotx;
    }

    public float getPivoty() {
        return this.pivoty;
    }

    public float getPivotz() {
        return this.pivotz;
    }
}
