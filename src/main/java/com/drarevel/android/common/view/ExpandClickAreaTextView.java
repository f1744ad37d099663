/*
 * A TextView that, once attached, extends its touch area 5 dp above and below its bounds by
 * installing a TouchDelegate on its parent. The rectangle is computed in a Runnable posted to the
 * parent, so the view's hit rect is read later from the parent's message queue and not during
 * attach.
 */
package com.drarevel.android.common.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.TouchDelegate;
import android.view.View;
import android.widget.TextView;

import com.drarevel.utils.DimensionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ExpandClickAreaTextView extends TextView {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ExpandClickAreaTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11541398)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11541398);
        }
    }

    /**
     * set default attribute.
     */
    public ExpandClickAreaTextView(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2734114)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2734114);
        }
    }

    @Override
    public void onAttachedToWindow() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6869226)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6869226);
            return;
        }
        super.onAttachedToWindow();
        // dpToPx turns the 5 dp into pixels for the display; the horizontal amounts are 0.
        expandTouchArea(this, 0, DimensionUtils.dpToPx(5.0f), 0, DimensionUtils.dpToPx(5.0f));
    }

    /**
     * Enlarges the view's touch area vertically through a TouchDelegate on its parent.
     */
    private static void expandTouchArea(final View view, final int left, final int top, final int right, final int bottom) {
        Object[] objArr = {view, Integer.valueOf(0), Integer.valueOf(top), Integer.valueOf(0), Integer.valueOf(bottom)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 15570889)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 15570889);
        } else if (view.getParent() != null) {
            final View parent = (View) view.getParent();
            parent.post(new Runnable() {
                @Override
                public final void run() {
                    Rect rect = new Rect();
                    // getHitRect gives bounds in the parent's coordinates, which a TouchDelegate
                    // on the parent needs. Example: (10,40,110,70) with 10 px per 5 dp becomes
                    // (10,30,110,80).
                    view.getHitRect(rect);
                    rect.left -= 0;
                    rect.top -= top;
                    rect.right += 0;
                    rect.bottom += bottom;
                    // A view holds a single TouchDelegate, so this replaces any delegate already
                    // on the parent, and a later call on the same parent replaces this one.
                    parent.setTouchDelegate(new TouchDelegate(rect, view));
                }
            });
        }
    }
}
