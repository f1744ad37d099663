/*
 * Builds CameraUpdate objects for map callers by passing each request's arguments to
 * CameraUpdateCalculator and wrapping the CameraUpdateParams it returns. Each static method first
 * asks PatchProxy.isSupport whether its call is redirected. If it is, the result of
 * PatchProxy.accessDispatch is returned and the calculator is never reached. The class keeps no
 * state of its own beyond the shared changeQuickRedirect field, which goes to every PatchProxy
 * call. Most methods return null when the calculator returns null, but zoomBy(double), zoomIn,
 * zoomOut and zoomTo wrap the calculator result without that check.
 */
package com.meituan.mtmap.mtsdk.api.model;

import android.graphics.Point;

import com.meituan.mtmap.mtsdk.core.camera.CameraUpdateCalculator;
import com.meituan.mtmap.mtsdk.core.camera.CameraUpdateParams;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 创建{@link CameraUpdate}实例的工厂类
 */
public class CameraUpdateFactory {
    /**
     * One value, shared by the constructor and every static method, is handed to each PatchProxy
     * call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    //工具类，不应被实例化
    public CameraUpdateFactory() {
        // The test is the reverse of the one in the other methods. When no redirect is reported,
        // the constructor throws, so ordinary code can never create an instance. Only a redirected
        // call gets past this point.
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ea60c729c2e1651e97d7300931acd22d", 4611686018427387904L)) {
            // The exception is the normal outcome of calling new CameraUpdateFactory(); callers
            // are meant to use the static methods only.
            throw new UnsupportedOperationException("Utility classes should not be constructed.");
        } else {
            // The redirected path runs the dispatched code and then returns, leaving an instance
            // that has no fields to set.
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ea60c729c2e1651e97d7300931acd22d");
            return;
        }
    }

    /**
     * 返回一个用 {@link CameraPosition}设置新的地图状态的{@link CameraUpdate}实例
     *
     * @param cameraPosition 相机相关参数
     * @return 返回一个{@link CameraUpdate}实例
     */
    public static CameraUpdate newCameraPosition(CameraPosition cameraPosition) {
        // On a redirect, the dispatched Object is cast to CameraUpdate and returned, skipping the
        // calculator. The argument array lists the parameters in declaration order.
        if (PatchProxy.isSupport(new Object[]{cameraPosition}, null, changeQuickRedirect, true, "d9db1f3a30acf989d92be1e923d22ee2", 4611686018427387904L)) {
            return (CameraUpdate) PatchProxy.accessDispatch(new Object[]{cameraPosition}, null, changeQuickRedirect, true, "d9db1f3a30acf989d92be1e923d22ee2");
        } else {
            // The calculator turns the whole target position into parameters.
            CameraUpdateParams param = CameraUpdateCalculator.newCameraPosition(cameraPosition);
            // A null result from the calculator becomes a null return rather than an exception, so
            // callers must check the value before using it.
            return param == null ? null : new CameraUpdate(param);
        }
    }

    /**
     * 返回一个用 {@link CameraPosition}设置新的地图状态的{@link CameraUpdate}实例
     *
     * @param cameraPosition 相机相关参数
     * @param offsetX        偏移地图中心点: X轴坐标值
     * @param offsetY        偏移地图中心点: Y轴坐标值
     * @param padding        视野为地图中心点为中心的padding区域
     * @param duration       过渡动画的时长
     * @return 返回一个{@link CameraUpdate}实例
     */
    public static CameraUpdate newCameraPosition(CameraPosition cameraPosition,
                                                       int offsetX, int offsetY,
                                                       int padding,  int duration) {
        // offsetX, offsetY and padding are autoboxed, while duration is boxed explicitly with new
        // Integer. All four still end up as Integer objects in the argument array.
        if (PatchProxy.isSupport(new Object[]{cameraPosition, offsetX, offsetY, padding, new Integer(duration)}, null, changeQuickRedirect, true, "d4b811e5a0824af1d648db11e1f81d21", 4611686018427387904L)) {
            return (CameraUpdate) PatchProxy.accessDispatch(new Object[]{cameraPosition, offsetX, offsetY, padding, new Integer(duration)}, null, changeQuickRedirect, true, "d4b811e5a0824af1d648db11e1f81d21");
        } else {
            // No range checks happen here: negative offsets, padding or duration reach the
            // calculator as given. Only a null result is turned into a null return.
            CameraUpdateParams param = CameraUpdateCalculator.newCameraPosition(cameraPosition, offsetX, offsetY, padding, duration);
            return param == null ? null : new CameraUpdate(param);
        }
    }

