/*
 * Stores a mutable pair of double coordinates whose equality and hashing agree with each other.
 */
package com.meituan.mtmap.mtsdk.api;

/**
 * 表示一个点坐标的类
 */
public class Point {
    public double x;
    public double y;

    public Point(double x, double y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Point point = (Point) o;

        // Double.compare, unlike ==, treats NaN as equal to NaN and tells 0.0 from -0.0, matching
        // the bit-based hashCode.
        if (Double.compare(point.x, x) != 0) return false;
        return Double.compare(point.y, y) == 0;

    }

    @Override
    public int hashCode() {
        int result;
        long temp;
        temp = Double.doubleToLongBits(x);
        // Folds each 64-bit pattern into 32 bits by XORing its high and low halves, then combines
        // y with the multiplier 31.
        result = (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(y);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        return result;
    }

    @Override
    public String toString() {
        return "Point{" +
                "x=" + x +
                ", y=" + y +
                '}';
    }
}
