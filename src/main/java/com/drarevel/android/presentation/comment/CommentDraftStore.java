package com.drarevel.android.presentation.comment;

import android.content.Context;

import com.drarevel.android.data.mc.bean.Comment;
import com.drarevel.utils.PreferenceStore;

public final class CommentDraftStore {

    public PreferenceStore draftStore;
    public static CommentDraftStore instance;


    private CommentDraftStore(Context context) {
        draftStore = PreferenceStore.newInstance(context,"draft_store", 0);
    }

    public static CommentDraftStore getInstance(Context context) {
        if (instance == null) {
            instance = new CommentDraftStore(context);
        }
        return instance;
    }

    // Keys start with the numeric sum of user id and movie id.
    public final void saveDraft(Comment comment) {
        draftStore.putString(comment.userId + comment.movieId + "draft_comment_content", comment.content);
        draftStore.putInt(comment.userId + comment.movieId + "draft_comment_score", comment.score);
    }

    public final void clearDraft(Comment comment) {
        clearDraft(comment.userId, comment.movieId);
    }

    public final void clearDraft(long userId, long movieId) {
        draftStore.putString(userId + movieId + "draft_comment_content", "");
        draftStore.putInt(userId + movieId + "draft_comment_score", 0);
    }

    public final String getDraftContent(long userId, long movieId) {
        return draftStore.getString(userId + movieId + "draft_comment_content", "");
    }

    public final int getDraftScore(long userId, long movieId) {
        return draftStore.getInt(userId + movieId + "draft_comment_score", 0);
    }


    public final boolean isFirstSubtitle() {
        return draftStore.getBoolean("draft_comment_first_flag_subtitle", true);
    }

    public final void dismissFirstSubtitle() {
        draftStore.putBoolean("draft_comment_first_flag_subtitle", false);
    }

    public final boolean isFirstTopic() {
        return draftStore.getBoolean("draft_comment_first_flag_topic", true);
    }

    public final void dismissFirstTopic() {
        draftStore.putBoolean("draft_comment_first_flag_topic", false);
    }
}
