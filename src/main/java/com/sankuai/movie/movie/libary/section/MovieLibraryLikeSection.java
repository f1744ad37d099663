package com.sankuai.movie.movie.libary.section;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.meituan.movie.model.datarequest.movie.libary.MovieLibaryLikeBean;
import com.meituan.movie.model.datarequest.movie.libary.MovieLibraryLikeListService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.base.block.CachedRequestBlock;
import com.sankuai.movie.movie.libary.view.MovieLibaryLikeView;

import rx.Observable;

public final class MovieLibraryLikeSection extends CachedRequestBlock {
    public static ChangeQuickRedirect changeQuickRedirect;
    public MovieLibaryLikeView likeView;

    @Override
    public final void onDataLoaded(Object obj) {
        showLikes((MovieLibaryLikeBean) obj);
    }

    public MovieLibraryLikeSection(Context context) {
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2104296)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2104296);
        }
    }

    private MovieLibraryLikeSection(Context context, AttributeSet attributeSet) {
        this(context, null, 0);
        Object[] objArr = {context, null};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4618001)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4618001);
        }
    }

    private MovieLibraryLikeSection(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, 0);
        Object[] objArr = {context, attributeSet, 0};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4928306)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4928306);
        }
    }

    @Override
    public final View getContentView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12070424)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12070424);
        }
        this.likeView = new MovieLibaryLikeView(getContext(), null);
        return this.likeView;
    }

    private void showLikes(MovieLibaryLikeBean movieLibaryLikeBean) {
        Object[] objArr = {movieLibaryLikeBean};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5216685)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5216685);
        } else if (movieLibaryLikeBean == null) {
            this.likeView.setContainerVisible(8);
        } else if (movieLibaryLikeBean.getMovies() == null || movieLibaryLikeBean.getMovies().size() == 0) {
            this.likeView.setContainerVisible(8);
        } else {
            this.likeView.setContainerVisible(0);
            this.likeView.setData(movieLibaryLikeBean);
        }
    }

    @Override
    public final Observable<? extends MovieLibaryLikeBean> fetchSource(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8406909)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8406909);
        }
        return new MovieLibraryLikeListService(getContext()).queryMovieLibraryLikeList("force_network".equals(str)).onErrorResumeNext(Observable.just(null));
    }
}
