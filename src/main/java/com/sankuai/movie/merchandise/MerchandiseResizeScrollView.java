/*
 * Scroll container that re-checks the quantity of every registered picker when its own height
 * grows by a large step. Pickers are added with addCountView and dropped together with
 * clearCountViews. When the height rises by more than 100 pixels from a non-zero old height,
 * onSizeChanged calls clampNumber on each picker in the order added.
 */
package com.sankuai.movie.merchandise;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class MerchandiseResizeScrollView extends ScrollView {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Kept in the order added; duplicates are kept, so a picker added twice is clamped twice per
     * growth.
     */
    public List<GoodsNumCountView> goodsViews;
    public boolean pending;
    public Rect visibleRect;

    /**
     * All three constructors set up the same fields and differ only in what they pass to
     * ScrollView.
     */
    public MerchandiseResizeScrollView(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "df344db848b43853837a9d572cad82d4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "df344db848b43853837a9d572cad82d4");
            return;
        }
        this.goodsViews = new ArrayList();
        this.pending = false;
        this.visibleRect = new Rect();
    }

    public MerchandiseResizeScrollView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "fc84cc39f48535dd46fa92e41f2a0991", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "fc84cc39f48535dd46fa92e41f2a0991");
            return;
        }
        this.goodsViews = new ArrayList();
        this.pending = false;
        this.visibleRect = new Rect();
    }

    public MerchandiseResizeScrollView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Object[] objArr = {context, attributeSet, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "081634358731e967bfd19a647332eaed", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "081634358731e967bfd19a647332eaed");
            return;
        }
        this.goodsViews = new ArrayList();
        this.pending = false;
        this.visibleRect = new Rect();
    }

    @Override
    public void onSizeChanged(int i, int i2, int i3, int i4) {
        Object[] objArr = {Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(i3), Integer.valueOf(i4)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1fb2f0378d32f6813dc23bd8d0eef278", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1fb2f0378d32f6813dc23bd8d0eef278");
            return;
        }
        // The superclass runs first, so ScrollView's own size handling is done before the pickers
        // change their text.
        super.onSizeChanged(i, i2, i3, i4);
        // i2 and i4 are the new and old heights in pixels. Going from 900 to 1500 rises by 600 and
        // clamps every picker, 1500 to 900 does nothing, and the first layout, where the old
        // height is 0, is skipped.
        if (i2 - i4 > 100 && i4 != 0) {
            for (GoodsNumCountView goodsNumCountView : this.goodsViews) {
                goodsNumCountView.clampNumber();
            }
        }
    }

    /**
     * Registers a quantity picker to be re-clamped when the view grows.
     */
    public void addCountView(GoodsNumCountView goodsNumCountView) {
        this.goodsViews.add(goodsNumCountView);
    }

    /**
     * Afterwards growth clamps nothing until pickers are added again; the picker views themselves
     * are not changed.
     */
    public void clearCountViews() {
        this.goodsViews.clear();
    }
}
