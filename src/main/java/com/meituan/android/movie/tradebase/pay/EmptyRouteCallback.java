/*
 * One shared MovieRouteTarget instance that adds no members of its own.
 */
package com.meituan.android.movie.tradebase.pay;

import com.meituan.android.movie.tradebase.route.MovieRouteTarget;

public final class EmptyRouteCallback implements MovieRouteTarget {
    public static final EmptyRouteCallback INSTANCE = new EmptyRouteCallback();
}
