/*
 * Stateless StateMarker implementation with no data of its own.
 */
package com.sankuai.movie.community.holder;

import com.meituan.robust.ChangeQuickRedirect;

public final class EmptyHolder implements StateMarker {
    public static ChangeQuickRedirect changeQuickRedirect;
}
