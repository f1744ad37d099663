/*
 * Wraps the gift a paid seat order brought, held in fixSuccess.
 */
package com.meituan.movie.model.dao;

public class SeatOrderEmember {
    public SeatOrderEmember$FixSuccess fixSuccess;

    public SeatOrderEmember$FixSuccess getFixSuccess() {
        return fixSuccess;
    }
}
