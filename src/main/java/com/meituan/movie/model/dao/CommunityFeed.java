/*
 * Keeps a byte payload under a string key, together with its last-modified time and a hasMore
 * flag. Callers either read and write the public fields directly or use the matching getters and
 * setters, none of which validate anything. Each constructor and setLastModified begins with a
 * PatchProxy.isSupport check; a true result hands the call to accessDispatch and skips the
 * assignments that follow.
 */
package com.meituan.movie.model.dao;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CommunityFeed {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String key;
    public byte[] data;
    public long lastModified;
    public boolean hasMore;

    /**
     * On the normal path, key is set to an empty string so it is never null here; data remains
     * null.
     */
    public CommunityFeed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9559797add4dad49904a26df340f4db3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9559797add4dad49904a26df340f4db3");
            return;
        }
        this.key = "";
    }

    public CommunityFeed(String key) {
        if (PatchProxy.isSupport(new Object[]{key}, this, changeQuickRedirect, false, "0f92e59c8c8fc389844bb4ece4e71844", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{key}, this, changeQuickRedirect, false, "0f92e59c8c8fc389844bb4ece4e71844");
            return;
        }
        this.key = key;
    }

    public CommunityFeed(String key, byte[] data, long lastModified, boolean hasMore) {
        // Boxes every argument into a single array, converting the boolean to byte 1 or 0 and the
        // long to a Long, and uses it for both PatchProxy calls.
        Object[] objArr = {key, data, new Long(lastModified), hasMore ? (byte) 1 : (byte) 0};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "94cebe451aed948a75cd8351e04e17a8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "94cebe451aed948a75cd8351e04e17a8");
            return;
        }
        this.key = key;
        this.data = data;
        this.lastModified = lastModified;
        this.hasMore = hasMore;
    }

    public String getKey() {
        return this.key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    /**
     * Hands back the same array object that is stored, so writes through it are visible to every
     * holder of this instance.
     */
    public byte[] getData() {
        return this.data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public long getLastModified() {
        return this.lastModified;
    }

    /**
     * Only this setter is routed through PatchProxy; the other three setters write their fields
     * without that check.
     */
    public void setLastModified(long lastModified) {
        Object[] objArr = {new Long(lastModified)};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7512462699b937b0af01f084bfbc6a2e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7512462699b937b0af01f084bfbc6a2e");
        } else {
            this.lastModified = lastModified;
        }
    }

    public boolean getHasMore() {
        return this.hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }
}
