package com.sankuai.movie.main;

import android.graphics.PointF;

/**
 * Plane geometry for the drag bubble: distances, points along a segment, and where a line
 * through a circle's centre, perpendicular to a given slope, meets the circle.
 */
public final class GeometryUtils {

    private GeometryUtils() {
    }

    public static float getDistance(PointF a, PointF b) {
        return (float) Math.hypot(a.x - b.x, a.y - b.y);
    }

    public static PointF getPointByPercent(PointF from, PointF to, float percent) {
        return new PointF(evaluateValue(percent, from.x, to.x), evaluateValue(percent, from.y, to.y));
    }

    /**
     * The two points of the circle on the line through its centre perpendicular to a line of
     * slope lineK; a null slope stands for a vertical line.
     */
    public static PointF[] getIntersectionPoints(PointF center, float radius, Double lineK) {
        float dx;
        float dy;
        if (lineK != null) {
            double angle = Math.atan(lineK);
            dx = (float) (Math.sin(angle) * radius);
            dy = (float) (Math.cos(angle) * radius);
        } else {
            dx = radius;
            dy = 0;
        }
        return new PointF[]{new PointF(center.x + dx, center.y - dy), new PointF(center.x - dx, center.y + dy)};
    }

    public static float evaluateValue(float fraction, Number start, Number end) {
        return start.floatValue() + (end.floatValue() - start.floatValue()) * fraction;
    }
}
