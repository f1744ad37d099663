/*
 * A RelativeLayout that records in keyboardVisible whether its height has just shrunk. The flag
 * starts false in every constructor and is updated in onSizeChanged only after a listener has been
 * set through setOnSizeChangedListener. The listener type declares no methods, so it is never
 * called; it only switches tracking on, and callers read the public flag directly.
 */
package com.sankuai.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ResizeRelativeLayout extends RelativeLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * True after a resize where the new height is smaller than the old one, false after one where
     * it is equal or larger; keeps its last value while no listener is set.
     */
    public boolean keyboardVisible;
    public OnSizeChangedListener sizeChangedListener;

    public interface OnSizeChangedListener {
    }

    public ResizeRelativeLayout(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // If a patch handles this constructor, keyboardVisible still holds Java's default of
        // false.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9d5c3f0cb1bacc6b8f40bded38bdb1f6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9d5c3f0cb1bacc6b8f40bded38bdb1f6");
        } else {
            this.keyboardVisible = false;
        }
    }

    public ResizeRelativeLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "35d970d1ff5356d84a4b3646ec109dad", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "35d970d1ff5356d84a4b3646ec109dad");
        } else {
            this.keyboardVisible = false;
        }
    }

    public ResizeRelativeLayout(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Object[] objArr = {context, attributeSet, new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2c1d7ecf9a9e7bc41b02b8f9f85e04a3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2c1d7ecf9a9e7bc41b02b8f9f85e04a3");
        } else {
            this.keyboardVisible = false;
        }
    }

    public void setOnSizeChangedListener(OnSizeChangedListener onSizeChangedListener) {
        this.sizeChangedListener = onSizeChangedListener;
    }

    @Override // android.widget.RelativeLayout, android.view.ViewGroup, android.view.View
    public void onSizeChanged(int i, int i2, int i3, int i4) {
        Object[] objArr = {new Integer(i), new Integer(i2), new Integer(i3), new Integer(i4)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d8f19c06338598aea7b2333f029ca1b3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d8f19c06338598aea7b2333f029ca1b3");
            return;
        }
        super.onSizeChanged(i, i2, i3, i4);
        // Skipped when no listener is set or when the old width or height is 0, as on the first
        // layout pass, so only a change from a measured size updates the flag. Example: the old
        // height is 1800 and the new height is 1100, which sets the flag to true; going back from
        // 1100 to 1800 sets it to false.
        if (this.sizeChangedListener != null && i3 != 0 && i4 != 0) {
            this.keyboardVisible = i2 < i4;
        }
    }
}
