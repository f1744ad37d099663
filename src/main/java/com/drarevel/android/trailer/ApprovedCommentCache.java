/*
 * Keeps, per video, the set of comment ids the user has approved. The set is read from a private
 * preference file as a JSON array stored under the video id, and written back the same way.
 * getInstance hands out one weakly held cache at a time. Asking for another video, or for one
 * whose ids were already written, first saves the current cache and then builds a fresh one from
 * preferences. isApproved and setApproved work only on the in-memory set, so changes reach storage
 * only when getInstance switches caches or the object is finalized.
 */
package com.drarevel.android.trailer;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.drarevel.utils.PreferenceStore;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Set;

public final class ApprovedCommentCache {

    /**
     * Used by the Robust PatchProxy checks at the top of each method: when a patch is registered
     * for a method's id, the dispatched result is returned instead of running the method's own
     * body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public PreferenceStore preferences;

    public Gson gson;

    public long videoId;

    public Set<Long> approvedIds;

    public boolean dirty;
    /**
     * Held weakly, so the cache can be collected when no caller keeps it; finalize then persists
     * its ids.
     */
    public static volatile WeakReference<ApprovedCommentCache> instance;

    public static synchronized ApprovedCommentCache getInstance(Context context, long videoId) {
        if (PatchProxy.isSupport(new Object[]{context, new Long(videoId)}, null, changeQuickRedirect, 5967462)) {
            return (ApprovedCommentCache) PatchProxy.accessDispatch(new Object[]{context, new Long(videoId)}, null, changeQuickRedirect, 5967462);
        }
        ApprovedCommentCache is = instance != null ? instance.get() : null;
        // Example: while the cache for video 7 is unsaved, getInstance(ctx, 7) returns it, and
        // getInstance(ctx, 9) falls through to build a new one.
        if (is != null && is.videoId == videoId && !is.dirty) {
            return is;
        }
        if (is != null) {
            // Writing the old video's ids before dropping it keeps changes made through
            // setApproved, and save sets dirty so this object is not handed out again.
            is.save();
            instance = null;
        }
        // Ids of zero or below build no cache and return null, after any previous cache has
        // already been saved and released.
        if (videoId > 0) {
            is = new ApprovedCommentCache(context, videoId);
            instance = new WeakReference<>(is);
            return is;
        }
        return null;
    }

    private ApprovedCommentCache(Context context, long videoId) {
        if (PatchProxy.isSupport(new Object[]{context, new Long(videoId)}, this, changeQuickRedirect, 10981644)) {
            PatchProxy.accessDispatch(new Object[]{context, new Long(videoId)}, this, changeQuickRedirect, 10981644);
        } else {
            this.dirty = false;
            this.videoId = videoId;
            gson = new Gson();
            preferences = PreferenceStore.newInstance(context, "trailer_comment_approve", Context.MODE_PRIVATE);
            // The key is the video id as decimal text; a video with nothing stored gets "[]",
            // which Gson turns into an empty HashSet.
            String ids = preferences.getString(String.valueOf(videoId), "[]");
            this.approvedIds = gson.fromJson(ids, new TypeToken<HashSet<Long>>() {
            }.getType());
        }
    }

    public final boolean isApproved(long id) {
        if (PatchProxy.isSupport(new Object[]{new Long(id)}, this, changeQuickRedirect, 3081853)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{new Long(id)}, this, changeQuickRedirect, 3081853)).booleanValue();
        }
        return approvedIds.contains(id);
    }

    /**
     * Only the in-memory set changes; adding a present id or removing an absent one leaves it as
     * it was.
     */
    public final void setApproved(long id, boolean approved) {
        if (PatchProxy.isSupport(new Object[]{new Long(id), Byte.valueOf(approved?(byte)1:(byte)0)}, this, changeQuickRedirect, 14331816)) {
            PatchProxy.accessDispatch(new Object[]{new Long(id), Byte.valueOf(approved?(byte)1:(byte)0)}, this, changeQuickRedirect, 14331816);
            return;
        }
        if (approved) {
            approvedIds.add(id);
        } else {
            approvedIds.remove(id);
        }
    }

    // Persists the approved ids once; afterwards the cache is no longer handed out
    private void save() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9852423)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9852423);
        } else if (!dirty) {
            dirty = true;
            preferences.putString(String.valueOf(videoId), gson.toJson(approvedIds));
        }
    }

    @Override
    public final void finalize() throws Throwable {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13711125)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13711125);
        } else {
            // Errors while saving are swallowed so that super.finalize still runs.
            try { save();
            } catch (Throwable ignored) {
            }
            super.finalize();
        }
    }
}
