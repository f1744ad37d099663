/*
 * A CardView that passes its width measure spec for both dimensions, so the height is measured
 * under the same mode and size as the width. Each constructor and onMeasure first ask PatchProxy
 * whether a replacement is registered through the static changeQuickRedirect. onMeasure returns
 * early when a replacement runs, while the constructors have already called super by then.
 */
package com.sankuai.movie.mine.producecenter;

import android.content.Context;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 宽等于高的 CardView
 */
public class SquareCardView extends CardView {
    /**
     * Consulted by every PatchProxy check in this class; nothing in this class assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Apart from super, the constructor bodies only consult PatchProxy and add no state of their
     * own.
     */
    public SquareCardView(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, patchRedirect, false, "6f1d9a2a0e864f38abd1ad917d367288", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, patchRedirect, false, "6f1d9a2a0e864f38abd1ad917d367288");
        }
    }

    public SquareCardView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, patchRedirect, false, "5b781ab88be52b65e37cf017bd5ced9c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, patchRedirect, false, "5b781ab88be52b65e37cf017bd5ced9c");
        }
    }

    public SquareCardView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Object[] objArr = {context, attributeSet, Integer.valueOf(defStyleAttr)};
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, patchRedirect, false, "191141ea810770d223c4aaf8148280fd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, patchRedirect, false, "191141ea810770d223c4aaf8148280fd");
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: a width spec of EXACTLY 200dp with a WRAP_CONTENT height measures as 200dp by
        // 200dp, because the height spec is never used. Under an AT_MOST width spec, both
        // dimensions get the same upper bound but can still settle at different sizes.
        Object[] objArr = {Integer.valueOf(widthMeasureSpec), Integer.valueOf(heightMeasureSpec)};
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        // When a redirect handles onMeasure, the return skips the square measurement below.
        if (PatchProxy.isSupport(objArr, this, patchRedirect, false, "2cd2875c4a50434f676607c88d5e4229", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, patchRedirect, false, "2cd2875c4a50434f676607c88d5e4229");
            return;
        }
        // 高度也按宽度的测量规格测量
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
