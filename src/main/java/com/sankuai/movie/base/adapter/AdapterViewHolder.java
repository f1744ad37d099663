/*
 * Caches a holder on an adapter item view so that a recycled view keeps its holder. obtain reads
 * the holder back from the view's tag and updates its position, or else inflates a new view whose
 * constructor stores the new holder in that tag. The constructor is private, so obtain is the only
 * way to create one.
 */
package com.sankuai.movie.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drarevel.android.common.view.recyclerview.CachedViewHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public final class AdapterViewHolder extends CachedViewHolder {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Position of the item the view currently shows; it is overwritten on each reuse.
     */
    public int position;

    private AdapterViewHolder(Context context, ViewGroup parent, View view, int position) {
        super(view);
        if (PatchProxy.isSupport(new Object[]{context, parent, view, Integer.valueOf(position)}, this, changeQuickRedirect, 6641587)) {
            PatchProxy.accessDispatch(new Object[]{context, parent, view, Integer.valueOf(position)}, this, changeQuickRedirect, 6641587);
            return;
        }
        this.position = position;
        view.setTag(R.id.adapter_hoder_flag, this);
    }

    public static AdapterViewHolder obtain(Context context, View view, ViewGroup parent, int resource, int position) {
        if (PatchProxy.isSupport(new Object[]{context, view, parent, Integer.valueOf(resource), Integer.valueOf(position)}, null, changeQuickRedirect, 8927788)) {
            return (AdapterViewHolder) PatchProxy.accessDispatch(new Object[]{context, view, parent, Integer.valueOf(resource), Integer.valueOf(position)}, null, changeQuickRedirect, 8927788);
        }
        // A null view, or one without the tag, gets a fresh inflation, and the passed view is then
        // not used.
        if (view != null && view.getTag(R.id.adapter_hoder_flag) != null) {
            AdapterViewHolder holder = (AdapterViewHolder) view.getTag(R.id.adapter_hoder_flag);
            holder.position = position;
            return holder;
        } else {
            view = LayoutInflater.from(context).inflate(resource, parent, false);
            return new AdapterViewHolder(context, parent, view, position);
        }
    }
}