    /**
     * 返回一个用 地理坐标{@link LatLng}设置新的地图状态的{@link CameraUpdate}实例
     *
     * @param latLng 经纬度
     * @return 返回一个{@link CameraUpdate}实例
     */
    public static CameraUpdate newLatLng(LatLng latLng) {
        if (PatchProxy.isSupport(new Object[]{latLng}, null, changeQuickRedirect, true, "55c883e72c8359dba64b663a55281af9", 4611686018427387904L)) {
            return (CameraUpdate) PatchProxy.accessDispatch(new Object[]{latLng}, null, changeQuickRedirect, true, "55c883e72c8359dba64b663a55281af9");
        } else {
            // A null latLng is passed on unchanged; whether that yields a null update is decided
            // by the calculator.
            CameraUpdateParams param = CameraUpdateCalculator.newLatLng(latLng);
            return param == null ? null : new CameraUpdate(param);
        }
    }

    /**
     * 返回一个用 地理坐标 {@link LatLngBounds}设置新的地图状态的{@link CameraUpdate}实例
     *
     * @param laglngBounds 地理坐标范围
     * @param padding      视野包含此区域的padding
     * @return 返回一个{@link CameraUpdate}实例
     */
    public static CameraUpdate newLatLngBounds(LatLngBounds laglngBounds, int padding) {
        if (PatchProxy.isSupport(new Object[]{laglngBounds, new Integer(padding)}, null, changeQuickRedirect, true, "2b6e9c0b7e7b9bdef5dbb5a9f689de06", 4611686018427387904L)) {
            return (CameraUpdate) PatchProxy.accessDispatch(new Object[]{laglngBounds, new Integer(padding)}, null, changeQuickRedirect, true, "2b6e9c0b7e7b9bdef5dbb5a9f689de06");
        } else {
            // This overload passes no viewport size, unlike the one below, which also forwards an
            // explicit width and height. The single padding is handed on unchanged.
            CameraUpdateParams param = CameraUpdateCalculator.newLatLngBounds(laglngBounds, padding);
            return param == null ? null : new CameraUpdate(param);
        }
    }

    /**
     * 返回一个用 地理坐标 {@link LatLngBounds}设置新的地图状态的{@link CameraUpdate}实例
     *
     * @param laglngBounds  地理坐标范围
     * @param padding       视野包含此区域的padding
     * @param viewportWidth 视野宽度
     * @param viewportHeigh 视野高度
     * @return 返回一个{@link CameraUpdate}实例
     */
    public static CameraUpdate newLatLngBounds(LatLngBounds laglngBounds, int padding,
                                                     int viewportWidth, int viewportHeigh) {
        if (PatchProxy.isSupport(new Object[]{laglngBounds, new Integer(padding), new Integer(viewportWidth), new Integer(viewportHeigh)}, null, changeQuickRedirect, true, "c3024b4b21e6e1b78ed137f1dbbed992", 4611686018427387904L)) {
            return (CameraUpdate) PatchProxy.accessDispatch(new Object[]{laglngBounds, new Integer(padding), new Integer(viewportWidth), new Integer(viewportHeigh)}, null, changeQuickRedirect, true, "c3024b4b21e6e1b78ed137f1dbbed992");
        } else {
            // The viewport size is forwarded as given. For example, a 1080 by 1920 viewport with
            // padding 50 sends exactly 50, 1080 and 1920 to the calculator.
            CameraUpdateParams param = CameraUpdateCalculator.newLatLngBounds(laglngBounds, padding, viewportWidth, viewportHeigh);
            return param == null ? null : new CameraUpdate(param);
        }
    }

