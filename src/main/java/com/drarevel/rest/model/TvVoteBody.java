/*
 * Request body for submitting a vote: the vote id, the user id and the chosen option ids.
 */
package com.drarevel.rest.model;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * TV投票 网络请求 提交 body
 */
public class TvVoteBody {

    public static ChangeQuickRedirect changeQuickRedirect;

    public long voteId;
    public long userId;
    public long[] optionIds;
}
