/*
 * Static helpers for fusion location: they convert between WGS-84 latitude/longitude and a local
 * metric plane rotated by a heading, compute great-circle distance and bearing, and provide small
 * numeric routines (mean, variance, angular spread, sigmoid, exponential decay, angle wrapping).
 * No method keeps state. The two plane conversions share the ellipsoid constants and the same
 * local-radius computation, and flatTolla undoes llaToFlat when given the same origin and dir.
 */
package com.sankuai.meituan.location.core.algorithm.fusionlocation.utils;

import android.util.Pair;

import java.util.List;

import static java.lang.Math.atan;
import static java.lang.Math.cos;
import static java.lang.Math.sin;
import static java.lang.Math.sqrt;

public class MathUtils {
    /**
     * 椭圆球参数
     */
    public static final int R = 6378137;
    /**
     * 地球平坦度
     */
    public static final double f = 0.0033528106647474805;
    /**
     * 第一偏心率的平方
     */
    public static final double tmpF = 0.0066943799901413165;

    /**
     * 经纬度转归一化坐标
     *
     * @param lat_ 地点纬度
     * @param lon_ 地点经度
     * @param olat 归一化原点纬度
     * @param olon 归一化原点经度
     * @param dir  归一化X方向的朝向,弧度制，正北为0，正东为PI/2
     * @return 归一化坐标(x, y)，单位为米
     */
    public static android.util.Pair<Double, Double> llaToFlat(double lat_, double lon_, double olat, double olon, double dir) {// WGS-84

        // Both radii of curvature are evaluated only at the origin latitude, so the
        // metre-to-degree scale is a local approximation that drifts as points move far from the
        // origin.
        double latHat = toRadians(olat);
        // Ray 为椭圆球的法线与该维度的纬线在地轴上的交点与该维度的法线的距离
        double Ray = R / sqrt(1 - sin(latHat) * sin(latHat) * tmpF);
        // Rr为子午圈上，点olat处的地表曲率半径
        double Rr = (1 - tmpF) * Ray / (1 - sin(latHat) * sin(latHat) * tmpF);
        // 地面每米对应的纬度、经度变化（度）
        double delLatR = toDegrees(atan(1 / Rr));
        // Degrees per metre: along the meridian one metre spans atan(1/Rr), and along the parallel
        // the effective radius shrinks by cos(latitude).
        double delLonR = toDegrees(atan(1 / Ray / cos(latHat)));
        double delLat = lat_ - olat;
        double delLon = lon_ - olon;
        // Offsets in metres before rotation, with xilCali pointing north and yilCali pointing
        // east.
        double xilCali = delLat / delLatR;
        double yilCali = delLon / delLonR;

        // Rotates the north/east offsets by dir; with dir = PI/2, a point 10 m east becomes (10,
        // 0) and a point 10 m north becomes (0, -10).
        double xilMap = yilCali * sin(dir) + xilCali * cos(dir);
        double yilMap = yilCali * cos(dir) - xilCali * sin(dir);
        return new android.util.Pair<>(xilMap, yilMap);
    }

    /**
     * 坐标转经纬度坐标
     *
     * @param xilMap 归一化X坐标，单位为米
     * @param yilMap 归一化Y坐标，单位为米
     * @param olat   归一化原点纬度
     * @param olon   归一化原点经度
     * @param dir    归一化X方向的朝向,弧度制，正北为0，正东为PI/2
     * @return 经纬度(纬度, 经度)
     */
    public static android.util.Pair<Double, Double> flatTolla(double xilMap, double yilMap, double olat,
                                                              double olon, double dir) {// WGS-84
        double latHat = toRadians(olat);
        double Ray = R / sqrt(1 - sin(latHat) * sin(latHat) * tmpF);
        double Rr = (1 - tmpF) * Ray / (1 - sin(latHat) * sin(latHat) * tmpF);
        double delLatR = toDegrees(atan(1 / Rr));
        double delLonR = toDegrees(atan(1 / Ray / cos(latHat)));
        // Inverse of the rotation in llaToFlat, recovering the north (xilCali) and east (yilCali)
        // metres before scaling back to degrees.
        double xilCali = (xilMap * cos(dir) - yilMap * sin(dir));
        double yilCali = (xilMap * sin(dir) + yilMap * cos(dir));
        Double lat_ = xilCali * delLatR + olat;
        Double lon_ = yilCali * delLonR + olon;
        return new android.util.Pair<>(lat_, lon_);
    }

