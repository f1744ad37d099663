package com.drarevel.events.adapter.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

/**
 * Serializable generic wrapper whose one public field myComment holds a T, null by default.
 */
public class MovieMajorCommentModel<T> implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public T myComment;
}
