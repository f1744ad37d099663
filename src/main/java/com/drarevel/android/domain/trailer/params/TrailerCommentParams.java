package com.drarevel.android.domain.trailer.params;

/**
 * Which trailer's comments to load, and the id of the newest comment already shown (0 for a fresh
 * list).
 */
public final class TrailerCommentParams {
    public long trailerId;
    public long firstCommentId;

    public TrailerCommentParams(long trailerId, long firstCommentId) {
        this.trailerId = trailerId;
        this.firstCommentId = firstCommentId;
    }
}
