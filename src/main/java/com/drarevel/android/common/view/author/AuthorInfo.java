/*
 * Mutable holder of public fields; nothing here checks or derives them.
 */
package com.drarevel.android.common.view.author;

/**
 * 头像控件展示的作者信息
 */
public class AuthorInfo {
    public long id;
    public String avatarUrl;
    public String nickName;
    public int gender;
    public int userLevel;
}
