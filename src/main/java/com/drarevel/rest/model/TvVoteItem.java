/*
 * One vote option with its id, text content, count and voted flag.
 */
package com.drarevel.rest.model;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * TV投票网络请求 获取投票数据实体类
 */
public class TvVoteItem {

    public static ChangeQuickRedirect changeQuickRedirect;

    public long id;
    public String content;
    public int count;
    public boolean voted;
}
