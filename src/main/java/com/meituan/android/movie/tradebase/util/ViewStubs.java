/*
 * Swaps a placeholder view for a replacement at the same position in its parent. The id, the
 * padding and, by default, the layout params carry over from the placeholder. replaceViewStub is
 * the variant that always uses the placeholder's layout params.
 */
package com.meituan.android.movie.tradebase.util;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ViewStubs {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static View replaceViewStub(View view, View view2) {
        Object[] objArr = {view, view2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 5361798)) {
            return (View) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 5361798);
        }
        return replaceViewStubWithLayout(view, view2, false);
    }

    public static View replaceViewStubWithLayout(View view, View view2, boolean z) {
        Object[] objArr = {view, view2, z ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 14179994)) {
            return (View) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 14179994);
        } else if (view == null) {
            return null;
        } else {
            // A null replacement hides the placeholder, leaves it in the hierarchy and returns
            // null.
            if (view2 == null) {
                view.setVisibility(View.GONE);
                return null;
            }
            view.setVisibility(View.VISIBLE);
            ViewParent parent = view.getParent();
            if (parent instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) parent;
                int indexOfChild = viewGroup.indexOfChild(view);
                // The index is read before removal so the replacement takes the same slot;
                // removeViewInLayout skips its own layout request, and the addView below triggers
                // one.
                viewGroup.removeViewInLayout(view);
                // The id is copied after the placeholder is removed, so lookups by that id find
                // the replacement and no two children of the parent share it.
                view2.setId(view.getId());
                view2.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());
                // When z is true and the replacement has its own params, those are used; otherwise
                // the placeholder's are used. If both are null, addView generates default params.
                ViewGroup.LayoutParams layoutParams = (!z || view2.getLayoutParams() == null) ? view.getLayoutParams() : view2.getLayoutParams();
                if (layoutParams != null) {
                    viewGroup.addView(view2, indexOfChild, layoutParams);
                } else {
                    viewGroup.addView(view2, indexOfChild);
                }
                return view2;
            }
            // Reached when the placeholder has no parent or a parent that is not a ViewGroup; by
            // this point the placeholder has already been made visible.
            throw new IllegalStateException("ViewStub must have a non-null ViewGroup viewParent");
        }
    }
}
