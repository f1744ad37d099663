package com.sankuai.common.views;

import android.content.Context;
import android.util.AttributeSet;

import com.drarevel.android.common.view.BezelImageView;
import com.drarevel.android.common.view.CircleBorderImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CircleBorderImageViewFix extends CircleBorderImageView {
    public static ChangeQuickRedirect changeQuickRedirect;

    public CircleBorderImageViewFix(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "");
        }
    }

    public CircleBorderImageViewFix(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "");
        }
    }

    public CircleBorderImageViewFix(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, false, "");
        }
    }

    @Override
    public final BezelImageView newBorderedImage(int color) {
        if (PatchProxy.isSupport(new Object[]{color}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (BezelImageView) PatchProxy.accessDispatch(new Object[]{color}, this, changeQuickRedirect, false, "");
        }

        BezelImageView bir = super.newBorderedImage(color);
        borderPaint.setColor(color);
        invalidate();
        return bir;
    }
}
