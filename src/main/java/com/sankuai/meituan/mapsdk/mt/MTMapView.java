package com.sankuai.meituan.mapsdk.mt;

import android.content.Context;
import android.widget.LinearLayout;

import com.sankuai.meituan.mapsdk.core.widgets.ZoomControlView;
import com.sankuai.meituan.mapsdk.maps.AbstractMapView;
import com.sankuai.meituan.mapsdk.maps.model.MapViewOptions;
import com.sankuai.meituan.mapsdk.maps.model.Platform;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The map engine's map view: made with its options for a platform and map key, it holds the zoom
 * controls that the engine's controller attaches, the times recorded on the way to the first frame,
 * and whether it came back from a pause. The engine draws into it through its controller; the view
 * draws nothing itself.
 */
public class MTMapView extends AbstractMapView {

    private static final AtomicInteger NEXT_ID = new AtomicInteger();

    private final int uniqueId = NEXT_ID.incrementAndGet();
    private final MapViewOptions mapViewOptions;
    private final Map<String, Long> recordedTimes = new ConcurrentHashMap<>();
    private LinearLayout zoomControlContainer;
    private ZoomControlView zoomControlView;
    private long onResumeTime;
    private boolean resumedFromPause;
    private boolean paused;
    private int renderCount;
    private long firstFrameTime;
    private long lastFrameSwappedTime;

    public MTMapView(Context context, MapViewOptions mapViewOptions, Platform platform, String key) {
        super(context, 3, platform, key);
        this.mapViewOptions = mapViewOptions != null ? mapViewOptions : new MapViewOptions();
    }

    /** Unique among the map views of the process: the controller keeps its views under it. */
    public int getUniqueId() {
        return uniqueId;
    }

    public MapViewOptions getMapViewOptions() {
        return mapViewOptions;
    }

    public int getRenderType() {
        return getMapRenderType();
    }

    /** Records when a step on the way to the map's first frame happened (milliseconds). */
    public void recordTime(String key, long time) {
        recordedTimes.put(key, time);
    }

    /** The layout of the zoom buttons, laid over the map at its first use. */
    public LinearLayout getZoomControlContainer() {
        if (zoomControlContainer == null) {
            zoomControlContainer = new LinearLayout(getContext());
            zoomControlContainer.setOrientation(LinearLayout.VERTICAL);
            addView(zoomControlContainer);
        }
        return zoomControlContainer;
    }

    public ZoomControlView getZoomControlView() {
        if (zoomControlView == null) {
            zoomControlView = new ZoomControlView(getContext());
        }
        return zoomControlView;
    }

    public void onResume() {
        if (paused) {
            resumedFromPause = true;
            paused = false;
        }
        onResumeTime = System.currentTimeMillis();
    }

    public void onPause() {
        paused = true;
    }

    public long getOnResumeTime() {
        return onResumeTime;
    }

    public boolean getIsResumedFromPause() {
        return resumedFromPause;
    }

    /** The engine rendered a frame for this view: the view is redrawn. */
    public void notifyRender() {
        renderCount++;
        postInvalidate();
    }

    /** The engine's first frame reached the screen. */
    public void notifyFirstFrame() {
        if (firstFrameTime == 0) {
            firstFrameTime = System.currentTimeMillis();
        }
    }

    /** A frame was swapped onto the screen: a view that came back from a pause has now drawn again. */
    public void onFrameSwapped() {
        lastFrameSwappedTime = System.currentTimeMillis();
        resumedFromPause = false;
    }

    /** Hears the engine's rendering of a map view become ready and be released. */
    public interface MapLifecycleListener {
        void onRenderReady();

        void onRenderRelease();
    }
}
