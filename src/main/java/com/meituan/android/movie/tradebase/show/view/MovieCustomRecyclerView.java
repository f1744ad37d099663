/*
 * Scales the fling velocity of a RecyclerView by speedRatio, which every constructor sets to 1.0
 * and setSpeedRatio can change at any time. fling multiplies both velocities and truncates the
 * results toward zero before passing them to RecyclerView, unless PatchProxy takes the call.
 */
package com.meituan.android.movie.tradebase.show.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieCustomRecyclerView extends RecyclerView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Multiplier applied to both fling velocities; 1.0 leaves flings unchanged, values below 1
     * slow them down and values above 1 speed them up.
     */
    public float speedRatio;

    public MovieCustomRecyclerView(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4260769)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4260769);
        } else {
            this.speedRatio = 1.0f;
        }
    }

    public MovieCustomRecyclerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15594018)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15594018);
        } else {
            this.speedRatio = 1.0f;
        }
    }

    public MovieCustomRecyclerView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Object[] objArr = {context, attributeSet, new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16429466)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16429466);
        } else {
            this.speedRatio = 1.0f;
        }
    }

    public void setSpeedRatio(float f) {
        this.speedRatio = f;
    }

    /**
     * With speedRatio 0.5, velocities of 3001 and -1201 become 1500 and -600 after the int cast.
     * The return value is whatever RecyclerView.fling reports for the scaled pair.
     */
    @Override // androidx.recyclerview.widget.RecyclerView
    public boolean fling(int i, int i2) {
        Object[] objArr = {new Integer(i), new Integer(i2)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15356354) ? ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15356354)).booleanValue() : super.fling((int) (i * this.speedRatio), (int) (i2 * this.speedRatio));
    }
}
