package com.sankuai.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ObserverScrollView extends ScrollView
{
    public static ChangeQuickRedirect changeQuickRedirect;
    public OnScrollListener scrollListener;

    public ObserverScrollView(Context context)
    {
        super(context);
        if (PatchProxy.isSupport(new Object[]
        { context }, this, changeQuickRedirect, false, "", 4611686018427387904L))
        {
            PatchProxy.accessDispatch(new Object[]
            { context }, this, changeQuickRedirect, false, "");
            return;
        }
        this.scrollListener = null;
    }

    public ObserverScrollView(Context context, AttributeSet attributeSet)
    {
        super(context, attributeSet);
        if (PatchProxy.isSupport(new Object[]
        { context, attributeSet }, this, changeQuickRedirect, false, "", 4611686018427387904L))
        {
            PatchProxy.accessDispatch(new Object[]
            { context, attributeSet }, this, changeQuickRedirect, false, "");
            return;
        }
        this.scrollListener = null;
    }

    public ObserverScrollView(Context context, AttributeSet attributeSet, int i)
    {
        super(context, attributeSet, i);
        if (PatchProxy.isSupport(new Object[]
        { context, attributeSet, new Integer(i) }, this, changeQuickRedirect, false, "", 4611686018427387904L))
        {
            PatchProxy.accessDispatch(new Object[]
            { context, attributeSet, new Integer(i) }, this, changeQuickRedirect, false, "");
            return;
        }
        this.scrollListener = null;
    }

    public void setOnScrollListener(OnScrollListener onScrollListener)
    {
        this.scrollListener = onScrollListener;
    }

    public interface OnScrollListener
    {
    }

    @Override
    public void onScrollChanged(int i, int i2, int i3, int i4)
    {
        if (PatchProxy.isSupport(new Object[]
        { new Integer(i), new Integer(i2), new Integer(i3), new Integer(i4) }, this, changeQuickRedirect, false, "",
                4611686018427387904L))
        {
            PatchProxy.accessDispatch(new Object[]
            { new Integer(i), new Integer(i2), new Integer(i3), new Integer(i4) }, this, changeQuickRedirect, false, "");
            return;
        }
        super.onScrollChanged(i, i2, i3, i4);
    }
}
