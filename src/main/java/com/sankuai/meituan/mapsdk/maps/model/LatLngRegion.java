/*
 * Describes a geographic area as a centre point plus latitude and longitude spans, and tests
 * whether points or other regions fall inside it. Edges are never stored. Each check recomputes
 * south/north as centre latitude ∓ half latitudeDelta, and west/east as centre longitude ∓ half
 * longitudeDelta. Builder collects a centre and a span, and build() refuses to run without a
 * centre. Span is a value pair whose value-based equality feeds LatLngRegion.equals and hashCode.
 * Most methods first let PatchProxy dispatch to a registered replacement and return its result
 * instead of running the body.
 */
package com.sankuai.meituan.mapsdk.maps.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.mapcore.utils.LogUtil;

/**
 * 经纬度表示的地理区域
 */
public class LatLngRegion {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 地理区域的中心点
     */
    public LatLng center;

    /**
     * 地理区域的跨度
     */
    public Span span;

    /**
     * 构造函数
     *
     * @param center 地理区域的中心点
     * @param span   地理区域的跨度
     */
    public LatLngRegion(LatLng center, Span span) {
        // When a patch is dispatched the fields are not assigned here; otherwise both references
        // are stored as given, without checks.
        if (PatchProxy.isSupport(new Object[]{center, span}, this, changeQuickRedirect, 15131886)) {
            PatchProxy.accessDispatch(new Object[]{center, span}, this, changeQuickRedirect, 15131886);
        } else {
            this.center = center;
            this.span = span;
        }
    }

    /**
     * 获取中心点坐标
     *
     * @return 地理区域的中心点
     */
    public LatLng getCenter() {
        return center;
    }

    /**
     * 获取跨度
     *
     * @return 地理区域的跨度
     */
    public Span getSpan() {
        return span;
    }

