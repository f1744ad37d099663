package com.sankuai.movie.movie.basic;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.drarevel.android.common.view.recyclerview.holder.ChainViewHolder;
import com.drarevel.android.common.view.recyclerview.holder.RecyclerAdapter;
import com.drarevel.rest.model.moviedetail.ShowInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public final class ReleaseTimeAdapter extends RecyclerAdapter<ShowInfo> {

    public static ChangeQuickRedirect changeQuickRedirect;
    public ReleaseTimeAdapter(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 2689808)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 2689808);
            return;
        }
    }

    @Override
    public final View createItemView(ViewGroup parent, int viewType) {
        if (PatchProxy.isSupport(new Object[]{parent, viewType}, this, changeQuickRedirect, 6891284)) {
            return (View) PatchProxy.accessDispatch(new Object[]{parent, viewType}, this, changeQuickRedirect, 6891284);
        }
        return mInflater.inflate(R.layout.releasetime_item, parent, false);
    }

    @Override
    public final void bindItemView(ChainViewHolder viewHolder, int position) {
        if (PatchProxy.isSupport(new Object[]{viewHolder, position}, this, changeQuickRedirect, 8330721)) {
            PatchProxy.accessDispatch(new Object[]{viewHolder, position}, this, changeQuickRedirect, 8330721);
            return;
        }
        ShowInfo showInfo = getItem(position);
        if (position != 0) {
            viewHolder.setVisibility(R.id.tv_release_title, View.INVISIBLE);
        } else {
            viewHolder.setVisibility(R.id.tv_release_title, View.VISIBLE);
        }
        viewHolder.setContentText(R.id.tv_release_location, showInfo.loc);
        viewHolder.setContentText(R.id.tv_release_time, showInfo.pubDesc);
        if (!TextUtils.equals(showInfo.pubType, "")) {
            viewHolder.setVisibility(R.id.iv_icon_revival, View.INVISIBLE);
        } else {
            viewHolder.setVisibility(R.id.iv_icon_revival, View.VISIBLE);
        }
    }
}