    /**
     * 返回一个用 地理坐标 {@link LatLngBounds}设置新的地图状态的{@link CameraUpdate}实例
     *
     * @param laglngBounds  地理坐标范围
     * @param left          屏幕显示区域的左边
     * @param top           屏幕显示区域的上边
     * @param right         屏幕显示区域的右边
     * @param buttom        屏幕显示区域的下边
     * @return 返回一个{@link CameraUpdate}实例
     */
    public static CameraUpdate newLatLngBoundsRect(LatLngBounds laglngBounds, int left,
                                                   int top, int right, int buttom) {
        if (PatchProxy.isSupport(new Object[]{laglngBounds, new Integer(left), new Integer(top), new Integer(right), new Integer(buttom)}, null, changeQuickRedirect, true, "489a1d89b677b1e4824f7e5f4f9985f7", 4611686018427387904L)) {
            return (CameraUpdate) PatchProxy.accessDispatch(new Object[]{laglngBounds, new Integer(left), new Integer(top), new Integer(right), new Integer(buttom)}, null, changeQuickRedirect, true, "489a1d89b677b1e4824f7e5f4f9985f7");
        } else {
            // Each edge of the screen display area is given separately rather than as one padding
            // value. The four values reach the calculator in left, top, right, buttom order.
            CameraUpdateParams param = CameraUpdateCalculator.newLatLngBoundsRect(laglngBounds, left, top, right, buttom);
            return param == null ? null : new CameraUpdate(param);
        }
    }

    /**
     * 返回一个用 地理坐标 {@link LatLng}和缩放级别设置新的地图状态的{@link CameraUpdate}实例
     *
     * @param latlng 经纬度
     * @param zoom   缩放级别
     * @return 返回一个{@link CameraUpdate}实例
     */
    public static CameraUpdate newLatLngZoom(LatLng latlng, double zoom) {
        if (PatchProxy.isSupport(new Object[]{latlng, new Double(zoom)}, null, changeQuickRedirect, true, "686dfbdecc51c241a88386f0f9df9994", 4611686018427387904L)) {
            return (CameraUpdate) PatchProxy.accessDispatch(new Object[]{latlng, new Double(zoom)}, null, changeQuickRedirect, true, "686dfbdecc51c241a88386f0f9df9994");
        } else {
            // The target centre and the zoom level are set together in one update; for example,
            // zoom 15.0 asks for latlng at level 15. Null handling matches the methods above.
            CameraUpdateParams param = CameraUpdateCalculator.newLatLngZoom(latlng, zoom);
            return param == null ? null : new CameraUpdate(param);
        }
    }

    /**
     * 滑动地图的地图中心点的屏幕坐标
     *
     * @param distanceX 屏幕水平方向距离
     * @param distanceY 屏幕垂直方向距离
     * @return 返回一个{@link CameraUpdate}实例
     */
    public static CameraUpdate scrollBy(float distanceX, float distanceY) {
        if (PatchProxy.isSupport(new Object[]{new Float(distanceX), new Float(distanceY)}, null, changeQuickRedirect, true, "53d1cc7869782109a0bda2d00a40728a", 4611686018427387904L)) {
            return (CameraUpdate) PatchProxy.accessDispatch(new Object[]{new Float(distanceX), new Float(distanceY)}, null, changeQuickRedirect, true, "53d1cc7869782109a0bda2d00a40728a");
        } else {
            // The distances are screen distances per the method doc; for example, scrollBy(100f,
            // 0f) moves only along the horizontal axis. The sign convention is left to the
            // calculator.
            CameraUpdateParams param = CameraUpdateCalculator.scrollBy(distanceX, distanceY);
            return param == null ? null : new CameraUpdate(param);
        }
    }

