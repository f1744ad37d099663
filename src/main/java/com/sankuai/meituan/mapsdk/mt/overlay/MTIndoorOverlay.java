/*
 * Controls the indoor map layer of a native map engine through JNI, with each public method
 * forwarding its arguments to a matching native method. Before the first instance is initialized,
 * a process-wide native mapping is built and recorded in a static flag, and initialization stops
 * if building it fails. Every call first checks isUnavailable from MTJNIObject, so a call on an
 * object with no native pointer, or one already removed, does nothing, and getters return a fixed
 * fallback instead. Some null string identifiers are rejected on the Java side before they reach
 * native code.
 */
package com.sankuai.meituan.mapsdk.mt.overlay;

import com.sankuai.meituan.mapsdk.mapcore.utils.LogUtil;
import com.sankuai.meituan.mapsdk.mt.engine.NativeEngine;

import java.util.List;

/**
 * 室内图层控制器
 */
public class MTIndoorOverlay extends MTJNIObject implements IMTIndoorOverlay {

    /**
     * Shared by all instances, so once it is true, later instances skip building the mapping;
     * while it stays false, each initJNIInstance call tries again.
     */
    public static boolean mappingInitialized = false;

    @Override
    public void initJNIInstance(long enginePtr) {
        if (!mappingInitialized) {
            // mapping must be initialized before creating MTIndoorOverlay
            mappingInitialized = NativeEngine.initMTIndoorOverlayMapping();
        }
        // If building the mapping failed, the superclass initialization and so nativeInitialize
        // are skipped, and the native instance is not created here.
        if (!mappingInitialized) {
            LogUtil.error("Failed to build MTIndoorOverlay mapping.");
            return;
        }

        super.initJNIInstance(enginePtr);
    }

    @Override
    public native void nativeInitialize(long enginePtr);
    @Override
    public native void nativeDestroy();

    @Override
    public void remove() {
        // Calls nativeDestroy directly instead of MTJNIObject.remove, so this path does not set
        // the isRemoved flag.
        if (isUnavailable()) {
            return;
        }
        nativeDestroy();
    }

    private native void nativeSetIndoorEnabled(boolean enable);
    private native void nativeSetIndoorEnabledFromSupportIndoorOverview(boolean enable, boolean supportIndoorOverview);

    @Override
    public void setIndoorEnabled(boolean enable) {
        if (isUnavailable()) {
            return;
        }
        nativeSetIndoorEnabled(enable);
    }

    /**
     * @param enable true 打开 false 关闭
     * @param supportIndoorOverview true 可以查看室内总览图层 false 不可以查看室内总览图层
     */
    @Override
    public void setIndoorEnabled(boolean enable, boolean supportIndoorOverview) {
        if (isUnavailable()) {
            return;
        }
        // Uses a separate native entry point so the overview option is sent together with the
        // enabled state in one call.
        nativeSetIndoorEnabledFromSupportIndoorOverview(enable, supportIndoorOverview);
    }

    private native boolean nativeShowIndoorOverview(String entrancePoiId);

    /**
     * 显示指定入口poi id的室内总览图层
     * @param entrancePoiId 入口poi id
     * @return 返回true 成功 false 失败
     */
    @Override
    public boolean showIndoorOverview(String entrancePoiId) {
        // A null entrance id or an unavailable object returns false without calling native code,
        // which is the same result as a native failure.
        if (isUnavailable() || entrancePoiId == null) {
            return false;
        }
        return nativeShowIndoorOverview(entrancePoiId);
    }

    private native void nativeSetIndoorHighlightEnabled(boolean enable);

    /**
     * 设置室内地图是否高亮enable: true 高亮 false 非高亮
     * @param enable
     */
    @Override
    public void setIndoorHighlightEnabled(boolean enable) {
        if (isUnavailable()) {
            return;
        }
        nativeSetIndoorHighlightEnabled(enable);
    }

    private native boolean nativeIsIndoorEnabled();

    @Override
    public boolean isIndoorEnabled() {
        if (isUnavailable()) {
            return false;
        }
        return nativeIsIndoorEnabled();
    }

