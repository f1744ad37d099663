package com.drarevel.android.commonview;

import android.view.View;
import android.widget.ScrollView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Scrolls a ScrollView vertically by a pixel amount for CooperateScrollView.
 */
public final class ScrollViewScroller implements ScrollDelegate {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void scroll(View view, int i) {
        // The view must be a ScrollView, or this cast throws ClassCastException.
        scrollScrollViewBy((ScrollView) view, i);
    }

    private void scrollScrollViewBy(ScrollView scrollView, int i) {
        Object[] objArr = new Object[]{scrollView, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = ScrollViewScroller.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11105161)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11105161);
        } else {
            // ScrollView keeps the result within its content range, so requests past either end
            // stop at the edge.
            scrollView.scrollBy(0, i);
        }
    }
}
