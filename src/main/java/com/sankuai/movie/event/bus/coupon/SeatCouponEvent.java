package com.sankuai.movie.event.bus.coupon;

/**
 * The seat coupons changed.
 */
public class SeatCouponEvent {
}