    /**
     * 对地图按照给出的比例缩放  中心点为当前地图中心点
     *
     * @param amount 增加的缩放等级,负数则表示减少
     * @return 返回一个{@link CameraUpdate}实例
     */
    public static CameraUpdate zoomBy(double amount) {
        if (PatchProxy.isSupport(new Object[]{new Double(amount)}, null, changeQuickRedirect, true, "e161c2011e73d005fe37604cacd74b37", 4611686018427387904L)) {
            return (CameraUpdate) PatchProxy.accessDispatch(new Object[]{new Double(amount)}, null, changeQuickRedirect, true, "e161c2011e73d005fe37604cacd74b37");
        } else {
            // Unlike the methods above, the calculator result is wrapped without a null check, so
            // this method itself never returns null. Per the parameter doc, amount 2 raises the
            // zoom by two levels around the current centre, and -1 lowers it by one.
            return new CameraUpdate(CameraUpdateCalculator.zoomBy(amount));
        }
    }

    /**
     * 对地图按照给出的比例缩放  中心点自定义
     *
     * @param amount 增加的缩放等级,负数则表示减少
     * @param point  缩放中心点
     * @return 返回一个{@link CameraUpdate}实例
     */
    public static CameraUpdate zoomBy(double amount, Point point) {
        if (PatchProxy.isSupport(new Object[]{new Double(amount), point}, null, changeQuickRedirect, true, "4b5c0a145fafb7385dc18c98d13b794f", 4611686018427387904L)) {
            return (CameraUpdate) PatchProxy.accessDispatch(new Object[]{new Double(amount), point}, null, changeQuickRedirect, true, "4b5c0a145fafb7385dc18c98d13b794f");
        } else {
            // Adds a zoom centre in screen coordinates. This overload does check for a null
            // result, so it can return null where the single-argument zoomBy cannot.
            CameraUpdateParams param = CameraUpdateCalculator.zoomBy(amount, point);
            return param == null ? null : new CameraUpdate(param);
        }
    }

    /**
     * 放大地图
     *
     * @return 返回一个{@link CameraUpdate}实例
     */
    public static CameraUpdate zoomIn() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "e94914fbb54f4e5034bc836de2c37f38", 4611686018427387904L)) {
            return (CameraUpdate) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "e94914fbb54f4e5034bc836de2c37f38");
        } else {
            // The size of the zoom step is chosen by the calculator. The result is wrapped without
            // a null check, as in zoomOut and zoomTo.
            return new CameraUpdate(CameraUpdateCalculator.zoomIn());
        }
    }

    /**
     * 缩小地图
     *
     * @return 返回一个{@link CameraUpdate}实例
     */
    public static CameraUpdate zoomOut() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "657be3e59aba659512de7b6706b9ae79", 4611686018427387904L)) {
            return (CameraUpdate) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "657be3e59aba659512de7b6706b9ae79");
        } else {
            // This is the counterpart of zoomIn, with the same unchecked wrapping of the
            // calculator result.
            return new CameraUpdate(CameraUpdateCalculator.zoomOut());
        }
    }

    /**
     * 修改地图的层级
     *
     * @param amount 缩放等级
     * @return 返回一个{@link CameraUpdate}实例
     */
    public static CameraUpdate zoomTo(double amount) {
        if (PatchProxy.isSupport(new Object[]{new Double(amount)}, null, changeQuickRedirect, true, "db651d23479dea7d961f3d5b6950406f", 4611686018427387904L)) {
            return (CameraUpdate) PatchProxy.accessDispatch(new Object[]{new Double(amount)}, null, changeQuickRedirect, true, "db651d23479dea7d961f3d5b6950406f");
        } else {
            // amount is an absolute level per the parameter doc. zoomTo(12) therefore asks for
            // level 12 whatever the current level is, while zoomBy(12) would add 12 levels.
            return new CameraUpdate(CameraUpdateCalculator.zoomTo(amount));
        }
    }
}
