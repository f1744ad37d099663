/*
 * Event carrying the index of the movie tab to switch to; the constructor stores it unless a
 * Robust patch takes over the call.
 */
package com.sankuai.movie.main;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class GoToMovieTabEvent {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int tabIndex;

    public GoToMovieTabEvent(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "19b86d987ec644da706be09e116f389e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "19b86d987ec644da706be09e116f389e");
        } else {
            // Reached only when no patch handles the call; otherwise tabIndex keeps Java's default
            // of 0.
            this.tabIndex = i;
        }
    }

    public @interface TabType {
    }
}
