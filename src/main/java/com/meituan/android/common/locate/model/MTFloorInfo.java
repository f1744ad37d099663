package com.meituan.android.common.locate.model;

/**
 * The floor an indoor location was found on, with the weight (confidence) of that reading.
 */
public class MTFloorInfo {
    private final int num;
    private final double weight;

    public MTFloorInfo(int num, double weight) {
        this.num = num;
        this.weight = weight;
    }

    public int getNum() {
        return num;
    }

    public double getWeight() {
        return weight;
    }
}