    /**
     * 判断是否包含某个点
     *
     * @param latLng 目标点
     * @return 如果地理区域包含目标点返回true，否则返回false
     */
    public boolean contains(LatLng latLng) {
        if (PatchProxy.isSupport(new Object[]{latLng}, this, changeQuickRedirect, 10074656)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{latLng}, this, changeQuickRedirect, 10074656);
        }
        if (latLng == null) {
            return false;
        }
        // Both edges are inclusive on each axis, and the edges are recomputed from center and span
        // on every call.
        return containsLatitude(latLng.latitude) && containsLongitude(latLng.longitude);
    }

    /**
     * 判断是否包含某个地区
     *
     * @param region 目标地区
     * @return 地理区域包含目标地区返回true，否则返回false
     */
    public boolean contains(LatLngRegion region) {
        if (PatchProxy.isSupport(new Object[]{region}, this, changeQuickRedirect, 7863772)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{region}, this, changeQuickRedirect, 7863772);
        }
        if (region == null) {
            return false;
        }
        // The other region's center and span must be non-null. For example, this center (30, 120)
        // with span (10, 20) covers lat 25..35 and lng 110..130. A region centred at (30, 120)
        // with span (4, 4) has edges 28, 32, 118 and 122, all inside, so it is contained.
        double south = region.center.latitude - region.span.latitudeDelta / 2;
        double north = region.center.latitude + region.span.latitudeDelta / 2;
        double west = region.center.longitude - region.span.longitudeDelta / 2;
        double east = region.center.longitude + region.span.longitudeDelta / 2;
        // Each derived edge is tested only on its own axis, against this region's inclusive edges.
        return containsLatitude(south) && containsLatitude(north) && containsLongitude(west) && containsLongitude(east);
    }

    /**
     * 判断该地理区域（LatLngRegion）是否有效，有效返回true，否则返回false。
     * 若其中地理坐标无效，或者纬度/经度跨度为负数，则为无效地理区域。
     *
     * @return true 该地理区域（LatLngRegion）有效，false 该地理区域（LatLngRegion）无效
     */
    public boolean isValid() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8519660)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8519660);
        }
        // Negative spans are rejected but zero is allowed, so a region with a zero span is a line
        // or a single point and contains only points on it.
        return center != null && center.isValid() && span != null && span.latitudeDelta >= 0 && span.longitudeDelta >= 0;
    }

    private boolean containsLatitude(double latitude) {
        if (PatchProxy.isSupport(new Object[]{latitude}, this, changeQuickRedirect, 14141464)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{latitude}, this, changeQuickRedirect, 14141464);
        }
        // Center latitude 30 with latitudeDelta 10 gives the inclusive band 25..35.
        double south = center.latitude - span.latitudeDelta / 2;
        double north = center.latitude + span.latitudeDelta / 2;
        return south <= latitude && latitude <= north;
    }

    private boolean containsLongitude(double longitude) {
        if (PatchProxy.isSupport(new Object[]{longitude}, this, changeQuickRedirect, 2957919)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{longitude}, this, changeQuickRedirect, 2957919);
        }
        double west = center.longitude - span.longitudeDelta / 2;
        double east = center.longitude + span.longitudeDelta / 2;
        // West exceeds east only when longitudeDelta is negative or NaN, and then the either-side
        // wrapped test is used.
        if (west <= east) {
            return west <= longitude && longitude <= east;
        } else {
            return west <= longitude || longitude <= east;
        }
    }

    /**
     * 获取地理区域的字符串表示
     *
     * @return 地理区域的字符串表示
     */
    @Override
    public String toString() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2301751)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2301751);
        }
        // Relies on the string forms of LatLng and Span; a null field prints as "null".
        return "LatLngRegion{" +
                "center=" + center +
                ", span=" + span +
                '}';
    }

    /**
     * 判断两个地理区域是否相等
     *
     * @param o 另一个地理区域
     * @return 两个地理区域相等返回true，否则返回false
     */
    @Override
    public boolean equals(Object o) {
        if (PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, 14548935)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, 14548935);
        }
        if (this == o) return true;
        // Comparing getClass means an instance of a subclass never equals a plain LatLngRegion.
        if (o == null || getClass() != o.getClass()) return false;
        LatLngRegion that = (LatLngRegion) o;
        // Both regions need a non-null center and span here; equality is delegated to
        // LatLng.equals and Span.equals.
        return center.equals(that.center) &&
                span.equals(that.span);
    }

    /**
     * 获取哈希值
     *
     * @return 哈希值
     */
    @Override
    public int hashCode() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13432906)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13432906);
        }
        // Combines the same two parts that equals compares, so equal regions hash equally as long
        // as LatLng.hashCode agrees with LatLng.equals.
        return 31 * center.hashCode() + span.hashCode();
    }

    /**
     * 构建地理区域Builder
     *
     * @return 地理区域Builder
     */
    public static Builder builder() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 10595670)) {
            return (Builder) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 10595670);
        }
        return new Builder();
    }

    /**
     * Mutable collector for build(); fields keep their Java defaults until set, so a span never
     * set is 0 by 0.
     */
    public static final class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;

        public LatLng center;

        public double latitudeDelta;

        public double longitudeDelta;

        /**
         * 设置地理区域的中心点
         *
         * @param center 地理区域的中心点
         * @return 地理区域Builder
         */
        public final Builder setCenter(LatLng center) {
            if (PatchProxy.isSupport(new Object[]{center}, this, changeQuickRedirect, 13657793)) {
                return (Builder) PatchProxy.accessDispatch(new Object[]{center}, this, changeQuickRedirect, 13657793);
            }
            // A null center is logged and ignored, keeping any center set earlier.
            if (center == null) {
                LogUtil.e("LatLngRegion.Builder center cannot be null!");
                return this;
            }
            this.center = center;
            return this;
        }

        /**
         * 设置地理区域的跨度
         *
         * @param latitudeDelta  纬度跨度
         * @param longitudeDelta 经度跨度
         * @return 地理区域Builder
         */
        public final Builder setSpan(double latitudeDelta, double longitudeDelta) {
            if (PatchProxy.isSupport(new Object[]{latitudeDelta, longitudeDelta}, this, changeQuickRedirect, 10405541)) {
                return (Builder) PatchProxy.accessDispatch(new Object[]{latitudeDelta, longitudeDelta}, this, changeQuickRedirect, 10405541);
            }
            // Values are stored without checks; negative values pass through and make the built
            // region fail isValid.
            this.latitudeDelta = latitudeDelta;
            this.longitudeDelta = longitudeDelta;
            return this;
        }

        /**
         * 构建地理区域
         *
         * @return 地理区域对象
         */
        public final LatLngRegion build() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1219406)) {
                return (LatLngRegion) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1219406);
            }
            // A center is required, while the span silently falls back to 0 by 0 when setSpan was
            // never called.
            if (center == null) {
                throw new IllegalStateException("Center must be set");
            }
            // Each build creates a new Span, so later setSpan calls do not affect regions already
            // built; the center LatLng reference is shared with them.
            return new LatLngRegion(center, new Span(latitudeDelta, longitudeDelta));
        }
    }

    /**
     * 地理区域的跨度
     */
    public static class Span {
        public static ChangeQuickRedirect changeQuickRedirect;
        public double latitudeDelta; //纬度跨度
        public double longitudeDelta; //经度跨度

        /**
         * Plain holder of the two deltas; the fields are assigned only when no patch is
         * dispatched.
         */
        public Span(double latitudeDelta, double longitudeDelta) {
            if (PatchProxy.isSupport(new Object[]{latitudeDelta, longitudeDelta}, this, changeQuickRedirect, 8627873)) {
                PatchProxy.accessDispatch(new Object[]{latitudeDelta, longitudeDelta}, this, changeQuickRedirect, 8627873);
            } else {
                this.latitudeDelta = latitudeDelta;
                this.longitudeDelta = longitudeDelta;
            }
        }

        /**
         * 获取跨度的字符串表示
         *
         * @return 跨度的字符串表示
         */
        @Override
        public String toString() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15105114)) {
                return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15105114);
            }
            return "Span{" +
                    "latitudeDelta=" + latitudeDelta +
                    ", longitudeDelta=" + longitudeDelta +
                    '}';
        }

        /**
         * 判断两个跨度是否相等
         *
         * @param o 另一个跨度
         * @return 两个跨度相等返回true，否则返回false
         */
        @Override
        public boolean equals(Object o) {
            if (PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, 15027030)) {
                return (boolean) PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, 15027030);
            }
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            Span span = (Span) o;
            // Double.compare treats NaN as equal to NaN and 0.0 as unequal to -0.0, unlike ==.
            return Double.compare(span.latitudeDelta, latitudeDelta) == 0 &&
                    Double.compare(span.longitudeDelta, longitudeDelta) == 0;
        }

        /**
         * 获取哈希值
         *
         * @return 哈希值
         */
        @Override
        public int hashCode() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10369132)) {
                return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10369132);
            }
            // Double.hashCode follows the same bit-level view as Double.compare, keeping hashCode
            // consistent with equals.
            return 31 * Double.hashCode(latitudeDelta) + Double.hashCode(longitudeDelta);
        }
    }
}
