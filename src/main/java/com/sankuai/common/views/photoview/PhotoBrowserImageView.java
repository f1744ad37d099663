/*
 * An AppCompatImageView whose setAlpha override has an empty body, so calling setAlpha on it
 * leaves its opacity unchanged; apart from that, both constructors just build the superclass view.
 */
package com.sankuai.common.views.photoview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PhotoBrowserImageView extends AppCompatImageView {
    /**
     * Static patch hook shared by all instances and passed to every PatchProxy check in this
     * class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public PhotoBrowserImageView(Context context) {
        super(context);
        // super runs before the check, so the view is built even when the call is dispatched to a
        // patch.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "26b9c01dc410a365ab12c37e8e96096a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "26b9c01dc410a365ab12c37e8e96096a");
        }
    }

    public PhotoBrowserImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "91271b259cdebc971a645773156a9cf3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "91271b259cdebc971a645773156a9cf3");
        }
    }

    // Alpha changes are deliberately ignored
    @Override
    public void setAlpha(float alpha) {

    }
}
