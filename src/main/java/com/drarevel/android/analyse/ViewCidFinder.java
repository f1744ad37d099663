/*
 * Finds the page cid for a view by walking up the view hierarchy. The nearest view, starting with
 * the given one, whose movie_analyse_cid_tag tag is a String supplies the result. Null is returned
 * once the parent is no longer a View.
 */
package com.drarevel.android.analyse;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ViewCidFinder {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The view must not be null, because getTag is called on it directly.
     */
    public static String findPageCid(View view) {


        if (PatchProxy.isSupport(new Object[]{view}, null, changeQuickRedirect, 12275892)) {
            return (String) PatchProxy.accessDispatch(new Object[]{view}, null, changeQuickRedirect, 12275892);
        }


        Object tag = view.getTag(R.id.movie_analyse_cid_tag);
        // A tag that is not a String counts as no tag, and the search continues upward.
        if (tag != null && tag instanceof String) {
            return (String) tag;
        }
        if (view.getParent() instanceof View) {
            return findPageCid((View) view.getParent());
        }
        return null;

    }
}
