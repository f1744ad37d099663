/*
 * A LinearLayout with no behavior of its own: each constructor runs the superclass setup and then
 * offers the call to a registered PatchProxy patch.
 */
package com.drarevel.android.adx.popupads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DirectAssignCouponAdView extends LinearLayout {

    /**
     * Patch slot that PatchProxy.isSupport consults; with no patch here, the constructor bodies
     * run unchanged.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public DirectAssignCouponAdView(Context context) {
        // Delegates with null attributes, so both constructors reach the same superclass call
        // before any patch check.
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "b47252e995ecfd018ea0cb173be9bd73", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "b47252e995ecfd018ea0cb173be9bd73");
        }
    }

    public DirectAssignCouponAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "0d8a7911b734c79a9768102d2283123a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "0d8a7911b734c79a9768102d2283123a");
        }
    }
}
