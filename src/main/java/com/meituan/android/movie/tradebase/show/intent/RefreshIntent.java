package com.meituan.android.movie.tradebase.show.intent;

/**
 * Marker for a user-event stream of the show page; it adds no methods.
 */
public interface RefreshIntent {
}
