/*
 * Fills a RecyclerView list, via a header/footer-capable adapter, with ShowInfo release entries,
 * one row per item. createDataItemView inflates the row layout, and bindDataItem fills in the
 * location and the release description, shows a title on the first row only, and shows a revival
 * icon. The constructor and both methods first ask PatchProxy whether a redirect is registered on
 * changeQuickRedirect, and if so they dispatch to it instead of running their own body.
 */
package com.sankuai.movie.movie.basic;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.drarevel.android.common.view.recyclerview.adapter.HeaderFooterAdapter;
import com.drarevel.android.common.view.recyclerview.adapter.RecyclerViewHolder;
import com.drarevel.rest.model.moviedetail.ShowInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public class MovieReleaseDateAdapter extends HeaderFooterAdapter<ShowInfo> {
    /**
     * Shared by the constructor and both methods as the lookup PatchProxy uses to decide whether
     * to redirect a call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public MovieReleaseDateAdapter(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "761100e7311a09b05f1a102d54677b93", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "761100e7311a09b05f1a102d54677b93");
        }
    }

    @Override
    public View createDataItemView(ViewGroup viewGroup, int i) {
        if (PatchProxy.isSupport(new Object[]{viewGroup, Integer.valueOf(i)}, this, changeQuickRedirect, false, "6fdab833fed4bb8f06fdac74e585a846", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{viewGroup, Integer.valueOf(i)}, this, changeQuickRedirect, false, "6fdab833fed4bb8f06fdac74e585a846");
        }
        // attachToRoot is false so the RecyclerView, not the inflater, attaches the row, while
        // passing the parent still lets the layout params resolve.
        return this.mInflater.inflate(R.layout.releasetime_item, viewGroup, false);
    }

    @Override
    public void bindDataItem(RecyclerViewHolder recyclerViewHolder, int i) {
        if (PatchProxy.isSupport(new Object[]{recyclerViewHolder, i}, this, changeQuickRedirect, false, "42e5b2c0685bbc363df8538e67b0f0d6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{recyclerViewHolder, i}, this, changeQuickRedirect, false, "42e5b2c0685bbc363df8538e67b0f0d6");
            return;
        }
        ShowInfo item = getItem(i);
        // Only row 0 shows the title. INVISIBLE rather than GONE keeps later rows aligned with the
        // first, and both branches set visibility because recycled holders keep their previous
        // state.
        if (i != 0) {
            recyclerViewHolder.setVisibility(R.id.tv_release_title, View.INVISIBLE);
        } else {
            recyclerViewHolder.setVisibility(R.id.tv_release_title, View.VISIBLE);
        }
        recyclerViewHolder.setText(R.id.tv_release_location, item.loc);
        recyclerViewHolder.setText(R.id.tv_release_time, item.pubDesc);
        // TextUtils.equals returns false when pubType is null, so a missing type hides the icon.
        if (!TextUtils.equals(item.pubType, "重映")) {
            recyclerViewHolder.setVisibility(R.id.iv_icon_revival, View.INVISIBLE);
        } else {
            recyclerViewHolder.setVisibility(R.id.iv_icon_revival, View.VISIBLE);
        }
    }
}
