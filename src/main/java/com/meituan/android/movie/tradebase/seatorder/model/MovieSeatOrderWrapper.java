/*
 * Binds the generic response adapter to MovieSeatOrder, giving a seat-order response a concrete,
 * serializable type; it adds no members.
 */
package com.meituan.android.movie.tradebase.seatorder.model;

import com.meituan.android.movie.tradebase.model.MovieResponseAdapter;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class MovieSeatOrderWrapper extends MovieResponseAdapter<MovieSeatOrder> implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

}
