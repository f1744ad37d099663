package com.sankuai.movie.movie.award.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.drarevel.android.common.view.recyclerview.adapter.HeaderFooterAdapter;
import com.drarevel.android.common.view.recyclerview.adapter.RecyclerViewHolder;
import com.meituan.movie.model.datarequest.award.bean.FestivalNames;
import com.meituan.movie.model.datarequest.award.bean.FestivalRegion;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.movie.award.MovieAwardListActivity;
import com.sankuai.movie.movie.award.view.MovieAwardItemView;

import java.util.List;

public class MovieAwardTypeAdapter extends HeaderFooterAdapter<FestivalRegion> {
    public static final String HOT_TAG = "";
    public static ChangeQuickRedirect changeQuickRedirect;

    public MovieAwardTypeAdapter(Context context) {
        super(context);
        Object[] args = {context};
        ChangeQuickRedirect redirect = MovieAwardTypeAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "");
        }
    }

    @Override
    public View createDataItemView(ViewGroup parent, int viewType) {
        Object[] args = {parent, viewType};
        ChangeQuickRedirect redirect = MovieAwardTypeAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(args, this, redirect, false, "");
        }
        return new MovieAwardItemView(this.mContext);
    }

    @Override
    public void bindDataItem(RecyclerViewHolder viewHolder, int position) {
        Object[] args = {viewHolder, position};
        ChangeQuickRedirect redirect = MovieAwardTypeAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "");
            return;
        }
        MovieAwardItemView festivalRegionView = (MovieAwardItemView) viewHolder.getItemView();
        festivalRegionView.setData(getData().get(position));
        List<FestivalNames> festivals = getData().get(position).getFestivals();
        festivalRegionView.setItemClickListener((clickedView, itemPosition, id) -> {
            Object[] clickArgs = {festivals, clickedView, itemPosition, new Long(id)};
            ChangeQuickRedirect clickRedirect = MovieAwardTypeAdapter.changeQuickRedirect;
            if (PatchProxy.isSupport(clickArgs, this, clickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(clickArgs, this, clickRedirect, false, "");
                return;
            }
            Intent intent = new Intent(this.mContext, MovieAwardListActivity.class);
            intent.putExtra("festivalId", festivals.get(itemPosition).getFestivalId());
            intent.putExtra("sessionId", 0);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            this.mContext.startActivity(intent);
        });
        festivalRegionView.renderFestivals();
    }
}
