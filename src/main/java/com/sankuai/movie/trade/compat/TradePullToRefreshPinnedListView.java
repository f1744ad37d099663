/*
 * Supplies a pull-to-refresh list whose inner scrolling view is a pinned-header list. The parent
 * class asks createRefreshableView for that inner view, and this subclass answers with a
 * MoviePinnedHeaderListView built from the same context and attributes. Both members first check
 * PatchProxy, which may take the call over.
 */
package com.sankuai.movie.trade.compat;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.meituan.android.movie.tradebase.deal.view.MoviePinnedHeaderListView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Pull-to-refresh wrapper for {@link MoviePinnedHeaderListView}.
 */
public class TradePullToRefreshPinnedListView extends TradePullToRefreshListView {
    /**
     * Shared by all instances and read by both members before they run their own code.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public TradePullToRefreshPinnedListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Object[] os = {context, attrs};
        ChangeQuickRedirect changeQuickRedirect = TradePullToRefreshPinnedListView.changeQuickRedirect;
        // This check runs only after the super call has returned, so any redirected body works on
        // an already constructed parent.
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "c3a2417a4e28904951a1700f0258c5d1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, false, "c3a2417a4e28904951a1700f0258c5d1");
        }
    }

    @Override // com.sankuai.movie.trade.compat.TradePullToRefreshListView
    public final ListView createRefreshableView(Context context, AttributeSet attrs) {
        Object[] os = {context, attrs};
        ChangeQuickRedirect changeQuickRedirect = TradePullToRefreshPinnedListView.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "3d80d9e4850239d11f7c7a028c4540af", 4611686018427387904L)) {
            // A redirected result replaces the normal view outright, and the cast requires it to
            // be a ListView.
            return (ListView) PatchProxy.accessDispatch(os, this, changeQuickRedirect, false, "3d80d9e4850239d11f7c7a028c4540af");
        }
        // Declared as the parent's ListView type, so callers never depend on the pinned-header
        // subclass; final keeps subclasses from swapping it out.
        return new MoviePinnedHeaderListView(context, attrs);
    }
}
