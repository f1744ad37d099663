/*
 * Holds an order's invite text and whether inviting is allowed.
 */
package com.meituan.movie.model.dao;

public class SeatOrderInvite {
    public String text;
    public boolean invitable;

    public String getText() {
        return text;
    }

    public boolean isInvitable() {
        return invitable;
    }
}
