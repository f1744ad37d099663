package com.sankuai.movie.payseat.event;

/**
 * Posted on the event bus when a web page reports that a coupon was fetched.
 */
public class CouponFetchedEvent {
}
