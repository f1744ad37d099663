/*
 * Holds two ReplyStatusWrap lists, replies and hotReplies; CommentsTopticReplyList pages over
 * replies only.
 */
package com.drarevel.android.data.mc.bean;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class ReplyDoubleStatusWrap {
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<ReplyStatusWrap> replies;
    public List<ReplyStatusWrap> hotReplies;

    public ReplyDoubleStatusWrap() {
    }
}
