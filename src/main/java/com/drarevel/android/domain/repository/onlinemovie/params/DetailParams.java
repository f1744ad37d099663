package com.drarevel.android.domain.repository.onlinemovie.params;

/**
 * The online movie whose detail (play info, purchase and extras) is loaded; orderId is 0 when the
 * page was not opened from an order.
 */
public class DetailParams {
    public long movieId;
    public long orderId;
}
