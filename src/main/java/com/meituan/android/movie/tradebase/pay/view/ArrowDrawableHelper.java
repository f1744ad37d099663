/*
 * Shows or clears a small gray right-arrow icon on a TextView. A null TextView is ignored. Passing
 * false removes every compound drawable, and passing true makes the arrow the only one, on the
 * right side.
 */
package com.meituan.android.movie.tradebase.pay.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.drarevel.utils.DimensionUtils;
import com.meituan.android.movie.tradebase.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ArrowDrawableHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void setArrowDrawable(Context context, TextView textView, boolean z) {
        Object[] objArr = {context, textView, Byte.valueOf(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 15570471)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 15570471);
        } else if (textView == null) {
        } else {
            if (!z) {
                textView.setCompoundDrawables(null, null, null, null);
                return;
            }
            Drawable drawable = context.getResources().getDrawable(R.drawable.movie_ic_arrow_right_gray);
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to a 12
            // dp square first; without them the icon would draw at zero size.
            drawable.setBounds(0, 0, DimensionUtils.dpToPx(12.0f), DimensionUtils.dpToPx(12.0f));
            textView.setCompoundDrawables(null, null, drawable, null);
        }
    }
}
