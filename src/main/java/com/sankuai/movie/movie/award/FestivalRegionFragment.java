/*
 * Lists award regions. doLoad fetches the region list through MovieDataRepository, toItems hands
 * that list to the base class as its items, and FestivalRegionAdapter renders them.
 */
package com.sankuai.movie.movie.award;

import android.os.Bundle;

import com.drarevel.android.common.view.recyclerview.holder.RecyclerAdapter;
import com.meituan.movie.model.datarequest.award.bean.FestivalRegion;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.base.RecyclerListFragment;
import com.sankuai.movie.data.MovieDataRepository;
import com.sankuai.movie.movie.award.adapter.FestivalRegionAdapter;

import java.util.List;

import rx.Observable;

public class FestivalRegionFragment extends RecyclerListFragment<List<FestivalRegion>> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final List toItems(List<FestivalRegion> o) {
        // The result is passed through unchanged.
        return regionsOf(o);
    }

    public final int getRequestId() {
        return 300;
    }

    public static FestivalRegionFragment newInstance() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 12336582)) {
            return (FestivalRegionFragment) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 12336582);
        }
        // Takes no arguments; an empty Bundle is still attached, so getArguments returns a bundle
        // rather than null.
        Bundle bundle = new Bundle();
        FestivalRegionFragment festivalRegionFragment = new FestivalRegionFragment();
        festivalRegionFragment.setArguments(bundle);
        return festivalRegionFragment;
    }

    @Override
    public final RecyclerAdapter createAdapter() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 13396215)) {
            return (RecyclerAdapter) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 13396215);
        }
        return new FestivalRegionAdapter(getActivity());
    }

    @Override
    public final Observable<? extends List<FestivalRegion>> doLoad(String str) {
        Object[] args = {str};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 10668431)) {
            return (Observable) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 10668431);
        }
        // Builds a new repository on every load instead of keeping a field; the string argument
        // goes to loadAwardRegions as given.
        return new MovieDataRepository(MovieApplication.getInstance()).loadAwardRegions(str);
    }

    /**
     * Returns its argument itself with no copy or filtering, so items share the loaded list
     * instance.
     */
    private static List<FestivalRegion> regionsOf(List<FestivalRegion> list) {
        return list;
    }
}
