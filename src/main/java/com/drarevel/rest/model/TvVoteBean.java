/*
 * Vote data for a TV vote: an id, an expiry time, a title, a number, a voted flag and the option
 * list as TvVoteItem entries.
 */
package com.drarevel.rest.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

/**
 * TV投票网络请求 获取投票数据实体类
 */
public class TvVoteBean {

    public static ChangeQuickRedirect changeQuickRedirect;

    public long id;
    public long expireTime;
    public String title;
    public int number;
    public boolean voted;
    public List<TvVoteItem> drarevelVoteOptionVOS;
}