    /**
     * 根据两点间经纬度坐标（double值），计算两点间距离，单位为米
     */
    public static double haversine(double lat1, double lon1, double lat2, double lon2) {
        double radLat1 = Math.toRadians(lat1);
        double radLon1 = Math.toRadians(lon1);
        double radLat2 = Math.toRadians(lat2);
        double radLon2 = Math.toRadians(lon2);

        // Haversine formula on a sphere of radius 6371 km rather than the ellipsoid radius R; the
        // result is converted to metres.
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin((radLat2 - radLat1) / 2), 2)
                + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin((radLon2 - radLon1) / 2), 2)));
        double earthRadius = 6371;
        return s * earthRadius * 1000;
    }

    /**
     * 获得List的各项均值
     */
    public static double getMean(List<Double> list) {
        // A null or empty list yields 0.0, which cannot be told apart from a true zero mean.
        if (list == null || list.size() == 0) {
            return 0.0;
        }
        int length = list.size();
        double ret = 0.0;
        for (double value : list) {
            ret += value;
        }
        return ret / length;
    }

    /**
     * 获得List的各项极差（一般用于计算Yaw角）
     */
    public static double getAngleRange(List<Double> list) {
        if (list == null || list.size() == 0) {
            return 360.0;
        }
        // The bounds start at 0 and 360, so for values in [0,360] the result is the plain spread
        // with no wrap-around, e.g. {10, 350} gives 340.
        double max = 0.0;
        double min = 360.0;
        for (double value : list) {
            if (value > max) {
                max = value;
            }
            if (value < min) {
                min = value;
            }
        }
        return max - min;
    }

    /**
     * 获得List的各项极大差（一般用于计算Yaw角）
     */
    public static double getAngleMax(List<Double> list) {
        // Fewer than two samples return 180, the largest possible wrapped step.
        if (list == null || list.size() < 2) {
            return 180.0;
        }
        double max = 0.0;
        double delta;
        for (int i = 1; i < list.size(); i++) {
            delta = Math.abs(list.get(i) - list.get(i - 1));
            // Wraps across 0/360: a step from 350 to 10 is 340 raw and counts as 20.
            if (delta > 180.0) {
                delta = 360.0 - delta;
            }
            if (delta > max) {
                max = delta;
            }
        }
        return max;
    }

    /**
     * 根据两点间经纬度坐标（double值），计算a点指向b点的方位角，以正北为0，顺时针，单位为度，范围[0,360)
     *
     * @param lat_a a点纬度（弧度制）
     * @param lng_a a点经度（弧度制）
     * @param lat_b b点纬度（弧度制）
     * @param lng_b b点经度（弧度制）
     * @return 方位角
     */
    public static double getAngle(double lat_a, double lng_a, double lat_b, double lng_b) {
        // Inputs are radians; atan2 gives a result in (-180,180] degrees, and negative values are
        // shifted, so -90 (due west) becomes 270.
        double dLon = lng_b - lng_a;
        double y = Math.sin(dLon) * Math.cos(lat_b);
        double x = Math.cos(lat_a) * Math.sin(lat_b) - Math.sin(lat_a) * Math.cos(lat_b) * Math.cos(dLon);
        double brng = Math.atan2(y, x);
        brng = Math.toDegrees(brng);
        return brng < 0 ? brng + 360 : brng;
    }

    /**
     * Calculate Sigmoid function.
     *
     * @return 1/(1+Math.exp(-t));
     */
    public static double sigmoid(double t) {
        // Splitting on the sign keeps the argument of exp non-positive, so it never overflows to
        // infinity for large |t|.
        if (t < 0) {
            Double e_t = Math.exp(t);
            return e_t / (1.0 + e_t);
        } else {
            return 1.0 / (1.0 + Math.exp(-t));
        }
    }

    /**
     * 指数衰减函数
     *
     * @param x          自变量
     * @param y0         x为0时的函数值
     * @param k          函数值衰减到minAllowed时的x值
     * @param minAllowed x等于k时的函数值
     * @return 根据参数计算函数值y
     */
    public static double exponentialDecay(double x, double y0, double k, double minAllowed) {
        // k is reused as the decay rate ln(y0/minAllowed)/k, and the returned expression equals
        // y0*exp(-rate*x); e.g. y0=1, k=10, minAllowed=0.1 gives a rate of about 0.230 and y=0.1
        // at x=10.
        k = Math.log(y0 / minAllowed) / k;
        return Math.exp(-k * (x + (-Math.log(y0) / k)));
    }

    /**
     * 获取方差
     */
    public static double getVariance(List<Double> list, double mean) {
        // A null or empty list returns -1.0 as a sentinel; otherwise the result is the population
        // variance (divided by n) around the mean the caller supplies.
        if (list == null || list.size() == 0) {
            return -1.0;
        }
        double v = 0;
        for (int i = 0; i < list.size(); i++) {
            v += (list.get(i) - mean) * (list.get(i) - mean);
        }
        return v / list.size();
    }

    /**
     * 将角度归一化，范围为(0,2*PI]
     */
    public static double normalizeAngleRad(double angle) {
        // Java's % keeps the sign of the dividend, so the remainder lies in (-2PI, 2PI); adding
        // 2PI to non-positive values turns -PI/2 into 3PI/2 and 0 into 2PI.
        double angleRet = angle % (Math.PI * 2);
        if (angleRet > (Math.PI * 2)) {
            angleRet -= (Math.PI * 2);
        }
        if (angleRet <= 0) {
            angleRet += (Math.PI * 2);
        }
        return angleRet;
    }

    /**
     * These conversions are used by the plane conversions, while haversine uses the Math versions.
     */
    public static double toDegrees(double radian) {
        return radian * 180 / Math.PI;
    }

    public static double toRadians(double degree) {
        return degree * Math.PI / 180;
    }
}
