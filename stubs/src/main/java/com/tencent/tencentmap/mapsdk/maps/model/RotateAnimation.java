// Stand-in for the Tencent map SDK (no served version fits the adapter's calls): holds what is set, draws nothing.
package com.tencent.tencentmap.mapsdk.maps.model;

public class RotateAnimation extends BaseAnimation {
    private final float fromDegree;
    private final float toDegree;
    private final float pivotX;
    private final float pivotY;
    private final float pivotZ;

    public RotateAnimation(float fromDegree, float toDegree, float pivotX, float pivotY, float pivotZ) {
        this.fromDegree = fromDegree;
        this.toDegree = toDegree;
        this.pivotX = pivotX;
        this.pivotY = pivotY;
        this.pivotZ = pivotZ;
    }
}
