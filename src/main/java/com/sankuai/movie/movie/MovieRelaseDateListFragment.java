package com.sankuai.movie.movie;

import android.os.Bundle;

import com.drarevel.android.common.view.recyclerview.adapter.BaseRecyclerAdapter;
import com.drarevel.rest.model.moviedetail.ShowInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.data.MovieDataRepository;
import com.sankuai.movie.base.DrareVelRxRcFragment;
import com.sankuai.movie.movie.basic.MovieReleaseDateAdapter;

import java.util.List;

import rx.Observable;

public class MovieRelaseDateListFragment extends DrareVelRxRcFragment {
    public static ChangeQuickRedirect patchRedirect;
    public long movieId;

    public MovieRelaseDateListFragment() {
        if (!PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L)) {
            this.movieId = 0;
        } else {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "");
        }
    }

    private static List passThrough(List<ShowInfo> list) {
        return list;
    }

    @Override
    public final List formatData(Object obj) {
        return passThrough((List) obj);
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (!PatchProxy.isSupport(new Object[]{bundle}, this, patchRedirect, false, "", 4611686018427387904L)) {
            super.onCreate(bundle);
            Bundle arguments = getArguments();
            if (arguments != null) {
                this.movieId = arguments.getLong("movie_id");
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[]{bundle}, this, patchRedirect, false, "");
    }

    @Override
    public final Observable<? extends List<ShowInfo>> doLoad(String str) {
        return !PatchProxy.isSupport(new Object[]{str}, this, patchRedirect, false, "", 4611686018427387904L) ? new MovieDataRepository(getContext()).loadReleaseDates(this.movieId) : (Observable) PatchProxy.accessDispatch(new Object[]{str}, this, patchRedirect, false, "");
    }

    @Override
    public final BaseRecyclerAdapter createAdapter() {
        return !PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L) ? new MovieReleaseDateAdapter(getContext()) : (BaseRecyclerAdapter) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "");
    }
}
