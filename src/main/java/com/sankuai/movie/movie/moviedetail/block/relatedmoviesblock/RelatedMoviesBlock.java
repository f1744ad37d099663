package com.sankuai.movie.movie.moviedetail.block.relatedmoviesblock;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.drarevel.android.common.model.Movie;
import com.drarevel.rest.model.moviedetail.MovieDetailRelatedBlockVO;
import com.meituan.movie.model.datarequest.movie.bean.TagView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.ZipUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.base.block.CachedRequestBlock;
import com.sankuai.movie.data.MovieDataRepository;

import java.util.List;

import rx.Observable;
import rx.subjects.Subject;

public final class RelatedMoviesBlock extends CachedRequestBlock {
    public static ChangeQuickRedirect changeQuickRedirect;
    public long movieId;
    public Subject<Movie, Movie> movieSubject;
    public RelatedMoviesView relatedMoviesView;
    public TextView titleView;

    private static Observable justNull(Throwable th) {
        Object[] objArr = {th};
        ChangeQuickRedirect changeQuickRedirect = RelatedMoviesBlock.changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, null, changeQuickRedirect, 4487966)) {
            return Observable.just(null);
        }
        return (Observable) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 4487966);
    }

    // Entry point for NullOnErrorFunc, which cannot reach the private method.
    public static Observable justNullOnError(Throwable th) {
        return justNull(th);
    }

    @Override
    public final int getRequestCacheTime() {
        return 1800;
    }

    public RelatedMoviesBlock(Context context, long j, String str, Subject<Movie, Movie> subject) {
        super(context);
        Object[] objArr = {context, Long.valueOf(j), str, subject};
        ChangeQuickRedirect changeQuickRedirect = RelatedMoviesBlock.changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, 16470467)) {
            this.movieId = j;
            this.movieSubject = subject;
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 16470467);
    }

    @Override
    public final View getContentView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = RelatedMoviesBlock.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11960626)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11960626);
        }
        return this.layoutInflater.inflate(R.layout.block_movie_detail_related, this, false);
    }

    @Override
    public final void onInit() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = RelatedMoviesBlock.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 4988390)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 4988390);
            return;
        }
        super.onInit();
        this.titleView = (TextView) findViewById(R.id.tv_title);
        this.relatedMoviesView = (RelatedMoviesView) findViewById(R.id.view_related_movies);
    }

    @Override
    public final Observable<? extends MovieDetailRelatedBlockVO> fetchSource(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect = RelatedMoviesBlock.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 2437507)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 2437507);
        }
        MovieDataRepository repository = new MovieDataRepository(getContext());
        Subject<Movie, Movie> subject = this.movieSubject;
        return ZipUtils.zip2(subject == null ? Observable.just(null) : subject.asObservable(), repository.loadRelatedMovies(this.movieId, str).onErrorResumeNext(NullOnErrorFunc.INSTANCE), RelatedBlockZipFunc.INSTANCE);
    }

    @Override
    public final void onDataLoaded(Object obj) {
        bindData((MovieDetailRelatedBlockVO) obj);
    }

    private void bindData(MovieDetailRelatedBlockVO movieDetailRelatedBlockVO) {
        Object[] objArr = {movieDetailRelatedBlockVO};
        ChangeQuickRedirect changeQuickRedirect = RelatedMoviesBlock.changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, 3993261)) {
            // Only plain movies are flagged; teleplays and variety shows are not.
            boolean isMovie = false;
            String title;
            if (movieDetailRelatedBlockVO.movie.isAbsTeleplay()) {
                title = "喜欢这部剧集的人也喜欢";
            } else if (movieDetailRelatedBlockVO.movie.isAbsVariety()) {
                title = "喜欢这部综艺的人也喜欢";
            } else {
                isMovie = true;
                title = "喜欢这部影片的人也喜欢";
            }
            setTitle(title);
            bindRelatedMovies(isMovie, movieDetailRelatedBlockVO.tagViews);
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 3993261);
    }

    private void setTitle(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect = RelatedMoviesBlock.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 4386985)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 4386985);
            return;
        }
        this.titleView.setText(str);
    }

    private void bindRelatedMovies(boolean z, List<TagView> list) {
        Object[] objArr = {Byte.valueOf(z ? (byte) 1 : 0), list};
        ChangeQuickRedirect changeQuickRedirect = RelatedMoviesBlock.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 5580518)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 5580518);
            return;
        }
        this.relatedMoviesView.bind(this.movieId, z, list);
    }
}
