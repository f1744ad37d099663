/*
 * Image view whose height is forced to equal its measured width, giving a square view of whatever
 * width the parent allows. Both constructors run the RemoteImageView constructor and then offer
 * the call to PatchProxy. onMeasure does the same and skips its own sizing when a patch handles
 * it.
 */
package com.sankuai.common.views;

import android.content.Context;
import android.util.AttributeSet;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SquareImageView extends RemoteImageView {
    public static ChangeQuickRedirect changeQuickRedirect;

    public SquareImageView(Context context) {
        super(context);
        Object[] args = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        boolean patched = true;
        if (!PatchProxy.isSupport(args, this, redirect, false, "10da8ca33984bded0e098631508f54c0", 4611686018427387904L)) {
            patched = false;
        }
        if (patched) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "10da8ca33984bded0e098631508f54c0");
        }
    }

    public SquareImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Object[] args = {context, attributeSet};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        boolean patched = true;
        if (!PatchProxy.isSupport(args, this, redirect, false, "49a68f7a95f5412e0ab6f9da176388d5", 4611686018427387904L)) {
            patched = false;
        }
        if (patched) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "49a68f7a95f5412e0ab6f9da176388d5");
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Object[] args = {Integer.valueOf(widthMeasureSpec), Integer.valueOf(heightMeasureSpec)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "a9fbfcda3bbe9f0b3a7106782c6cad0e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "a9fbfcda3bbe9f0b3a7106782c6cad0e");
            return;
        }
        // super runs first so that getMeasuredWidth holds the width settled by the parent measure
        // pass.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The height spec is ignored: a measured width of 360 yields 360 x 360 even if the parent
        // offered only 200 in height.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }
}
