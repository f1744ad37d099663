package com.sankuai.movie.movie.award.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.drarevel.android.common.view.recyclerview.holder.ChainViewHolder;
import com.drarevel.android.common.view.recyclerview.holder.RecyclerAdapter;
import com.meituan.movie.model.datarequest.award.bean.FestivalNames;
import com.meituan.movie.model.datarequest.award.bean.FestivalRegion;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.movie.award.MovieAwardListActivity;
import com.sankuai.movie.movie.award.view.AwardRegionView;

import java.util.List;

public final class FestivalRegionAdapter extends RecyclerAdapter<FestivalRegion> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public FestivalRegionAdapter(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16069955)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16069955);
        }
    }

    @Override
    public final View createItemView(ViewGroup viewGroup, int i) {
        Object[] objArr = {viewGroup, i};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5325515)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5325515);
        }
        return new AwardRegionView(this.mContext);
    }

    @Override
    public final void bindItemView(ChainViewHolder chainViewHolder, int i) {
        Object[] objArr = {chainViewHolder, i};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11280161)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11280161);
            return;
        }
        AwardRegionView awardRegionView = (AwardRegionView) chainViewHolder.getRootView();
        awardRegionView.setData(getItems().get(i));
        List<FestivalNames> festivals = getItems().get(i).getFestivals();
        awardRegionView.setItemClickListener(new FestivalItemClickListener(this, festivals));
        awardRegionView.bindFestivals();
    }

    private void openFestivalList(List list, View view, int i, long j) {
        Object[] objArr = {list, view, i, new Long(j)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3917815)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3917815);
            return;
        }
        Intent intent = new Intent(this.mContext, MovieAwardListActivity.class);
        intent.putExtra("festivalId", ((FestivalNames) list.get(i)).getFestivalId());
        intent.putExtra("sessionId", 0);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.mContext.startActivity(intent);
    }

    public static void onFestivalItemClick(FestivalRegionAdapter festivalRegionAdapter, List list, View view, int i, long j) {
        festivalRegionAdapter.openFestivalList(list, view, i, j);
    }
}
