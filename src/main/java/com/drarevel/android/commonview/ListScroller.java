/*
 * Scrolls a ListView by a pixel amount for CooperateScrollView through
 * ListViewCompat.scrollListBy.
 */
package com.drarevel.android.commonview;

import android.view.View;
import android.widget.ListView;

import androidx.core.widget.ListViewCompat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ListScroller implements ScrollDelegate {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void scroll(View view, int i) {
        // The view must be a ListView, or this cast throws ClassCastException. Positive amounts
        // move toward the end of the list.
        scrollListBy((ListView) view, i);
    }

    private void scrollListBy(ListView listView, int i) {
        Object[] objArr = new Object[]{listView, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = ListScroller.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 12286848)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 12286848);
        } else {
            ListViewCompat.scrollListBy(listView, i);
        }
    }
}
