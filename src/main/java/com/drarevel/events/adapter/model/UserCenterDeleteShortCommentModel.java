package com.drarevel.events.adapter.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

/**
 * Serializable pair of a comment id and a movie id, both long and zero by default.
 */
public class UserCenterDeleteShortCommentModel implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public long commentId;
    public long movieId;
}
