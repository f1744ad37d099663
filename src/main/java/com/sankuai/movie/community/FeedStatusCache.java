/*
 * Keeps up to 30 feed ids in one shared instance and persists them as a JSON list under key
 * "feed_status" in SharedPreferences. getInstance builds that instance lazily with double-checked
 * locking. attach sets the listener and loads the stored ids once, merging them ahead of any ids
 * added in memory before the load. addFeedId marks the cache dirty, and save or detach writes the
 * list back only when it is dirty. clearAll empties both memory and storage. FeedIdList rejects
 * duplicates, drops the oldest entries beyond 30, and locks its add and serialize paths.
 */
package com.sankuai.movie.community;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

public class FeedStatusCache {
    /**
     * Volatile so that the unlocked null check in getInstance sees a fully built instance.
     */
    public static volatile FeedStatusCache instance;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set by loadIfNeeded or clearAll and never reset, so the stored ids are read at most once per
     * instance.
     */
    public volatile boolean loaded;
    public volatile FeedIdList feedIds;
    /**
     * True after addFeedId stored a new id since the last save or clearAll; save writes nothing
     * while it is false.
     */
    public volatile boolean dirty;
    /**
     * Notified after a load and after clearAll, but not on addFeedId; detach sets it to null.
     */
    public StatusListener listener;
    public SharedPreferences preferences;

    private FeedStatusCache(Context context) {
        Object[] args = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // As in every method here, a supporting PatchProxy redirect takes the call and the body is
        // skipped.
        if (PatchProxy.isSupport(args, this, redirect, 6074278)) {
            PatchProxy.accessDispatch(args, this, redirect, 6074278);
            return;
        }
        this.dirty = false;
        // The preferences file and the key inside it are both named "feed_status".
        this.preferences = context.getSharedPreferences("feed_status", Context.MODE_PRIVATE);
        this.feedIds = new FeedIdList();
    }

