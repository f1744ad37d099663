package com.sankuai.movie.movie.libary.binder;

import android.content.Context;

import com.drarevel.android.common.model.Movie;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.movie.libary.view.MovieLibraryItemView;

public final class MovieBinder extends ItemBinder<Movie, MovieLibraryItemView> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public MovieBinder(Context context) {
        super(context);
        if (!PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 1693495)) {
            return;
        }
        PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 1693495);
    }

    public final void bind(MovieLibraryItemView movieLibraryItemView, Movie movie) {
        if (PatchProxy.isSupport(new Object[]{movieLibraryItemView, movie}, this, changeQuickRedirect, 3390205)) {
            PatchProxy.accessDispatch(new Object[]{movieLibraryItemView, movie}, this, changeQuickRedirect, 3390205);
            return;
        }
        movieLibraryItemView.setTitle(movie.getNm());
        movieLibraryItemView.setImgUrl(ImageUrlUtils.getResizedUrl(movie.getImg(), 115, 160));
        movieLibraryItemView.setScore(movie.getScore());
        movieLibraryItemView.setAward(movie.getPrizeDesc());
        movieLibraryItemView.setDesc(movie.getReason());
    }
}
