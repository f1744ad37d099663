/*
 * Shows the by-movie cinema list by handing its lifecycle to a MovieCinemaListByMoviePresenter,
 * which it also serves as a TransformProvider. Each lifecycle method and most helpers first ask
 * PatchProxy whether a replacement is registered in changeQuickRedirect. If one is, that
 * replacement runs instead of the method's own body. The intent URI's inner flag decides, in
 * handleCinemaId, whether an incoming cinema id goes to the presenter or is passed on. The static
 * access methods let other classes reach the private filter and handler.
 */
package com.meituan.android.movie.tradebase.activity;

import android.os.Bundle;

import com.meituan.android.movie.tradebase.cinemalist.bymovie.TransformProvider;
import com.meituan.android.movie.tradebase.cinemalist.bymovie2.MovieCinemaListByMoviePresenter;
import com.meituan.android.movie.tradebase.util.UriParams;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;

public class MovieCinemaListActivity extends MovieTradeBaseActivity implements TransformProvider {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Assigned in onCreate, and handleCinemaId dereferences it, so with inner=1 a call before
     * onCreate fails on null.
     */
    public MovieCinemaListByMoviePresenter presenter;

    @Override
    public final Observable.Transformer<Long, Long> transformer() {
        return new CinemaIdTransformer(this);
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, 5621702)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, 5621702);
            return;
        }
        super.onCreate(bundle);
        this.presenter = new MovieCinemaListByMoviePresenter(this, this);
        addComponent(this.presenter);
        this.presenter.onCreate(bundle);
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4732793)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4732793);
        } else {
            super.onResume();
        }
    }

    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2403913)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2403913);
        } else {
            super.onPause();
        }
    }

    private Observable filterEvents(Observable observable) {
        // Returns a new observable holding only the items InnerFilter accepts; the input
        // observable itself is left as it was.
        return PatchProxy.isSupport(new Object[]{observable}, this, changeQuickRedirect, 5425679) ? (Observable) PatchProxy.accessDispatch(new Object[]{observable}, this, changeQuickRedirect, 5425679) : observable.filter(new InnerFilter(this));
    }

    private Boolean handleCinemaId(Long l) {
        if (PatchProxy.isSupport(new Object[]{l}, this, changeQuickRedirect, 8914992)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{l}, this, changeQuickRedirect, 8914992);
        }
        // Opened with inner=1: the presenter takes the id and the event is dropped.
        boolean z = UriParams.getIntParam(getIntent().getData(), "inner", 0) == 1;
        if (z) {
            this.presenter.setCinemaId(l.longValue());
        }
        // Example: with inner=1 the id is set and false is returned. With no inner parameter the
        // value falls back to 0, so true is returned and the presenter is untouched.
        return Boolean.valueOf(!z);
    }

    // Static bridges to the private members above.
    public static Boolean accessHandleCinemaId(MovieCinemaListActivity activity, Long l) {
        return activity.handleCinemaId(l);
    }

    public static Observable accessFilterEvents(MovieCinemaListActivity activity, Observable observable) {
        return activity.filterEvents(observable);
    }
}
