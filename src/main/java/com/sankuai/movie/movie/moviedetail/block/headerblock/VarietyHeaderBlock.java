package com.sankuai.movie.movie.moviedetail.block.headerblock;

import android.content.Context;
import android.view.View;

import com.drarevel.android.common.model.Movie;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.movie.ResultCallback;

import rx.subjects.Subject;

public class VarietyHeaderBlock extends AbstractTvVarietyHeaderBlock {
    public static ChangeQuickRedirect changeQuickRedirect;

    public VarietyHeaderBlock(Context context, long movieId, ResultCallback resultCallback, String str, Subject<Movie, Movie> subject) {
        super(context, movieId, resultCallback, str, subject);
        Object[] objArr = {context, new Long(movieId), resultCallback, str, subject};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16536001)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16536001);
        }
    }

    @Override
    public String getShareTips() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11337650) ? (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11337650) : getContext().getString(R.string.variety_share_wish_text);
    }

    @Override
    public int getVoteType() {
        return 2;
    }

    @Override
    public final void onMovieChanged(Movie movie) {
        Object[] objArr = {movie};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15111332)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15111332);
            return;
        }
        this.televisionDividerView.setVisibility(View.VISIBLE);
    }
}
