/*
 * RoundImageView subclass whose setAlpha does nothing, so alpha set through that method is
 * dropped. The one-argument constructor delegates to the two-argument one with null attributes, so
 * building from code runs both patch checks: first the one in the AttributeSet constructor, then
 * its own.
 */
package com.sankuai.common.views.photoview;

import android.content.Context;
import android.util.AttributeSet;

import com.drarevel.android.common.view.RoundImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PhotoBrowserImageViewRadius extends RoundImageView {

    public static ChangeQuickRedirect changeQuickRedirect;

    public PhotoBrowserImageViewRadius(Context context) {
        // Passing null means no XML attributes reach the superclass.
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1051636)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1051636);
        }
    }

    public PhotoBrowserImageViewRadius(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8575884)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8575884);
        }
    }

    @Override
    public void setAlpha(float f) {
    }
}
