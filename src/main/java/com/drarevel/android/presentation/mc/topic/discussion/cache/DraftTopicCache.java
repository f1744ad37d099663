/*
 * Stores unsent topic-comment drafts in a private preference file named "draft_topic", one string
 * per movie, topic and topic-comment id combination. getInstance lazily creates a single shared
 * instance, whose constructor opens the PreferenceStore. saveContent, getContent and clearContent
 * all build the same key from the three ids, so a draft written by one is found by the others.
 */
package com.drarevel.android.presentation.mc.topic.discussion.cache;

import android.content.Context;

import com.drarevel.utils.PreferenceStore;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DraftTopicCache {
    /**
     * Shared by every method's PatchProxy check: when PatchProxy reports support for a method's
     * id, that call goes to PatchProxy.accessDispatch and the body in the else branch does not
     * run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public PreferenceStore prefs;

    public static DraftTopicCache instance;
    private DraftTopicCache(Context context) {
        if (PatchProxy.isSupport(new Object[] { context }, this, changeQuickRedirect, 5142683)) {
            PatchProxy.accessDispatch(new Object[]{ context }, this, changeQuickRedirect, 5142683);
        } else {
            prefs = PreferenceStore.newInstance(context, "draft_topic", Context.MODE_PRIVATE);
        }
    }

    public static DraftTopicCache getInstance(Context context) {
        if (PatchProxy.isSupport(new Object[] { context }, null, changeQuickRedirect, 4123857)) {
            return (DraftTopicCache) PatchProxy.accessDispatch(new Object[]{ context }, null, changeQuickRedirect, 4123857);
        }
        // The first caller's Context builds the store; later calls return the same object and
        // ignore their context argument.
        if (instance == null) {
            instance = new DraftTopicCache(context);
        }
        return instance;
    }

    public final void saveContent(long movieId, long topicId, long topicCommentId, String content) {
        if (PatchProxy.isSupport(new Object[]{ Long.valueOf(movieId), Long.valueOf(topicId), Long.valueOf(topicCommentId), content }, this, changeQuickRedirect, 625234)) {
            PatchProxy.accessDispatch(new Object[]{ Long.valueOf(movieId), Long.valueOf(topicId), Long.valueOf(topicCommentId), content }, this, changeQuickRedirect, 625234);
        } else {
            // The three ids are joined with "_" before the suffix, so (1, 2, 3) gives the key
            // "1_2_3draft_topic_content". getContent and clearContent must build the key the same way.
            prefs.putString(movieId + "_" + topicId + "_" + topicCommentId + "draft_topic_content", content);
        }
    }

    public final String getContent(long movieId, long topicId, long topicCommentId) {
        if (PatchProxy.isSupport(new Object[]{ Long.valueOf(movieId), Long.valueOf(topicId), Long.valueOf(topicCommentId) }, this, changeQuickRedirect, 3176966)) {
            return (String) PatchProxy.accessDispatch(new Object[]{ Long.valueOf(movieId), Long.valueOf(topicId), Long.valueOf(topicCommentId) }, this, changeQuickRedirect, 3176966);
        } else {
            // A key with no saved draft, including one removed by clearContent, yields the empty
            // string rather than null.
            return prefs.getString(movieId + "_" + topicId + "_" + topicCommentId + "draft_topic_content", "");
        }
    }

    public final void clearContent(long movieId, long topicId, long topicCommentId) {
        if (PatchProxy.isSupport(new Object[]{ Long.valueOf(movieId), Long.valueOf(topicId), Long.valueOf(topicCommentId) }, this, changeQuickRedirect, 4912250)) {
            PatchProxy.accessDispatch(new Object[]{ Long.valueOf(movieId), Long.valueOf(topicId), Long.valueOf(topicCommentId) }, this, changeQuickRedirect, 4912250);
        } else {
            prefs.remove(movieId + "_" + topicId + "_" + topicCommentId + "draft_topic_content");
        }
    }
}
