package com.drarevel.events.adapter.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

/**
 * Serializable carrier of one long commentId, which is 0 until a sender sets it.
 */
public class TopicDeleteCommentModel implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public long commentId;
}
