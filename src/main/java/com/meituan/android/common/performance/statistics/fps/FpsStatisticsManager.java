package com.meituan.android.common.performance.statistics.fps;

import android.view.Choreographer;

import com.meituan.android.common.performance.cache.CacheManagerFactory;
import com.meituan.android.common.performance.cache.ICache;
import com.meituan.android.common.performance.entity.FpsEntity;
import com.meituan.android.common.performance.statistics.Entity;
import com.meituan.android.common.performance.utils.AppUtil;
import com.meituan.android.common.performance.utils.CurrentActivityUtil;

/**
 * Measures the frame rate of list scrolls: from a scroll's start to its end (both on the main
 * thread, as the list's scroll listener is called) it counts the frames drawn, and at the end
 * keeps the scroll's frames per second in the "fps" cache, which the cache manager reports.
 */
public class FpsStatisticsManager implements Choreographer.FrameCallback {

    private static volatile FpsStatisticsManager mInstance;

    private boolean mScrolling;
    private long mFirstFrameNanos;
    private long mLastFrameNanos;
    private int mFrames;

    public static FpsStatisticsManager getInstance() {
        if (mInstance == null) {
            synchronized (FpsStatisticsManager.class) {
                if (mInstance == null) {
                    mInstance = new FpsStatisticsManager();
                }
            }
        }
        return mInstance;
    }

    /** A scroll starts; a start while one is measured changes nothing (touch scroll, then fling). */
    public void statisticsScrollStart() {
        if (mScrolling) {
            return;
        }
        mScrolling = true;
        mFirstFrameNanos = 0;
        mLastFrameNanos = 0;
        mFrames = 0;
        Choreographer.getInstance().postFrameCallback(this);
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        if (!mScrolling) {
            return;
        }
        // The first frame opens the measured span; each later one adds a frame to it.
        if (mFirstFrameNanos == 0) {
            mFirstFrameNanos = frameTimeNanos;
        } else {
            mFrames++;
        }
        mLastFrameNanos = frameTimeNanos;
        Choreographer.getInstance().postFrameCallback(this);
    }

    /** The scroll ends: its frame rate is kept, unless fewer than two frames were drawn. */
    public void statisticsScrollEnd() {
        if (!mScrolling) {
            return;
        }
        mScrolling = false;
        Choreographer.getInstance().removeFrameCallback(this);
        long duration = mLastFrameNanos - mFirstFrameNanos;
        if (mFrames == 0 || duration <= 0) {
            return;
        }
        FpsEntity entity = new FpsEntity();
        entity.setVal(AppUtil.convert(mFrames * 1e9 / duration));
        entity.setActivity(CurrentActivityUtil.getInstance()._currentAcitivity);
        entity.setTs(System.currentTimeMillis());
        ICache<Entity> cache = CacheManagerFactory.getInstance().registerCache(FpsStatisticsManager.class.getName());
        cache.setJsonKey("fps");
        cache.addData(entity);
    }
}
