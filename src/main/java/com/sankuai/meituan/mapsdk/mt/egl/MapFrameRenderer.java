/*
 * Renders one map frame per drawFrame call on the GL thread, using either a status-returning
 * render or an interruptable render on the controller's native engine. Each render is timed with
 * elapsedRealtime, and the cost goes to an optional first-frame record. Frames are also counted,
 * and once more than a second has passed since the counting window opened, the count goes to the
 * listener set through setFrameListener and a new window starts. The frame count and window start
 * are plain fields that drawFrame reads and updates on every rendered frame.
 */
package com.sankuai.meituan.mapsdk.mt.egl;

import android.os.SystemClock;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.maps.interfaces.MapFeatureTag;
import com.sankuai.meituan.mapsdk.mt.MTMapController;
import com.sankuai.meituan.mapsdk.mt.MTMapInitializer;
import com.sankuai.meituan.mapsdk.mt.model.FirstFrameTimeRecord;

import javax.microedition.khronos.opengles.GL10;

/**
 * 地图帧渲染器
 */
public final class MapFrameRenderer implements GLThread.Renderer {

    public static ChangeQuickRedirect changeQuickRedirect;

    public MTMapController mapController;

    /**
     * Start of the current counting window in elapsedRealtime milliseconds. 0 means no window is
     * open, and drawFrame then opens one with the next frame's start time.
     */
    public long lastFpsTime;

    /**
     * Frames rendered since the window opened. It is reset to 0 only when the count is reported.
     */
    public int frameCount;

    public GLThread.Renderer.FrameListener fpsCallback;

    public MapFeatureTag frameListener;

    public MapFrameRenderer(final MTMapController mapController) {
        Object[] objArr = {mapController};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy reports support for this call, construction is dispatched through it and
        // the field setup below is skipped.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11717777)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11717777);
            return;
        }
        this.lastFpsTime = 0L;
        this.frameCount = 0;
        this.mapController = mapController;
    }

    @Override
    public int drawFrame(GL10 gl, FirstFrameTimeRecord firstFrameTimeRecord) {
        int frameRenderResult = 0;
        Object[] objArr = {gl, firstFrameTimeRecord};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14585581)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14585581)).intValue();
        }
        // After the controller is destroyed, or before MTMapInitializer has loaded, nothing is
        // rendered, timed or counted, and the method returns 0.
        if (!this.mapController.checkDestroyed("MapRenderer.onDrawFrame") && MTMapInitializer.isLoaded()) {
            long startTime = SystemClock.elapsedRealtime();
            if (this.mapController.isFastRenderFrame()) {
                frameRenderResult = this.mapController.getNativeEngine().renderFrameWithStatus();
            } else if (this.mapController.getNativeEngine().interruptableRender()) {
                frameRenderResult = 1;
            }
            long endTime = SystemClock.elapsedRealtime();
            long renderCost = endTime - startTime;
            if (firstFrameTimeRecord != null) {
                firstFrameTimeRecord.addMapRenderCost(renderCost);
            }
            this.frameCount++;
            if (this.lastFpsTime == 0) {
                // The window opens at the first counted frame's start time, so render time before
                // that frame is not part of the second being measured.
                this.lastFpsTime = startTime;
            }
            // 每超过一秒回调一次期间渲染的帧数
            GLThread.Renderer.FrameListener frameListener2 = this.fpsCallback;
            // Example: a window opened at 5000 ms and a frame ending at 6001 ms gives 1001 > 1000,
            // so the count is reported and both counters reset. With no listener set, frames keep
            // piling up and the window never closes.
            if (frameListener2 != null && endTime - this.lastFpsTime > 1000) {
                frameListener2.onRenderEvent(this.frameCount);
                this.frameCount = 0;
                this.lastFpsTime = 0;
            }
        }
        return frameRenderResult;
    }

    public void setMapFeatureTag(MapFeatureTag mapFeatureTag) {
        this.frameListener = mapFeatureTag;
    }


    @Override
    public void setFrameListener(GLThread.Renderer.FrameListener frameListener) {
        this.fpsCallback = frameListener;
    }
}
