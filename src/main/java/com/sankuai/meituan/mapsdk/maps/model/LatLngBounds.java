/*
 * Models a geographic rectangle by its south-west and north-east corners, and answers point and
 * rectangle containment, overlap, growth and centre queries. The constructor runs both corners
 * through Builder.include. Both build() and including() end in that constructor. Builder keeps a
 * running latitude min/max and grows a longitude interval toward whichever side needs the shorter
 * arc, so a result may wrap across ±180°. Containment is split into latitude and longitude checks,
 * and the longitude check switches to a wrapped test when west exceeds east. Each method first
 * asks PatchProxy whether a replacement is registered and, if so, returns the dispatched result
 * instead of running its body.
 */
package com.sankuai.meituan.mapsdk.maps.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.mapcore.utils.LogUtil;

/**
 * 经纬度表示的地理矩形范围。
 * 可通过southwest、northeast属性来获得矩形的边界范围；
 * 可通过LatLngBounds#including可将更多的位置包含到LatLngBounds中。
 * 西侧经度大于东侧经度时，表示该范围跨越反子午线。
 */
public class LatLngBounds {
    /**
     * Shared by all instances and passed to every PatchProxy check in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 该矩形西南方向点位，即矩形表示的地理矩形区域在图上表示为矩形时左下角的点。
     *
     */
    public LatLng southwest;
    /**
     * 该矩形东北方向点位，即矩形表示的地理矩形区域在图上表示为矩形时右上角的点。
     *
     */
    public LatLng northeast;

    public LatLngBounds(LatLng southwest, LatLng northeast) {
        if (PatchProxy.isSupport(new Object[]{southwest, northeast}, this, changeQuickRedirect, 16300904)) {
            PatchProxy.accessDispatch(new Object[]{southwest, northeast}, this, changeQuickRedirect, 16300904);
            return;
        }
        // The corners are normalised rather than stored as given. Latitudes become min/max, and
        // the longitude interval becomes the shorter arc between the two longitudes. With
        // longitudes 170 and -170, the first include sets west = east = 170. The second measures
        // 340° heading west but 20° heading east, so east becomes -170 and the span is 20° across
        // ±180°. A null corner is logged and skipped by include.
        Builder builder = new Builder().include(southwest).include(northeast);
        this.southwest = new LatLng(builder.mSouth, builder.mWest);
        this.northeast = new LatLng(builder.mNorth, builder.mEast);
    }

