/*
 * Public mutable fields only. LevelDecorator reads level from it and treats null info as level 0.
 */
package com.drarevel.android.common.view.author;

/**
 * 头像与昵称控件展示的用户：id、头像、昵称、等级；testMode 为调试展示方式
 */
public class AuthorInfo2 {
    public long userId;
    public String avatarUrl;
    public String nickName;
    public int level;
    public int testMode;
}
