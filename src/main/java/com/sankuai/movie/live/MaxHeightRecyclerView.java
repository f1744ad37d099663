/*
 * A RecyclerView whose height can be capped. onMeasure swaps the parent's height spec for an
 * AT_MOST spec of maxHeight, so the list grows with its content up to the cap and scrolls past it.
 * maxHeight starts at 0, which means no cap. setMaxHeight is the only way to change it, and the
 * new value applies from the next measure pass. Each constructor and onMeasure first asks
 * PatchProxy whether a patch replaces its body, and runs the dispatched patch instead when one
 * does.
 */
package com.sankuai.movie.live;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MaxHeightRecyclerView extends RecyclerView {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Height cap in pixels. Zero or any negative value leaves the parent's height spec untouched.
     */
    private int maxHeight;

    public MaxHeightRecyclerView(Context context) {
        super(context);
        // Only one branch runs. A patch that replaces the constructor must set maxHeight itself,
        // or the field keeps Java's default of 0.
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "93e5d91b9989bd27f607731facce7711", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "93e5d91b9989bd27f607731facce7711", new Class[]{Context.class}, Void.TYPE);
        } else {
            this.maxHeight = 0;
        }
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, patchRedirect, false, "5c8f57cdc4c9e802bff9a4811a2a4f61", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, patchRedirect, false, "5c8f57cdc4c9e802bff9a4811a2a4f61", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        } else {
            this.maxHeight = 0;
        }
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet, new Integer(i)}, this, patchRedirect, false, "bc9710336cf13ca68f423c32b205b057", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet, new Integer(i)}, this, patchRedirect, false, "bc9710336cf13ca68f423c32b205b057", new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE);
        } else {
            this.maxHeight = 0;
        }
    }

    /**
     * Does not request layout, so a cap set after the view is laid out applies only on the next
     * measure.
     */
    public void setMaxHeight(int i) {
        this.maxHeight = i;
    }

    @Override
    public void onMeasure(int i, int i2) {
        // With maxHeight 300 and content 500 px tall, the measured height is 300 and the list
        // scrolls. With content 200 px tall, the height is 200. The cap also replaces the parent's
        // own mode, so it can exceed an EXACTLY 100 spec.
        if (PatchProxy.isSupport(new Object[]{new Integer(i), new Integer(i2)}, this, patchRedirect, false, "858fecbea11d465fa9a189b32c769c2d", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i), new Integer(i2)}, this, patchRedirect, false, "858fecbea11d465fa9a189b32c769c2d", new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        // When a max height is set, measure the height as AT_MOST that value
        super.onMeasure(i, this.maxHeight > 0 ? MeasureSpec.makeMeasureSpec(this.maxHeight, Integer.MIN_VALUE) : i2);
    }
}
