/*
 * Holder that caches findViewById results per resource id in a SparseArray, so each id is searched
 * in the view tree once and answered from memory afterwards.
 */
package com.drarevel.android.common.view.recyclerview;

import android.util.SparseArray;
import android.view.View;

import com.drarevel.android.common.view.ViewHelperImpl;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CachedViewHolder extends ViewHelperImpl
{
    public static ChangeQuickRedirect changeQuickRedirect;
    public SparseArray<View> viewCache;

    public CachedViewHolder(View itemView)
    {
        super(itemView);
        Object[] objArr = {itemView};
        ChangeQuickRedirect changeQuickRedirect = CachedViewHolder.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 6263807)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 6263807);
            return;
        }
        this.viewCache = new SparseArray<>();
    }

    @Override
    public final <T extends View> T findViewById(int resId)
    {
        Object[] objArr = {resId};
        ChangeQuickRedirect changeQuickRedirect = CachedViewHolder.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 6958912)) {
            return (T) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 6958912);
        }
        // Entries are never removed, so the view first found for an id is returned for this
        // holder's lifetime. A missing id stores null, which get cannot tell apart from an absent
        // key, so that search repeats on every call.
        View view = viewCache.get(resId);
        if (view == null) {
            view = this.view.findViewById(resId);
            viewCache.put(resId, view);
        }
        return (T) view;
    }
}
