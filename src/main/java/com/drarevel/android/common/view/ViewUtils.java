/*
 * Reports whether any part of a view shows on screen: getGlobalVisibleRect returns true only when
 * the view's clipped rectangle is non-empty. A null view counts as not visible.
 */
package com.drarevel.android.common.view;

import android.graphics.Rect;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ViewUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean isGlobalVisible(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 10734989)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 10734989)).booleanValue();
        } else if (view == null) {
            return false;
        } else {
            // The rectangle is filled in and then discarded; only the boolean result is used.
            return view.getGlobalVisibleRect(new Rect());
        }
    }
}
