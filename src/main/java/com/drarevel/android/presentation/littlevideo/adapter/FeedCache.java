/*
 * Holds one process-wide list of Feed items behind a lazily created singleton. setFeeds stores a
 * copy of the caller's list, and getFeeds hands back a fresh copy, so neither side can change the
 * other's list. After clear drops the list, getFeeds returns an empty list.
 */
package com.drarevel.android.presentation.littlevideo.adapter;

import com.drarevel.android.presentation.littlevideo.modle.Feed;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class FeedCache {
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<Feed> feeds;

    /**
     * Volatile so that the double-checked locking in getInstance hands other threads a fully built
     * instance.
     */
    public volatile static FeedCache instance;

    public FeedCache() {
    }

    public static FeedCache getInstance() {

        // When PatchProxy reports a replacement for this method, the call is dispatched there and
        // the body below is skipped; every guarded method in these files follows the same pattern.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 11789059)) {
            return (FeedCache) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 11789059);
        }

        if (instance == null) {
            synchronized (FeedCache.class) {
                if (instance == null) {
                    instance = new FeedCache();
                }
            }
        }
        return instance;
    }

    /**
     * 清理数据
     */
    public final void clear() {
        feeds = null;
    }

    public final List<Feed> getFeeds() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14601724)) {
            return (List) PatchProxy.accessDispatch(new Object[0],this, changeQuickRedirect,  14601724);
        }
        if (feeds == null) {
            return new ArrayList<Feed>();
        } else {
            return new ArrayList<Feed>(feeds);
        }
    }

    /**
     * 缓存给定的数据
     */
    public final void setFeeds(List<Feed> feeds) {
        if (PatchProxy.isSupport(new Object[]{feeds}, this, changeQuickRedirect, 14144663)) {
            PatchProxy.accessDispatch(new Object[]{feeds}, this, changeQuickRedirect, 14144663);
            return;
        }
        this.feeds = new ArrayList<Feed>(feeds);
    }
}
