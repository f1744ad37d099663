package com.drarevel.events.adapter.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

/**
 * Serializable generic wrapper whose single field deleteNewsComment carries a T, null until set.
 */
public class NewsCommentDeleteModel<T> implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public T deleteNewsComment;
}