    /**
     * 构建LatLngBounds Builder实例，包含添加LatLng的方法，并进行北、南、西、东极值的相关运算。
     *
     * @return LatLngBounds Builder实例
     * @see LatLngBounds.Builder
     */
    public static Builder builder() {
        // Each call yields a fresh, empty Builder, so separate builders share no running extremes.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 5180934)) {
            return (Builder) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 5180934);
        }
        return new Builder();
    }

    /**
     * 判断该矩形区域（LatLngBounds）是否包括某个点，是则返回true，否则返回false。
     *
     * @param latLng 点的经纬度
     * @return true 若该矩形区域（LatLngBounds）包括该点位latLng，false 若该矩形区域（LatLngBounds）不包括该点位latLng
     */
    public boolean contains(LatLng latLng) {
        if (PatchProxy.isSupport(new Object[]{latLng}, this, changeQuickRedirect, 13948993)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{latLng}, this, changeQuickRedirect, 13948993);
        }
        if (latLng == null) {
            return false;
        }
        // Both edges are inclusive on both axes, so a point exactly on a corner counts as inside.
        return containsLatitude(latLng.latitude) && containsLongitude(latLng.longitude);
    }

    /**
     * 判断该矩形区域（LatLngBounds）是否包括几一个矩形区域（LatLngBounds），当参数为null时返回false。
     * 此时该矩形区域表示的地理范围包含整个参数所表示的地理范围，即两个矩形相同或者前者为后者的超集时返回true，否则返回false。
     *
     * @param bounds 矩形所表示的地理范围
     * @return boolean true 若该矩形区域（LatLngBounds）包括参数所表示的整个地理范围，false 若该矩形区域（LatLngBounds）不包括参数所表示的整个地理范围
     */
    public boolean contains(LatLngBounds bounds) {
        if (PatchProxy.isSupport(new Object[]{bounds}, this, changeQuickRedirect, 2592221)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{bounds}, this, changeQuickRedirect, 2592221);
        }
        if (bounds == null) {
            return false;
        }
        // Containment is decided only from the other rectangle's two stored corners, each tested
        // with contains(LatLng); a null corner makes its test return false.
        return contains(bounds.southwest) && contains(bounds.northeast);
    }

    /**
     * 判断当前的矩形区域与输入的矩形区域是否相交，相交时返回true，否则返回false。
     *
     * @param bounds 经纬度表示的地理矩形范围
     * @return boolean true 表示当前的矩形区域与输入的矩形区域相交，false 表示当前的矩形区域与输入的矩形区域不相交
     */
    public boolean intersects(LatLngBounds bounds) {
        if (PatchProxy.isSupport(new Object[]{bounds}, this, changeQuickRedirect, 12142212)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{bounds}, this, changeQuickRedirect, 12142212);
        }
        // Runs intersect in both directions and reports overlap if either call does; a null
        // argument gives false without calling intersect.
        return bounds != null && (intersect(bounds) || bounds.intersect(this));
    }

    /**
     * 通过比较两个矩形中心距离与边长之和，判断当前矩形区域与输入的矩形区域是否相交
     *
     * @param bounds 经纬度表示的地理矩形范围
     * @return boolean true 表示当前的矩形区域与输入的矩形区域相交，false 表示当前的矩形区域与输入的矩形区域不相交
     */
    public boolean intersect(LatLngBounds bounds) {
        if (PatchProxy.isSupport(new Object[]{bounds}, this, changeQuickRedirect, 13427061)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{bounds}, this, changeQuickRedirect, 13427061);
        }
        // Any null corner on either rectangle skips the test and falls through to false.
        if (bounds != null && bounds.northeast != null && bounds.southwest != null && northeast != null && southwest != null) {
            // Widths in degrees of longitude; 360 is added when a range wraps, so 170..-170 gives
            // -340 + 360 = 20.
            double w1 = northeast.longitude - southwest.longitude + (southwest.longitude > northeast.longitude ? 360 : 0);
            double w2 = bounds.northeast.longitude - bounds.southwest.longitude + (bounds.southwest.longitude > bounds.northeast.longitude ? 360 : 0);
            // Twice the gap between the two centre longitudes (bounds minus this), kept doubled to
            // avoid halving. For this 0..10 and bounds 5..20: w1 = 10, w2 = 15, c1x = 10 + 15 - 0
            // - 10 = 15, matching centres 5 and 12.5.
            double c1x = 2 * bounds.southwest.longitude + w2 - 2 * southwest.longitude - w1;
            // Wraps the doubled gap into [-360, 360), a real gap in [-180, 180), so rectangles on
            // either side of ±180° are compared by their shorter separation. 15 stays 15 since
            // floor(375 / 720) = 0, while 700 becomes -20.
            c1x -= 720 * Math.floor((c1x + 360) / 720);
            // Twice the sum of the half-widths; the rectangles overlap on this axis when the
            // doubled centre gap is below it, as 15 < 25 in the example.
            double l1x = w1 + w2;
            // The same doubled-centre versus summed-extent comparison for latitude, without
            // wrapping.
            double c1y = bounds.northeast.latitude + bounds.southwest.latitude - northeast.latitude - southwest.latitude;
            double l1y = northeast.latitude - southwest.latitude + bounds.northeast.latitude - bounds.southwest.latitude;
            // Strict comparisons, so rectangles that only share an edge or a corner do not count
            // as intersecting.
            if (Math.abs(c1x) < l1x && Math.abs(c1y) < l1y) {
                return true;
            }
        }
        return false;
    }

    /**
     * 将某个点包含到该范围内，并返回该范围（矩形）。
     * <ul>
     * <li>若该点包含在范围内，则该范围（矩形）的西南点位和东北点位不发生变化</li>
     * <li>若该点不在范围内，则该范围（矩形）的西南点位和东北点位会发生变化</li>
     * </ul>
     *
     * @param latLng 需要包含到该范围内经纬度点位
     * @return 包含新点的范围（矩形）
     */
    public LatLngBounds including(LatLng latLng) {
        if (PatchProxy.isSupport(new Object[]{latLng}, this, changeQuickRedirect, 6408729)) {
            return (LatLngBounds) PatchProxy.accessDispatch(new Object[]{latLng}, this, changeQuickRedirect, 6408729);
        }
        // latLng must be non-null; latitude grows by plain min/max.
        double south = Math.min(southwest.latitude, latLng.latitude);
        double north = Math.max(northeast.latitude, latLng.latitude);
        double west = southwest.longitude;
        double east = northeast.longitude;
        double longitude = latLng.longitude;
        // An outside longitude moves the side reached by the shorter arc. For range 100..120 and
        // point 125, heading west from 100 is 335° and heading east from 120 is 5°, so east
        // becomes 125. A tie moves east.
        if (!containsLongitude(longitude)) {
            if (longitudeDistanceHeadingWest(west, longitude) < longitudeDistanceHeadingEast(east, longitude)) {
                west = longitude;
            } else {
                east = longitude;
            }
        }
        // Returns a new object and leaves this one unchanged; the corners pass through the
        // constructor again, which re-derives the longitude interval as the shorter arc between
        // west and east.
        return new LatLngBounds(new LatLng(south, west), new LatLng(north, east));
    }

    private boolean containsLatitude(double latitude) {
        if (PatchProxy.isSupport(new Object[]{latitude}, this, changeQuickRedirect, 12233)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{latitude}, this, changeQuickRedirect, 12233);
        }
        // Inclusive band with no wrapping, since latitude does not wrap.
        return southwest.latitude <= latitude && latitude <= northeast.latitude;
    }

    private boolean containsLongitude(double longitude) {
        if (PatchProxy.isSupport(new Object[]{longitude}, this, changeQuickRedirect, 15167655)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{longitude}, this, changeQuickRedirect, 15167655);
        }
        // West <= east is an ordinary interval. Otherwise the range wraps across ±180°, and a
        // longitude is inside if it is at or east of west, or at or west of east. With 170..-170,
        // both 175 and -175 are inside and 0 is not.
        if (southwest.longitude <= northeast.longitude) {
            return southwest.longitude <= longitude && longitude <= northeast.longitude;
        }
        return southwest.longitude <= longitude || longitude <= northeast.longitude;
    }

    /**
     * 得到该范围（矩形）的中心点位。
     *
     * @return 该范围（矩形）的中心点位
     */
    public LatLng getCenter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9000253)) {
            return (LatLng) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9000253);
        }
        // This is the plain average of the corner values, with the longitude shifted by 180° when
        // the range crosses the antimeridian. For example, lat 30..40 and lng 110..120
        // give (35, 115).
        double longitude = (southwest.longitude + northeast.longitude) / 2.0;
        // Only wrapped ranges get the shift, because their raw average lies on the far side of the
        // globe. For 160 and -170 the average is -5, which becomes 175, the midpoint of the 30°
        // arc 160..190.
        if (southwest.longitude > northeast.longitude) {
            longitude += longitude > 0 ? -180 : 180;
        }
        return new LatLng(
                (southwest.latitude + northeast.latitude) / 2.0,
                longitude);
    }

    /**
     * LatLngBounds 的字符串表示。
     *
     * @return LatLngBounds 的字符串表示
     */
    @Override
    public String toString() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3024079)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3024079);
        }
        // Joins the two corners with a comma using LatLng's own string form; an empty string is
        // returned when either corner is null.
        if (southwest != null && northeast != null) {
            return southwest + "," + northeast;
        }
        return "";
    }

    /**
     * 判断当前LatLngBounds是否有效{该LatLngBounds中的southwest不能为null，northeast同上。}，有效则返回true，否则返回false。
     *
     * @return boolean true 表示当前LatLngBounds是有效，false 表示当前LatLngBounds不是有效的
     */
    public boolean isValid() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 63002)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 63002);
        }
        // Null corners are invalid; the rest is decided by LatLng.isValid on each corner.
        return southwest != null && southwest.isValid() && northeast != null && northeast.isValid();
    }

    /**
     * Degrees travelled eastward from east to the second argument, which is the target point. For
     * inputs in [-180, 180] the sum stays non-negative before %, giving [0, 360): from 120 to 125
     * gives 5, from 120 to 100 gives 340.
     */
    private static double longitudeDistanceHeadingEast(double east, double west) {
        if (PatchProxy.isSupport(new Object[]{east, west}, null, changeQuickRedirect, 8419364)) {
            return (double) PatchProxy.accessDispatch(new Object[]{east, west}, null, changeQuickRedirect, 8419364);
        }
            return (west - east + 360) % 360;
    }

    /**
     * Degrees travelled westward from west to the second argument, which is the target point; it
     * uses the same formula with the roles swapped. From 100 to 95 gives 5, from 100 to 125 gives
     * 335.
     */
    private static double longitudeDistanceHeadingWest(double west, double east) {
        if (PatchProxy.isSupport(new Object[]{west, east}, null, changeQuickRedirect, 14572192)) {
            return (double) PatchProxy.accessDispatch(new Object[]{west, east}, null, changeQuickRedirect, 14572192);
        }
        return (west - east + 360) % 360;
    }

    /**
     * LatLngBounds的构建类，用于实现获取LatLngBounds的实例的方式。
     * <pre>{@code // 代码示例：
     * LatLngBounds latLngBounds = LatLngBounds.builder().include(tokyo).include(washington).build();}</pre>
     * LatLngBounds.Builder类提供的方法有：
     * <ul>
     * <li>{@link Builder#include(LatLng)} 将点LatLng包含到LatLngBounds范围中，若该点处于当前范围内，则当前范围不变，若该点处于当前范围外，会将范围重新调整</li>
     * <li>{@link Builder#build()} 通过LatLngBounds.Builder中包含的点构建LatLngBounds</li>
     * </ul>
     */
    public static final class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Running extremes, public so the LatLngBounds constructor can read them directly. mSouth
         * and mNorth start at +∞ and −∞ so the first include's min/max adopts its latitude. mWest
         * and mEast start as NaN to mark that no longitude has been seen.
         */
        public double mSouth;
        public double mNorth;
        public double mWest;
        public double mEast;

        /**
         * LatLngBounds.Builder默认构造方法
         *
         */
        public Builder() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14886795)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14886795);
                return;
            }
            // Calling build() before any include passes these starting values straight to LatLng.
            mSouth = Double.POSITIVE_INFINITY;
            mNorth = Double.NEGATIVE_INFINITY;
            mWest = Double.NaN;
            mEast = Double.NaN;
        }

        /**
         * 将点LatLng包含到LatLngBounds范围中，若该点处于当前范围内，则当前范围不变，若该点处于当前范围外，会将范围重新调整
         *
         * @param latLng 经纬度点
         * @return LatLngBounds.Builder
         */
        public final Builder include(LatLng latLng) {
            if (PatchProxy.isSupport(new Object[]{latLng}, this, changeQuickRedirect, 15374451)) {
                return (Builder) PatchProxy.accessDispatch(new Object[]{latLng}, this, changeQuickRedirect, 15374451);
            }
            // A null point only logs an error; the builder is returned unchanged.
            if (latLng == null) {
                LogUtil.e("LatLngBounds.Builder include point cannot be null!");
                return this;
            }
            double latitude = latLng.latitude;

            mSouth = Math.min(mSouth, latitude);
            mNorth = Math.max(mNorth, latitude);

            double longitude = latLng.longitude;
            // The first longitude sets mWest here and falls through to set mEast as well, giving a
            // zero-width interval.
            if (Double.isNaN(mWest)) {
                mWest = longitude;
            } else {
                // A longitude already inside the interval, including the wrapped case, changes
                // nothing.
                if (containsLongitude(longitude)) {
                    return this;
                }
                // Otherwise the interval extends toward the nearer side. With 100..120, a point at
                // 95 is 5° west of 100 but 335° east of 120, so mWest becomes 95. A point at 125
                // moves mEast instead, and a tie also moves mEast.
                if (longitudeDistanceHeadingWest(mWest, longitude) < longitudeDistanceHeadingEast(mEast, longitude)) {
                    mWest = longitude;
                    return this;
                }
            }
            mEast = longitude;
            return this;
        }

        private boolean containsLongitude(double longitude) {
            if (PatchProxy.isSupport(new Object[]{longitude}, this, changeQuickRedirect, 5022361)) {
                return (boolean) PatchProxy.accessDispatch(new Object[]{longitude}, this, changeQuickRedirect, 5022361);
            }
            // Mirrors the outer containsLongitude over the running edges; while mWest == mEast
            // only that exact longitude is inside.
            if (mWest <= mEast) {
                return mWest <= longitude && longitude <= mEast;
            }
            return mWest <= longitude || longitude <= mEast;
        }

        /**
         * 构建LatLngBounds
         *
         * @return 由已包含的点构建的LatLngBounds
         */
        public final LatLngBounds build() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14957097)) {
                return (LatLngBounds) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14957097);
            }
            // The result goes through the LatLngBounds constructor, which feeds the two corners
            // through a fresh Builder once more.
            return new LatLngBounds(new LatLng(mSouth, mWest), new LatLng(mNorth, mEast));
        }
    }
}
