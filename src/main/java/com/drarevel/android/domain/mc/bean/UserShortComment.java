/*
 * Adds a UserShortCommentRelativeMovie to the fields inherited from Comment.
 */
package com.drarevel.android.domain.mc.bean;

import com.drarevel.android.data.mc.bean.Comment;

/**
 *    个人影评列表
 *
 *
 */
public class UserShortComment extends Comment{

    public UserShortCommentRelativeMovie movie;
}
