/*
 * Places one child so its center sits on an anchor point given in this layout's own coordinates.
 * setAnchor stores the point and requests a layout; onLayout then sets child 0's bounds around it
 * using the size FrameLayout measured. The anchor starts at (0,0), so until setAnchor is called
 * the child is centered on the top-left corner and partly outside the layout.
 */
package com.sankuai.movie.main;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BubbleLayout extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Anchor coordinates in pixels, relative to this layout's left and top edges, as used by
     * child.layout in onLayout.
     */
    public int anchorX;
    public int anchorY;

    public BubbleLayout(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "841511e8c95c77011b3a7ab8a8db7fc3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "841511e8c95c77011b3a7ab8a8db7fc3");
        }
    }

    public final void setAnchor(int i, int i2) {
        Object[] objArr = {Integer.valueOf(i), Integer.valueOf(i2)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "493acffb58193569d52d3cc44e8b8355", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "493acffb58193569d52d3cc44e8b8355");
            return;
        }
        this.anchorX = i;
        this.anchorY = i2;
        // Requests a pass so onLayout repositions the child; without it the new anchor would only
        // apply on some later layout pass.
        requestLayout();
    }

    // Centers the first child on the anchor point.
    @Override // android.widget.FrameLayout, android.view.ViewGroup
    public void onLayout(boolean z, int i, int i2, int i3, int i4) {
        Object[] objArr = {Byte.valueOf(z ? (byte) 1 : 0), Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(i3), Integer.valueOf(i4)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "577947baa7f6358b91756f48a8ad830b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "577947baa7f6358b91756f48a8ad830b");
            return;
        }
        // Only child 0 is placed; a missing or GONE child is skipped. Example: anchor (200,100)
        // and a child measured 81x40 give half sizes 40.5 and 20, so bounds are (159,80,240,120),
        // and truncation keeps the width at 81.
        View childAt = getChildAt(0);
        if (childAt != null && childAt.getVisibility() != GONE) {
            int measuredWidth = childAt.getMeasuredWidth();
            int measuredHeight = childAt.getMeasuredHeight();
            int i5 = this.anchorX;
            float f = measuredWidth / 2.0f;
            int i6 = this.anchorY;
            float f2 = measuredHeight / 2.0f;
            childAt.layout((int) (i5 - f), (int) (i6 - f2), (int) (i5 + f), (int) (i6 + f2));
        }
    }
}
