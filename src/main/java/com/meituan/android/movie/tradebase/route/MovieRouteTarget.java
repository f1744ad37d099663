/*
 * Declares an empty interface with no methods, which types can implement as a marker.
 */
package com.meituan.android.movie.tradebase.route;

public interface MovieRouteTarget {
}
