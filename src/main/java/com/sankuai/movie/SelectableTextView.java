/*
 * A text view that grows by 10% and switches to a medium sans-serif typeface while selected, and
 * uses a light sans-serif typeface at normal scale otherwise. Both typefaces are built once during
 * construction. updateSelectedStyle reapplies the matching scale and typeface whenever setSelected
 * runs.
 */
package com.sankuai.movie;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SelectableTextView extends AppCompatTextView {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Typeface mediumTypeface;
    public Typeface regularTypeface;

    public SelectableTextView(Context context) {
        // Delegation runs the three-argument constructor first, so the typefaces are already set
        // up before this PatchProxy check, and its redirect cannot skip that setup.
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5464711)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5464711);
        }
    }

    public SelectableTextView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2590390)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2590390);
        }
    }

    public SelectableTextView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Object[] objArr = {context, attributeSet, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3250391)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3250391);
        } else {
            // Only the unredirected path creates the typefaces and applies the initial style.
            initTypefaces();
        }
    }

    private void initTypefaces() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9840592)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9840592);
            return;
        }
        this.regularTypeface = Typeface.create("sans-serif-light", Typeface.NORMAL);
        this.mediumTypeface = Typeface.create("sans-serif-medium", Typeface.NORMAL);
        // Applies the style for the current selection state immediately instead of waiting for the
        // first setSelected call.
        updateSelectedStyle();
    }

    @Override
    public void setSelected(boolean z) {
        // The boolean is boxed as a Byte of 1 or 0 for the redirect check.
        Object[] objArr = {Byte.valueOf(z ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2313795)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2313795);
            return;
        }
        super.setSelected(z);
        // The style is updated after super.setSelected so that isSelected already reports the new
        // state.
        updateSelectedStyle();
    }

    private void updateSelectedStyle() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14369767)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14369767);
        } else if (isSelected()) {
            // Scaling is applied around the view's pivot and does not change its measured size, so
            // the 1.1 factor enlarges the text without moving neighbouring views.
            setScaleX(1.1f);
            setScaleY(1.1f);
            setTypeface(this.mediumTypeface);
        } else {
            setScaleX(1.0f);
            setScaleY(1.0f);
            setTypeface(this.regularTypeface);
        }
    }
}
