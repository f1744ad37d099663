/*
 * Wraps CursorLoader with its two standard constructors and changes only what happens when loading
 * stops: onStopLoading is emptied, so stopping the loader no longer triggers CursorLoader's usual
 * cancellation of the query in progress. Each constructor runs the PatchProxy check after the
 * superclass call.
 */
package com.sankuai.movie.community.images.pickimages;

import android.content.Context;
import android.net.Uri;

import androidx.loader.content.CursorLoader;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class HotfixCursorLoader extends CursorLoader {
    public static ChangeQuickRedirect changeQuickRedirect;

    public HotfixCursorLoader(Context context) {
        super(context);
        // Nothing follows the dispatch, so the patched path and the plain path both end with the
        // superclass already constructed.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "9c48708ecb902c3089614927553b18d7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "9c48708ecb902c3089614927553b18d7");
        }
    }

    /**
     * The URI, projection, selection, selection arguments and sort order go straight to
     * CursorLoader, which runs them as its query.
     */
    public HotfixCursorLoader(Context context, Uri uri, String[] pro, String sel, String[] selArgs, String sort) {
        super(context, uri, pro, sel, selArgs, sort);
        if (PatchProxy.isSupport(new Object[]{context, uri, pro, sel, selArgs, sort}, this, changeQuickRedirect, false, "96fd18bead856c28eab355edb0fa3cdd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, uri, pro, sel, selArgs, sort}, this, changeQuickRedirect, false, "96fd18bead856c28eab355edb0fa3cdd");
        }
    }

    // Does not cancel the running load when the loader is stopped.
    @Override
    public void onStopLoading() {

    }

}
