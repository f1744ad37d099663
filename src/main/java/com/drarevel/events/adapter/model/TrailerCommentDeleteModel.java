package com.drarevel.events.adapter.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

/**
 * Serializable carrier of a single long commentId, a separate type from the topic delete model.
 */
public class TrailerCommentDeleteModel implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public long commentId;
}
