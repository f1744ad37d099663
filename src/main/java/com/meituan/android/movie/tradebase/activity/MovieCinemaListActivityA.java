/*
 * Hosts a cinema list whose logic lives in MovieCinemaListByMoviePresenter. onCreate builds the
 * presenter, registers it as a component and then forwards the saved state, while the activity
 * itself serves as a TransformProvider with an identity transformer.
 */
package com.meituan.android.movie.tradebase.activity;

import android.os.Bundle;

import com.meituan.android.movie.tradebase.cinemalist.bymovie.TransformProvider;
import com.meituan.android.movie.tradebase.cinemalist.bymovie2.MovieCinemaListByMoviePresenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;

/**
 * Cinema list screen whose behaviour lives in MovieCinemaListByMoviePresenter. This activity is
 * its TransformProvider and passes the cinema ids through unchanged.
 */
public class MovieCinemaListActivityA extends MovieTradeBaseActivity implements TransformProvider {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created in onCreate and null before that runs.
     */
    public MovieCinemaListByMoviePresenter presenter;

    @Override
    public <T> Observable.Transformer<T, T> transformer() {
        // Each call returns a new Transformer whose call hands back the source Observable as it
        // is, so it adds no scheduling or lifecycle binding to the stream.
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> source) {
                return source;
            }
        };
    }

    @Override
    public void onPause() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MovieCinemaListActivityA.changeQuickRedirect;
        // Apart from the PatchProxy gate, onPause and onResume only defer to the superclass.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5695facfd77e714f9560436265fef7c2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5695facfd77e714f9560436265fef7c2");
            return;
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MovieCinemaListActivityA.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8c9126dd609d5583d3905485f30d5363", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8c9126dd609d5583d3905485f30d5363");
            return;
        }
        super.onResume();
    }

    @Override
    public void onCreate(Bundle bundle) {
        Object[] objArr = new Object[]{bundle};
        ChangeQuickRedirect changeQuickRedirect = MovieCinemaListActivityA.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7a9a738adbdbb8751ada4e83c3f4d79a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7a9a738adbdbb8751ada4e83c3f4d79a");
            return;
        }
        super.onCreate(bundle);
        // This activity is passed for both constructor arguments.
        this.presenter = new MovieCinemaListByMoviePresenter(this, this);
        // Registered before presenter.onCreate runs, the reverse of the order
        // CinemaPoiBaseActivity uses.
        addComponent(this.presenter);
        this.presenter.onCreate(bundle);
    }
}
