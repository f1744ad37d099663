/*
 * Carries only the id that comes back after a comment has been posted.
 */
package com.drarevel.rest.model.comment;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

/**
 * 评论成功后的结果
 */
public class CommentResult implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public long id;
}