    private native void nativeSetIndoorFloor(int level);

    @Override
    public void setIndoorFloor(int level) {
        // The level is not checked, so any int, including a negative one, reaches native code.
        if (isUnavailable()) {
            return;
        }
        nativeSetIndoorFloor(level);
    }

    private native void nativeSetIndoorFloorWithID(String floorId, String level);
    private native void nativeSetIndoorFloorFromBuildingId(String building, String floorId, int index);

    /**
     * 楼层设置
     * @param floorId 楼层id
     * @param level 楼层级别
     */
    @Override
    public void setIndoorFloorWithID(String floorId, String level) {
        // Only floorId has to be non-null; a null level is passed through as it is.
        if (isUnavailable() || floorId == null) {
            return;
        }
        nativeSetIndoorFloorWithID(floorId, level);
    }

    /**
     * 楼层设置
     * @param floorId 楼层id
     * @param level 楼层级别
     */
    @Override
    public void setIndoorFloor(String floorId, String level, int index) {
        // Only floorId is checked for null; index is forwarded without any check.
        if (isUnavailable() || floorId == null) {
            return;
        }
        nativeSetIndoorFloorFromBuildingId(floorId, level, index);
    }

    private native void nativeSetIndoorMaskColor(int color);

    /**
     * 室内图层mask颜色
     * @param color
     */
    @Override
    public void setIndoorMaskColor(int color) {
        if (isUnavailable()) {
            return;
        }
        nativeSetIndoorMaskColor(color);
    }

    private native void nativeSetIndoorQueryBox(float left, float bottom, float right, float top);

    @Override
    /**
     * 设置室内查询区域
     */
    public void setIndoorQueryBox(float left, float bottom, float right, float top) {
        if (isUnavailable()) {
            return;
        }
        nativeSetIndoorQueryBox(left, bottom, right, top);
    }

    private native void nativeSetIndoorEntranceZoomLevel(double zoomLevel);

    @Override
    public void setIndoorEntranceZoomLevel(double zoomLevel) {
        if (isUnavailable()) {
            return;
        }
        nativeSetIndoorEntranceZoomLevel(zoomLevel);
    }

    private native double nativeGetIndoorEntranceZoomLevel();

    @Override
    public double getIndoorEntranceZoomLevel() {
        if (isUnavailable()) {
            // Fallback zoom level returned when the native object cannot be queried.
            return 17;
        }
        return nativeGetIndoorEntranceZoomLevel();
    }

    private native void nativeSetIndoorHighlightPreference(List<String> frontTypes);

    @Override
    public void setIndoorHighlightPreference(List<String> frontTypes) {
        if (isUnavailable()) {
            return;
        }
        // A null list is not filtered here and reaches the native method as null.
        nativeSetIndoorHighlightPreference(frontTypes);
    }

    private native void nativeQueryIndoorState();

    /**
     * 查询室内状态
     */
    @Override
    public void queryIndoorState() {
        if (isUnavailable()) {
            return;
        }
        // This only triggers the query; no result comes back to the caller from this call.
        nativeQueryIndoorState();
    }

    private native void nativeSetVisibleIndoorPoiList(String buildingId, String poiIds);

    /**
     * 设置可见的室内poi
     * @param buildingId
     * @param poiIds
     */
    @Override
    public void setVisibleIndoorPoiList(String buildingId, String poiIds) {
        // Only buildingId is required; a null poiIds is forwarded as null, so both branches end in
        // the same native call.
        if (isUnavailable() || buildingId == null) {
            return;
        }
        if (poiIds == null) {
            nativeSetVisibleIndoorPoiList(buildingId, null);
        } else {
            nativeSetVisibleIndoorPoiList(buildingId, poiIds);
        }
    }

    private native void nativeShowFallbackFloor(String fallbackFloor);

    /**
     * 显示兜底楼层
     * @param fallbackFloor
     */
    @Override
    public void showFallbackFloor(String fallbackFloor) {
        // A null fallback floor makes this call do nothing.
        if (isUnavailable() || fallbackFloor == null) {
            return;
        }
        nativeShowFallbackFloor(fallbackFloor);
    }
}
