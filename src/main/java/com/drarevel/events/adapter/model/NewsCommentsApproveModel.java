package com.drarevel.events.adapter.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

/**
 * Serializable generic wrapper whose single field newsCommentApprove carries a T, null until set.
 */
public class NewsCommentsApproveModel<T> implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public T newsCommentApprove;
}
