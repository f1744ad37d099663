package com.sankuai.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ResizeLinearLayout extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ResizeScrollView.ResizeCallback resizeCallback;

    public ResizeLinearLayout(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1030994)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1030994);
        }
    }

    public ResizeLinearLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5223555)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5223555);
        }
    }

    public void setResizeCallback(ResizeScrollView.ResizeCallback callback) {
        this.resizeCallback = callback;
    }

    @Override // android.view.View
    public void onSizeChanged(int i, int i2, int i3, int i4) {
        Object[] objArr = {new Integer(i), new Integer(i2), new Integer(i3), new Integer(i4)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11846779)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11846779);
            return;
        }
        super.onSizeChanged(i, i2, i3, i4);
    }
}
