/*
 * Data holder for a news author: user id, nickname, avatar URL and a long identification value.
 */
package com.meituan.movie.model.datarequest.community.news;

import com.meituan.robust.ChangeQuickRedirect;

public class AuthorInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    public long identification;
    public String avatarurl;
    public long userId;
    public String nickName;
}
