package com.drarevel.events.adapter.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

/**
 * Serializable record that ties a reply id to an approve count, an approved flag and an int
 * ugcType.
 */
public class MovieShortCommentApproveModel implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public long replyId;
    public int approveNum;
    public boolean isApproved;
    public int ugcType;
}
