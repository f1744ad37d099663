/*
 * Wraps an ICircle and exposes its properties to map callers, forwarding each getter, setter and
 * lifecycle call straight to the wrapped object. Every method first asks PatchProxy whether the
 * call is redirected; if it is, the result of PatchProxy.accessDispatch is returned without
 * touching iCircle. The wrapper holds no drawing state itself. Centre, radius, colours, opacity,
 * line style, z-order, visibility, removal and the attached object are all read from or written to
 * the ICircle. Equality and hash code are delegated to the ICircle as well, so two wrappers around
 * the same ICircle compare equal.
 */
package com.meituan.mtmap.mtsdk.api.model;

import com.meituan.mtmap.mtsdk.core.interfaces.ICircle;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 圆
 */
public class Circle {
    /**
     * One redirect handle, shared by every method of every Circle, is passed to each PatchProxy
     * call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Every call is delegated to this field. It is public and not final, so outside code can
     * replace it, and from then on every method, including equals and hashCode, works on the new
     * object.
     */
    public ICircle iCircle;

    public Circle(ICircle iCircle) {
        // On a redirected construction, the assignment below is skipped and iCircle keeps its
        // default null.
        if (PatchProxy.isSupport(new Object[]{iCircle}, this, changeQuickRedirect, false, "7216f22a9da9c261440b3f063c85e0f0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{iCircle}, this, changeQuickRedirect, false, "7216f22a9da9c261440b3f063c85e0f0");
            return;
        }
        // There is no null check: a null ICircle is stored as given and only fails, with a
        // NullPointerException, when a method forwards to it.
        this.iCircle = iCircle;
    }

    /**
     * 获取图层
     * @return  zIndex
     */
    public float getZIndex() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e772db3d791f2d435931e01aae2b18b6", 4611686018427387904L)) {
            // The dispatched Object is cast to Float and unboxed to float, so a null dispatch
            // result would throw NullPointerException here. The same holds for every getter in
            // this class that returns a primitive.
            return (Float) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e772db3d791f2d435931e01aae2b18b6");
        }
        // The value is read from the ICircle each time and nothing is cached in the wrapper. A
        // change made through another wrapper of the same ICircle therefore shows up here as well.
        return iCircle.getZIndex();
    }

    /**
     * 设置图层
     *
     * @param zIndex 图层
     */
    public void setZIndex(float zIndex) {
        if (PatchProxy.isSupport(new Object[]{new Float(zIndex)}, this, changeQuickRedirect, false, "024dd23f72d1888839707eccdf6396fe", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Float(zIndex)}, this, changeQuickRedirect, false, "024dd23f72d1888839707eccdf6396fe");
            return;
        }
        // The value is passed on unchanged; this layer applies no range or ordering rule.
        iCircle.setZIndex(zIndex);
    }

    /**
     * 获取圆填充颜色值
     *
     * @return 圆内部颜色
     */
    public int getFillColor() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a94a21fc88a1fd1680af539346de2a71", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a94a21fc88a1fd1680af539346de2a71");
        }
        // Returns the fill colour in the same int form that setFillColor accepts.
        return iCircle.getFillColor();
    }

    /**
     * 设置圆填充颜色
     *
     * @param fillColor 圆内部颜色
     */
    public void setFillColor(int fillColor) {
        if (PatchProxy.isSupport(new Object[]{new Integer(fillColor)}, this, changeQuickRedirect, false, "9ead9ac5a477504eeeef5943a93c3b07", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(fillColor)}, this, changeQuickRedirect, false, "9ead9ac5a477504eeeef5943a93c3b07");
            return;
        }
        // Fill and stroke colours are separate settings; this call changes only the interior
        // colour.
        iCircle.setFillColor(fillColor);
    }

    /**
     * 是否显示
     *
     * @return bool
     */
    public boolean isVisible() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0c03e8afbee78be277fd67ee06a12632", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0c03e8afbee78be277fd67ee06a12632");
        }
        // The Boolean from a redirected call is unboxed to boolean, so a null dispatch result
        // would throw.
        return iCircle.isVisible();
    }

    /**
     * 设置是否显示
     *
     * @param visible true:显示。 false:不显示
     */
    public void setVisible(boolean visible) {
        // The boolean is packed into the redirect argument array as a Byte, 1 for true and 0 for
        // false, the same encoding setDottedLine uses.
        if (PatchProxy.isSupport(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "63ab5d881de8ca41d808534eb2154f20", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "63ab5d881de8ca41d808534eb2154f20");
            return;
        }
        // Visibility is separate from removal, which goes through remove and isRemoved.
        iCircle.setVisible(visible);
    }

    /**
     * 获取圆中心点坐标。
     *
     * @return result 圆中心点经纬度。
     */
    public LatLng getCenter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "caa724abe5e3492218163e8d7c851819", 4611686018427387904L)) {
            return (LatLng) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "caa724abe5e3492218163e8d7c851819");
        }
        // Whatever ICircle returns, including null, is passed back without a check.
        return iCircle.getCenter();
    }

    /**
     * 设置圆的中心点。
     *
     * @param latlng 经纬度
     */
    public void setCenter(LatLng latlng) {
        if (PatchProxy.isSupport(new Object[]{latlng}, this, changeQuickRedirect, false, "5a98cd37e808207c194a29a3a2f2581d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{latlng}, this, changeQuickRedirect, false, "5a98cd37e808207c194a29a3a2f2581d");
            return;
        }
        // A null latlng is forwarded to ICircle without a check.
        iCircle.setCenter(latlng);
    }

    /**
     * 获取圆半径
     *
     * @return 半径
     */
    public double getRadius() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "62255c1fc9dbf90213c31a594d37a32f", 4611686018427387904L)) {
            return (Double) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "62255c1fc9dbf90213c31a594d37a32f");
        }
        return iCircle.getRadius();
    }

    /**
     * 设置圆半径
     *
     * @param radius 半径
     */
    public void setRadius(double radius) {
        if (PatchProxy.isSupport(new Object[]{new Double(radius)}, this, changeQuickRedirect, false, "0e7a46f328c5820e245ae21fd988c637", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Double(radius)}, this, changeQuickRedirect, false, "0e7a46f328c5820e245ae21fd988c637");
            return;
        }
        // Zero or negative radii are not rejected here; setRadius(-5) forwards -5 unchanged.
        iCircle.setRadius(radius);
    }

    /**
     * 获取圆描边宽度
     *
     * @return 线的宽度值
     */
    public float getStrokeWidth() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "20b3825fd2ac64a146f00962eb455666", 4611686018427387904L)) {
            return (Float) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "20b3825fd2ac64a146f00962eb455666");
        }
        // The width is returned in the same float form that setStrokeWidth accepts.
        return iCircle.getStrokeWidth();
    }

    /**
     * 设置圆描边宽度
     *
     * @param width 线的宽度值
     */
    public void setStrokeWidth(float width) {
        if (PatchProxy.isSupport(new Object[]{new Float(width)}, this, changeQuickRedirect, false, "42e7e520cf6f9bd116e0758b9c979230", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Float(width)}, this, changeQuickRedirect, false, "42e7e520cf6f9bd116e0758b9c979230");
            return;
        }
        // The width is forwarded without validation, so 0f or negative widths reach ICircle as
        // given.
        iCircle.setStrokeWidth(width);
    }

    /**
     * 获取线的颜色
     *
     * @return 边框颜色
     */
    public int getStrokeColor() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "67cc0057d82bc9e970895813c1cc510f", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "67cc0057d82bc9e970895813c1cc510f");
        }
        return iCircle.getStrokeColor();
    }

    /**
     * 设置线的颜色
     *
     * @param color 边框颜色
     */
    public void setStrokeColor(int color) {
        if (PatchProxy.isSupport(new Object[]{new Integer(color)}, this, changeQuickRedirect, false, "353119baa706ac33f6652a38aaf272a2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(color)}, this, changeQuickRedirect, false, "353119baa706ac33f6652a38aaf272a2");
            return;
        }
        // The stroke colour is kept apart from the fill colour and is forwarded as the exact int
        // given.
        iCircle.setStrokeColor(color);
    }


    /**
     * 设置透明度
     *
     * @param opacity 透明度
     */
    public void setCircleOpacity(float opacity) {
        if (PatchProxy.isSupport(new Object[]{new Float(opacity)}, this, changeQuickRedirect, false, "7f1e792df2f5f5274ba8bcd8f26da42b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Float(opacity)}, this, changeQuickRedirect, false, "7f1e792df2f5f5274ba8bcd8f26da42b");
            return;
        }
        // Opacity for the whole circle and opacity for its stroke are set separately. This class
        // has no getter for either, so the current values can only be read from ICircle.
        iCircle.setCircleOpacity(opacity);
    }

    /**
     * 设置圆描边透明度
     *
     * @param strokeOpacity 设置圆描边透明度
     */
    public void setCircleStrokeOpacity(float strokeOpacity) {
        if (PatchProxy.isSupport(new Object[]{new Float(strokeOpacity)}, this, changeQuickRedirect, false, "4d6bdb1b91f96e1aa9d7e49162aaf83a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Float(strokeOpacity)}, this, changeQuickRedirect, false, "4d6bdb1b91f96e1aa9d7e49162aaf83a");
            return;
        }
        // The value is forwarded without clamping; any range limit is left to ICircle.
        iCircle.setCircleStrokeOpacity(strokeOpacity);
    }

    /**
     * 是否为虚线
     *
     * @return true:虚线。 false:实线
     */
    public boolean isDottedLine() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "634cb689b1b53227c8e46f3893ef7021", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "634cb689b1b53227c8e46f3893ef7021");
        }
        // The Boolean from a redirected call is unboxed, so a null dispatch result would throw.
        return iCircle.isDottedLine();
    }

    /**
     * 设置是否为虚线。
     *
     * @param dottedLine true:虚线。 false:实线
     */
    public void setDottedLine(boolean dottedLine) {
        if (PatchProxy.isSupport(new Object[]{new Byte(dottedLine ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "9ba3fe21c16bbb126b5bb2083d57fba4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(dottedLine ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "9ba3fe21c16bbb126b5bb2083d57fba4");
            return;
        }
        // true selects a dotted outline and false a solid one. The flag is packed as a Byte, 1 or
        // 0, for the redirect argument array.
        iCircle.setDottedLine(dottedLine);
    }

    /**
     * 清除此Circle对象，从地图中将其移除。
     */
    public void remove() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f3047961537dcfd2fc7d6bbccdcb1aef", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f3047961537dcfd2fc7d6bbccdcb1aef");
            return;
        }
        // Removal is fully delegated. The wrapper keeps its iCircle reference afterwards, so
        // isRemoved and the getters still reach the same object.
        iCircle.remove();
    }

    /**
     * 是否被清除
     * @return bool
     */
    public boolean isRemoved() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ae9674a98cc9e94e66a1964f847d12d3", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ae9674a98cc9e94e66a1964f847d12d3");
        }
        // The removal state is read from ICircle on each call rather than tracked by the wrapper.
        return iCircle.isRemoved();
    }

    /**
     * 此圆的Id
     *
     * @return id
     */
    public String getId() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "62542688c118bd8a7ca39d206e009210", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "62542688c118bd8a7ca39d206e009210");
        }
        // The id comes from ICircle and is not compared in equals here, which calls iCircle.equals
        // instead.
        return iCircle.getId();
    }

    /**
     * 获取与此对象关联的Object
     *
     * @return obj
     */
    public Object getObject() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d5ecb5ccc1310f9d0d391adeb1c10aed", 4611686018427387904L)) {
            // No cast is needed because the return type is Object, so any dispatched value,
            // including null, is returned as is.
            return PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d5ecb5ccc1310f9d0d391adeb1c10aed");
        }
        return iCircle.getObject();
    }

    /**
     * 设置与此圆关联的任意对象
     *
     * @param object 关联的对象
     */
    public void setObject(Object object) {
        if (PatchProxy.isSupport(new Object[]{object}, this, changeQuickRedirect, false, "1a03be23998db54d92bd0cbdb8bcd9f7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{object}, this, changeQuickRedirect, false, "1a03be23998db54d92bd0cbdb8bcd9f7");
            return;
        }
        // The attached object is stored by ICircle, not by this wrapper.
        iCircle.setObject(object);
    }

    @Override
    public boolean equals(Object o) {
        if (PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, false, "12afeeaea288a3b372ef5c1ce0938942", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, false, "12afeeaea288a3b372ef5c1ce0938942");
        }
        // The identity check is a shortcut. The getClass() comparison then rejects null and any
        // other type, including subclasses of Circle, before the cast below.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Circle circle = (Circle) o;
        // Two wrappers are equal exactly when their ICircle objects are equal, so wrappers created
        // twice for the same ICircle count as one key in sets and maps.
        return iCircle.equals(circle.iCircle);
    }

    @Override
    public int hashCode() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1916e4fe08b480c72c8ece9a32b9d94b", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1916e4fe08b480c72c8ece9a32b9d94b");
        }
        // Uses the ICircle hash so that equal wrappers, which hold equal ICircle objects, get
        // equal hash codes, as the equals and hashCode contract requires.
        return iCircle.hashCode();
    }
}
