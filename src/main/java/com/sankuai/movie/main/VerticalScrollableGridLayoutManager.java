/*
 * A GridLayoutManager whose vertical scrolling can be switched off at runtime: canScrollVertically
 * combines a boolean flag, set to true by either constructor, with the grid's own answer.
 */
package com.sankuai.movie.main;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class VerticalScrollableGridLayoutManager extends GridLayoutManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Read on every canScrollVertically call, so a change applies to the next scroll gesture.
     */
    public boolean verticalScrollEnabled;

    public VerticalScrollableGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
        verticalScrollEnabled = true;
    }

    /**
     * The signature RecyclerView uses when the manager is declared in layout XML.
     */
    public VerticalScrollableGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyleAttr), new Integer(defStyleRes)}, this, changeQuickRedirect, false, "e63cd8dc2a839207c9575efd2701edd3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyleAttr), new Integer(defStyleRes)}, this, changeQuickRedirect, false, "e63cd8dc2a839207c9575efd2701edd3");
            return;
        }
        verticalScrollEnabled = true;
    }

    // 开关关闭时不允许滚动，否则沿用父类的判断
    public final void setVerticalScrollEnabled(boolean enabled) {
        verticalScrollEnabled = enabled;
    }

    /**
     * Both conditions must hold. With the flag off the answer is false, and with it on a
     * HORIZONTAL grid still answers false because its parent does. Being a GridLayoutManager, it
     * also makes MainMovieListBlock.bindGroup skip the MoreEntry.
     */
    @Override
    public final boolean canScrollVertically() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ebe5148a20bdc3b63a8b18fda1e27577", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ebe5148a20bdc3b63a8b18fda1e27577")).booleanValue();
        }
        return verticalScrollEnabled && super.canScrollVertically();
    }
}
