/*
 * Holds one sample of five floats, the coordinates x and y plus p, t and t2, with getters, an
 * array form and a string form. The two constructors take their arguments in different orders. The
 * four-argument one reads (x, y, t, p) and leaves t2 at 0. The five-argument one reads (x, y, p,
 * t, t2). toArray emits x, y, t, t2, p, while toString lists p before t.
 */
package com.meituan.android.yoda.widget.tool;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class Point {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The fields are public, so other code can write them directly without going through the
     * constructors.
     */
    public float x, y, p, t, t2;

    /**
     * The argument order here is t then p, the reverse of the five-argument constructor, and t2
     * keeps its default of 0.
     */
    public Point(float x, float y, float t, float p) {
        if (PatchProxy.isSupport(new Object[]{x, y, t, p}, this, changeQuickRedirect, false, "9cc6eae857724469798ecdfb291149db", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{x, y, t, p}, this, changeQuickRedirect, false, "9cc6eae857724469798ecdfb291149db");
            return;
        }
        this.x = x;
        this.y = y;
        this.t = t;
        this.p = p;
    }

    /**
     * Here p comes before t, so swapping constructors means reordering the arguments too.
     */
    public Point(float x, float y, float p, float t, float t2) {
        if (PatchProxy.isSupport(new Object[]{x, y, p, t, t2}, this, changeQuickRedirect, false, "08fd33d77f8c14119bbd45b997da152a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{x, y, p, t, t2}, this, changeQuickRedirect, false, "08fd33d77f8c14119bbd45b997da152a");
            return;
        }
        this.x = x;
        this.y = y;
        this.p = p;
        this.t = t;
        this.t2 = t2;

    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getT() {
        return t;
    }

    public float getT2() {
        return t2;
    }

    public float getP() {
        return p;
    }

    /**
     * Each call returns a new array in the order x, y, t, t2, p. For example, new Point(1, 2, 3,
     * 4) gives [1, 2, 3, 0, 4].
     */
    public float[] toArray() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d9566394ace81f6460c7648ce8a86799", 4611686018427387904L)) {
            return (float[]) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d9566394ace81f6460c7648ce8a86799");
        }
        return new float[]{x, y, t, t2, p};
    }

    @Override
    public String toString() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0ff999db39941a8c43cd5c5dd5d9e817", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0ff999db39941a8c43cd5c5dd5d9e817");
        }
        // The string lists p before t, unlike toArray, so the two forms do not share a field
        // order.
        return "Point{" + "x=" + x + ", y=" + y + ", p=" + p + ", t=" + t + ", t2=" + t2 + '}';
    }

}
