/*
 * Each write reads the model's ICollection at call time and copies the fields into a Snapshot. It
 * then posts the actual Statistics call to one background handler shared by all instances, so
 * later changes to the collection do not alter records already queued. A write is skipped when
 * there is no collection or its bid is empty. ErrorStorage is separate: a singleton list of the
 * latest unusable data, each entry also sent to the trace log.
 */
package com.meituan.android.yoda.model;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.entity.EventInfo;
import com.meituan.android.common.statistics.entity.EventName;
import com.meituan.android.yoda.monitor.log.LogTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Yoda's statistics: a page or view that carries the fields of a record ({@link ICollection}: bid,
 * page cid and key, request code, action, verify type, time on page) writes a model view, click
 * or edit through {@link #create}. Records are written in order on a background thread;
 * {@link #clearTask()} drops the ones not yet written.
 */
public final class StatisticsModel {
    /**
     * Channel name passed to Statistics.getChannel by all three writes.
     */
    public static final String CHANNEL = "techportal";
    private static final String TAG = "StatisticsModel";

    /**
     * Created on the first write by handler() and shared by every StatisticsModel; read and
     * written only under the class lock.
     */
    private static Handler sHandler;

    private final ICollection mCollection;

    private StatisticsModel(ICollection collection) {
        mCollection = collection;
    }

    public static StatisticsModel create(ICollection collection) {
        return new StatisticsModel(collection);
    }

    /**
     * Synchronized so that two threads making their first write at once do not each start a
     * HandlerThread. No code here quits the thread once started.
     */
    private static synchronized Handler handler() {
        if (sHandler == null) {
            HandlerThread thread = new HandlerThread("yoda-statistics");
            thread.start();
            sHandler = new Handler(thread.getLooper());
        }
        return sHandler;
    }

    /** Drops the records that are not written yet. */
    public static synchronized void clearTask() {
        // Before the first write there is no queue, so there is nothing to drop, and no thread is
        // started just to clear it.
        if (sHandler != null) {
            // A null token removes every pending post, including records queued by other
            // StatisticsModel instances; a record already running still finishes.
            sHandler.removeCallbacksAndMessages(null);
        }
    }

    /** Model view. */
    public void writeMV() {
        // The snapshot is taken on the caller's thread, before posting, so the record holds the
        // field values as they are at this call.
        final Snapshot s = snapshot();
        if (s != null) {
            handler().post(() -> Statistics.getChannel(CHANNEL).writeModelView(s.pageInfoKey, s.bid, s.lab, s.cid));
        }
    }

    /** Model click. */
    public void writeMC() {
        final Snapshot s = snapshot();
        if (s != null) {
            handler().post(() -> Statistics.getChannel(CHANNEL).writeModelClick(s.pageInfoKey, s.bid, s.lab, s.cid));
        }
    }

    /** Model edit (an input gets the focus). */
    public void writeME() {
        final Snapshot s = snapshot();
        if (s != null) {
            handler().post(() -> {
                // An edit is written as a general event named EDIT that carries the same bid, cid
                // and lab as the view and click records.
                EventInfo info = new EventInfo();
                info.nm = EventName.EDIT;
                info.val_bid = s.bid;
                info.val_cid = s.cid;
                info.val_lab = s.lab;
                Statistics.getChannel(CHANNEL).writeEvent(s.pageInfoKey, info);
            });
        }
    }

    private Snapshot snapshot() {
        // A record without a bid is not written at all, rather than being written with an empty
        // bid.
        if (mCollection == null || TextUtils.isEmpty(mCollection.getBid())) {
            return null;
        }
        Snapshot s = new Snapshot();
        s.bid = mCollection.getBid();
        s.cid = mCollection.getPageCid();
        s.pageInfoKey = mCollection.getPageInfoKey();
        // Each snapshot gets its own map, so queued records never share lab values.
        s.lab = new HashMap<>();
        s.lab.put("requestCode", mCollection.getRequestCode());
        s.lab.put("action", mCollection.getAction());
        // The confirm type and duration are boxed into the map; an ICollectionImpl whose type was
        // never set reports -1 here.
        s.lab.put("method", mCollection.getConfirmType());
        s.lab.put("duration", mCollection.getPageDuration());
        return s;
    }

    private static final class Snapshot {
        String bid;
        String cid;
        String pageInfoKey;
        Map<String, Object> lab;
    }

    /** The fields of a statistics record, as a page or view carries them. */
    public interface ICollection {
        ICollection setBid(String bid);

        String getBid();

        ICollection setConfirmType(int confirmType);

        int getConfirmType();

        ICollection setRequestCode(String requestCode);

        String getRequestCode();

        ICollection setPageDuration(long duration);

        long getPageDuration();

        ICollection setAction(String action);

        String getAction();

        ICollection setPageCid(String cid);

        String getPageCid();

        ICollection setPageInfoKey(String pageInfoKey);

        String getPageInfoKey();
    }

    /** Plain holder of the record fields, for views and pages to delegate to. */
    public static class ICollectionImpl implements ICollection {
        private String mBid;
        /**
         * -1 marks a confirm type that was never set.
         */
        private int mConfirmType = -1;
        private String mRequestCode;
        private long mPageDuration;
        private String mAction;
        private String mPageCid;
        private String mPageInfoKey;

        @Override
        public ICollection setBid(String bid) {
            mBid = bid;
            return this;
        }

        @Override
        public String getBid() {
            return mBid;
        }

        @Override
        public ICollection setConfirmType(int confirmType) {
            mConfirmType = confirmType;
            return this;
        }

        @Override
        public int getConfirmType() {
            return mConfirmType;
        }

        @Override
        public ICollection setRequestCode(String requestCode) {
            mRequestCode = requestCode;
            return this;
        }

        @Override
        public String getRequestCode() {
            return mRequestCode;
        }

        @Override
        public ICollection setPageDuration(long duration) {
            mPageDuration = duration;
            return this;
        }

        @Override
        public long getPageDuration() {
            return mPageDuration;
        }

        @Override
        public ICollection setAction(String action) {
            mAction = action;
            return this;
        }

        @Override
        public String getAction() {
            return mAction;
        }

        @Override
        public ICollection setPageCid(String cid) {
            mPageCid = cid;
            return this;
        }

        @Override
        public String getPageCid() {
            return mPageCid;
        }

        @Override
        public ICollection setPageInfoKey(String pageInfoKey) {
            mPageInfoKey = pageInfoKey;
            return this;
        }

        @Override
        public String getPageInfoKey() {
            return mPageInfoKey;
        }
    }

    /**
     * Data the SDK could not use (a page answer it failed to parse), with what was being done and
     * by whom; kept for the trace log, the latest {@link #MAX_ENTRIES}.
     */
    public static final class ErrorStorage {
        /**
         * Cap on held entries; once it is reached, each new entry pushes out the oldest.
         */
        public static final int MAX_ENTRIES = 20;
        private static final ErrorStorage INSTANCE = new ErrorStorage();

        private final List<String> mEntries = new ArrayList<>();

        private ErrorStorage() {
        }

        public static ErrorStorage instance() {
            return INSTANCE;
        }

        /**
         * Synchronized so that the size check, removal and add happen as one step when several
         * threads report at once.
         */
        public synchronized void store(String message, Object source, String data) {
            // For example, message "parse failed", a String source and data "x" give "parse failed
            // [String] x"; a null source shows as "null".
            String entry = message + " [" + (source == null ? "null" : source.getClass().getSimpleName()) + "] " + data;
            if (mEntries.size() >= MAX_ENTRIES) {
                // The oldest entry sits at index 0. Removing it before the add keeps the list at
                // 20 or fewer entries.
                mEntries.remove(0);
            }
            mEntries.add(entry);
            // Every stored entry is also traced at once; the list only bounds what stays in
            // memory.
            LogTracker.trace(TAG, entry, true);
        }
    }
}
