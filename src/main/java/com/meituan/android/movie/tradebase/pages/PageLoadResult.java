/*
 * Holds the outcome of one page load as a page list and an error, and either may be null. The
 * constructor stores both, unless a loaded Robust patch runs in place of its body.
 */
package com.meituan.android.movie.tradebase.pages;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PageLoadResult<D> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public PageList<D> data;
    public Throwable error;

    public PageLoadResult(PageList<D> data, Throwable error) {
        Object[] args = {data, error};
        ChangeQuickRedirect changeQuickRedirect = PageLoadResult.changeQuickRedirect;
        // Robust hot-patch hook: a loaded patch replaces this constructor body
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 14337042)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 14337042);
            // Returning here skips both assignments, so data and error hold only what the patch
            // itself sets.
            return;
        }
        this.data = data;
        this.error = error;
    }
}
