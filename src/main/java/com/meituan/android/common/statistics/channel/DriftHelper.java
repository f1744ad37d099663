/*
 * Queues analytics events and flushes them as one batch, either when a caller drains the queue or
 * when a one-second timer fires. cacheEventInfo adds an item and arms the timer only if none is
 * armed, and getCacheEventList cancels the timer and hands back the whole queue. The timer task
 * drains through getCacheEventList and passes the batch to the channel. The static LOCK guards the
 * queue and the timer fields.
 */
package com.meituan.android.common.statistics.channel;

import android.text.TextUtils;

import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.entity.EventLevel;
import com.sankuai.android.jarvis.Jarvis;

import java.util.ArrayDeque;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONObject;

/**
 * 缓存事件，超时后统一上报
 */
public class DriftHelper {

    public static final long DEFAULT_WAIT_TIMEOUT = 1000L;
    /**
     * Static lock shared by all queue and timer access, including the drain that the timer task
     * performs from the executor thread.
     */
    public static final Lock LOCK = new ReentrantLock();

    public ArrayDeque<CacheItem> mCacheItemQueue;
    public ScheduledExecutorService mTimeoutTaskExecutor;
    /**
     * While mTimeoutTask is non-null a flush is already armed, so later items join the same batch
     * instead of scheduling a new one.
     */
    public Future<?> mTimeoutTaskFuture;
    public Runnable mTimeoutTask;

    private DriftHelper() {
        mCacheItemQueue = new ArrayDeque<>();
        mTimeoutTaskExecutor = Jarvis.newScheduledThreadPool("Statistics-DriftHelper", 1);
    }

    public static DriftHelper getInstance() {
        return DriftHelperHolder.INSTANCE;
    }

    /**
     * Later items do not restart the timer, so each item waits at most until the flush armed by
     * the first item of its batch.
     */
    public void cacheEventInfo(CacheItem item) {
        LOCK.lock();
        try {
            mCacheItemQueue.add(item);
            // 启动过期逻辑
            setTimeout();
        } catch (Exception ignore) {
        } finally {
            LOCK.unlock();
        }
    }

    public Queue<CacheItem> getCacheEventList() {
        LOCK.lock();
        try {
            // Callers get null rather than an empty queue when nothing is cached.
            if (mCacheItemQueue.isEmpty()) {
                return null;
            }
            // 清理超时任务
            clearTimeout();
            // The caller gets its own copy, and the live queue is emptied while the lock is still
            // held.
            ArrayDeque<CacheItem> clone = mCacheItemQueue.clone();
            mCacheItemQueue.clear();
            return clone;
        } catch (final Throwable e) {
        } finally {
            LOCK.unlock();
        }
        return null;
    }

    private void setTimeout() {
        try {
            if (mTimeoutTask == null) {
                mTimeoutTask = new Runnable() {
                    @Override
                    public void run() {
                        final Channel channel = Statistics.getChannel();
                        if (channel != null) {
                            // Runs on the executor thread, where the drained batch may be null if
                            // a caller emptied the queue first.
                            channel.reportCacheEventListAfterPv(DriftHelper.getInstance().getCacheEventList(), null, true);
                        }
                    }
                };
                mTimeoutTaskFuture = mTimeoutTaskExecutor.schedule(
                        mTimeoutTask,
                        DEFAULT_WAIT_TIMEOUT, TimeUnit.MILLISECONDS
                );
            }
        } catch (Exception ignore) {
        }
    }

    private void clearTimeout() {
        try {
            // cancel(false) lets a flush that is already running finish, and clearing mTimeoutTask
            // lets the next cached item arm a new timer.
            if (mTimeoutTaskFuture != null && !mTimeoutTaskFuture.isCancelled()) {
                mTimeoutTaskFuture.cancel(false);
                mTimeoutTask = null;
            }
        } catch (Exception ignore) {
        }
    }

    public static final class CacheItem {

        public EventLevel eventLevel;
        public JSONObject eventJsonObj;
        public Map<String, String> environmentMap;

        public CacheItem(EventLevel eventLevel, JSONObject eventJsonObj, Map<String, String> environmentMap) {
            this.eventLevel = eventLevel;
            this.eventJsonObj = eventJsonObj;
            this.environmentMap = environmentMap;
        }

        /**
         * 与其他缓存item做对比，看是否是同一个pv下的事件
         */
        public final boolean compare(final JSONObject item) {
            if (eventJsonObj == null || item == null) {
                return false;
            }

            // Events match on an equal non-empty page_info_key, or else on an equal non-empty
            // val_cid, so different page keys but val_cid "c1" on both still count as the same
            // page view.
            String page_info_key = eventJsonObj.optString("page_info_key");
            String val_cid = eventJsonObj.optString("val_cid");

            String other_page_info_key = item.optString("page_info_key");
            String other_val_cid = item.optString("val_cid");

            return (!TextUtils.isEmpty(page_info_key) && page_info_key.equals(other_page_info_key))
                    || (!TextUtils.isEmpty(val_cid) && val_cid.equals(other_val_cid));
        }
    }

    static class DriftHelperHolder {
        public static final DriftHelper INSTANCE = new DriftHelper();
    }
}
