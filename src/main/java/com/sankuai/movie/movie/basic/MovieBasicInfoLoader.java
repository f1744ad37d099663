package com.sankuai.movie.movie.basic;

import android.content.Context;

import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.base.usecase.UseCase;
import com.drarevel.rest.model.moviedetail.MovieFake;
import com.drarevel.rest.model.moviedetail.ShowInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.data.MovieDataRepository;
import com.sankuai.movie.data.MovieDetailApi;

import java.util.List;

import rx.Observable;

public final class MovieBasicInfoLoader extends UseCase<Long, MovieBasicData> {

    public static ChangeQuickRedirect changeQuickRedirect;
    public MovieDetailApi showRemote;
    public MovieDataRepository movieRemote;

    public MovieBasicInfoLoader(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 8933459)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 8933459);
            return;
        }
        movieRemote = new MovieDataRepository(context);
        showRemote = new MovieDetailApi(context);
    }

    @Override
    public final Observable<? extends MovieBasicData> createObservable(PageParams<Long> input) {
        if (PatchProxy.isSupport(new Object[]{input}, this, changeQuickRedirect, 5608115)) {
            return (Observable<? extends MovieBasicData>) PatchProxy.accessDispatch(new Object[]{input}, this, changeQuickRedirect, 5608115);
        }
        return Observable.zip(movieRemote.loadReleaseDates(input.extra).onErrorResumeNext(ThrowableToNullFunc.INSTANCE),
                showRemote.loadMovieBasicInfo(input.extra, "force_network").onErrorResumeNext(NetworkThrowableToNullFunc.INSTANCE), MovieInfoZipFunc.INSTANCE);
    }

    private static MovieBasicData buildData(final List<ShowInfo> showInfos, final MovieFake movie) {
        if (PatchProxy.isSupport(new Object[]{showInfos, movie}, null, changeQuickRedirect, 9677862)) {
            return (MovieBasicData) PatchProxy.accessDispatch(new Object[]{showInfos, movie}, null, changeQuickRedirect, 9677862);
        }
        MovieBasicData data = new MovieBasicData();
        if (showInfos != null) {
            data.showInfos = showInfos;
        }
        if (movie != null) {
            data.movie = movie;
        }
        return data;
    }

    public static MovieBasicData combine(final List list, final MovieFake movie) {
        return buildData(list, movie);
    }

    public static Observable errorToNull(final Throwable obj) {
        return nullForShowError(obj);
    }

    public static Observable networkErrorToNull(final Throwable obj) {
        return nullForMovieError(obj);
    }

    private static Observable nullForMovieError(Throwable e) {
        if (PatchProxy.isSupport(new Object[]{e}, null, changeQuickRedirect, 12074976)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{e}, null, changeQuickRedirect, 12074976);
        }
        return null;
    }

    private static Observable nullForShowError(Throwable from) {
        if (PatchProxy.isSupport(new Object[]{from}, null, changeQuickRedirect, 13213419)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{from}, null, changeQuickRedirect, 13213419);
        }
        return null;
    }
}
