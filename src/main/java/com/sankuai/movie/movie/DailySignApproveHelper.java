package com.sankuai.movie.movie;

import com.sankuai.movie.approve.ChannelFetcher;
import com.sankuai.movie.approve.RequestSource;

/**
 * The like request of a daily sign: a UGC like of the sign's tag id under the daily sign like type.
 */
public final class DailySignApproveHelper {
    public static final int LIKE_TYPE_DAILY_SIGN = 6;

    public static RequestSource getApproveType() {
        return new ChannelFetcher(LIKE_TYPE_DAILY_SIGN);
    }
}
