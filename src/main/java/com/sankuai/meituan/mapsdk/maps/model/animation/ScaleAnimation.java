package com.sankuai.meituan.mapsdk.maps.model.animation;

/**
 * Scales a marker's icon from one size to another (1 is its own size), across and up.
 */
public class ScaleAnimation extends Animation {
    public float fromX;
    public float toX;
    public float fromY;
    public float toY;

    public ScaleAnimation(float fromX, float toX, float fromY, float toY) {
        this.mType = Animation.AnimationType.SCALE;
        this.fromX = fromX;
        this.toX = toX;
        this.fromY = fromY;
        this.toY = toY;
    }

    public float getFromX() {
        return this.fromX;
    }

    public float getToX() {
        return this.toX;
    }

    public float getFromY() {
        return this.fromY;
    }

    public float getToY() {
        return this.toY;
    }
}
