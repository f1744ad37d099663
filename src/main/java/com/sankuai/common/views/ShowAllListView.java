package com.sankuai.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public class ShowAllListView extends ListView {
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean shouldExpand;

    public ShowAllListView(Context context) {
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8285034)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8285034);
        }
    }

    public ShowAllListView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 16842868);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6880152)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6880152);
        }
    }

    public ShowAllListView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Object[] objArr = {context, attributeSet, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1575164)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1575164);
            return;
        }
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.ShowAllListView);
        this.shouldExpand = obtainStyledAttributes.getBoolean(0, false);
        obtainStyledAttributes.recycle();
    }

    public void setShouldExpand(boolean z) {
        this.shouldExpand = z;
    }

    @Override // android.view.View
    public void onMeasure(int i, int i2) {
        Object[] objArr = {new Integer(i), new Integer(i2)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16558244)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16558244);
        } else if (this.shouldExpand) {
            super.onMeasure(i, View.MeasureSpec.makeMeasureSpec(16777215, Integer.MIN_VALUE));
        } else {
            super.onMeasure(i, i2);
        }
    }
}