    public static FeedStatusCache getInstance(Context context) {
        Object[] args = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 11333169)) {
            return (FeedStatusCache) PatchProxy.accessDispatch(args, null, redirect, 11333169);
        }
        if (instance == null) {
            synchronized (FeedStatusCache.class) {
                if (instance == null) {
                    // The application context is stored so that the long-lived singleton never
                    // holds an activity.
                    instance = new FeedStatusCache(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * For example, if [5] is in memory and "[1,2]" is stored, the list is cleared, filled with 1
     * and 2, then given 5, giving [1,2,5]. If 5 were also stored, addAll would skip it.
     */
    private void loadFromPreferences() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 3347723)) {
            PatchProxy.accessDispatch(args, this, redirect, 3347723);
            return;
        }
        // Clear first so stored ids come before ids added in memory, which are added back after
        // loading.
        List<Long> pending = new LinkedList<Long>();
        if (this.feedIds != null) {
            pending.addAll(this.feedIds);
            this.feedIds.clear();
        }
        // The empty default covers both a missing key and the empty string that clearAll writes.
        String string = this.preferences.getString("feed_status", "");
        if (TextUtils.isEmpty(string)) {
            this.feedIds.addAll(pending);
            StatusListener statusListener = this.listener;
            if (statusListener != null) {
                statusListener.onStatusChanged();
                return;
            }
            return;
        }
        // Parsed into an empty list, so only trimming applies: if more than 30 ids are stored,
        // only the last 30 are kept.
        this.feedIds.addAll((Collection) new Gson().fromJson(string, new TypeToken<List<Long>>() {
        }.getType()));
        // The in-memory ids go last, so they are the newest, and any that are already stored are
        // dropped by addAll.
        this.feedIds.addAll(pending);
        StatusListener statusListener2 = this.listener;
        if (statusListener2 != null) {
            statusListener2.onStatusChanged();
        }
    }

    private void loadIfNeeded() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 11691139)) {
            PatchProxy.accessDispatch(args, this, redirect, 11691139);
        } else if (this.loaded) {
        } else {
            loadFromPreferences();
            // Set only after loading returns, so if parsing throws, loaded stays false.
            this.loaded = true;
        }
    }

    public final void detach() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 12761434)) {
            PatchProxy.accessDispatch(args, this, redirect, 12761434);
            return;
        }
        this.listener = null;
        // Flushes any pending additions; save writes only when dirty and does not notify.
        save();
    }

    public final void addFeedId(long feedId) {
        Object[] args = {new Long(feedId)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 10912370)) {
            PatchProxy.accessDispatch(args, this, redirect, 10912370);
        } else if (!this.feedIds.addIfAbsent(Long.valueOf(feedId))) {
        } else {
            this.dirty = true;
        }
    }

    public final void clearAll() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 933324)) {
            PatchProxy.accessDispatch(args, this, redirect, 933324);
            return;
        }
        this.feedIds.clear();
        // Writes an empty string instead of removing the key; loadFromPreferences reads that as
        // nothing stored.
        this.preferences.edit().putString("feed_status", "").apply();
        // Marked loaded so a later attach does not load again, and nothing is left to save.
        this.loaded = true;
        this.dirty = false;
        StatusListener statusListener = this.listener;
        if (statusListener != null) {
            statusListener.onStatusChanged();
        }
    }

    public final void attach(StatusListener statusListener) {
        Object[] args = {statusListener};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 13592926)) {
            PatchProxy.accessDispatch(args, this, redirect, 13592926);
            return;
        }
        // The listener is set before loading so that the first load notifies it.
        this.listener = statusListener;
        loadIfNeeded();
    }

    public final void save() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 9728454)) {
            PatchProxy.accessDispatch(args, this, redirect, 9728454);
        } else if (!this.dirty) {
        } else {
            // toString gives Gson JSON, for example "[1,2,5]"; apply writes the value
            // asynchronously.
            this.preferences.edit().putString("feed_status", this.feedIds.toString()).apply();
            this.dirty = false;
        }
    }

    public final boolean containsFeedId(long feedId) {
        Object[] args = {new Long(feedId)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 10304274)) {
            return ((Boolean) PatchProxy.accessDispatch(args, this, redirect, 10304274)).booleanValue();
        }
        // The long is boxed and compared with Long.equals. This does not trigger a load, so before
        // attach only in-memory ids are found.
        return this.feedIds.contains(feedId);
    }

    public interface StatusListener {
        void onStatusChanged();
    }

    /**
     * A LinkedList whose add, addAll and toString hold lock. New ids go at the end, so the head
     * holds the oldest.
     */
    static final class FeedIdList extends LinkedList<Long> {
        public static ChangeQuickRedirect changeQuickRedirect;
        public Gson gson;
        public Object lock;

        // Keeps only the newest 30 ids by dropping the oldest ones.
        private void trimToLimit() {
            Object[] args = new Object[0];
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, 10637667)) {
                PatchProxy.accessDispatch(args, this, redirect, 10637667);
                return;
            }
            // For example, with 33 ids size is 3, and removeRange(0, 3) drops the three oldest;
            // with 30 or fewer ids nothing is removed.
            int size = size() - 30;
            if (size <= 0) {
                return;
            }
            removeRange(0, size);
        }

        @Override // java.util.LinkedList, java.util.AbstractSequentialList, java.util.AbstractCollection
        public final String toString() {
            Object[] args = new Object[0];
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, 15088594)) {
                return (String) PatchProxy.accessDispatch(args, this, redirect, 15088594);
            }
            // Serializes under the same lock as the add paths, so the JSON never sees an add that
            // is half done.
            synchronized (this.lock) {
                return this.gson.toJson(this);
            }
        }

        @Override // java.util.AbstractCollection, java.util.Collection, java.util.List
        public final boolean add(Long feedId) {
            return addIfAbsent(feedId);
        }

        public final boolean addIfAbsent(Long feedId) {
            Object[] args = {feedId};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, 11411875)) {
                return ((Boolean) PatchProxy.accessDispatch(args, this, redirect, 11411875)).booleanValue();
            }
            synchronized (this.lock) {
                if (this.contains(feedId)) {
                    return false;
                }
                boolean add = super.add(feedId);
                if (add) {
                    trimToLimit();
                }
                return add;
            }
        }

        @Override // java.util.AbstractCollection, java.util.Collection, java.util.List
        public final boolean addAll(Collection<? extends Long> collection) {
            Object[] args = {collection};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, 15182748)) {
                return ((Boolean) PatchProxy.accessDispatch(args, this, redirect, 15182748)).booleanValue();
            }
            synchronized (this.lock) {
                collection.removeAll(this);
                boolean addAll = super.addAll(collection);
                if (addAll) {
                    trimToLimit();
                }
                return addAll;
            }
        }

        /**
         * lock and gson are created here, before any add, since add, addAll and toString all use
         * them.
         */
        private FeedIdList() {
            Object[] args = new Object[0];
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, 10674666)) {
                PatchProxy.accessDispatch(args, this, redirect, 10674666);
                return;
            }
            this.lock = new Object();
            this.gson = new Gson();
        }
    }
}
