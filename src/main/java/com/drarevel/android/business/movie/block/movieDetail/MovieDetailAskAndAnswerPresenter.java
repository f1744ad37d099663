/*
 * Fetches page one of a movie's questions, records the total question count in the provider, binds
 * the first question to the DataView and reports whether there was one. The subscription is made
 * inside loadData and the outcome waits in an AsyncSubject until a caller subscribes. A failed
 * request reports false, the same as an empty list.
 */
package com.drarevel.android.business.movie.block.movieDetail;

import android.content.Context;

import com.drarevel.android.business.movie.api.MovieAskAndAnswerApi;
import com.drarevel.android.business.movie.base.IMovieAskAndAnswerProvider;
import com.drarevel.android.business.movie.model.MovieAskAndAnswer;
import com.drarevel.android.business.movie.model.MovieAskAndAnswerListVo;
import com.drarevel.android.component.view.DataView;
import com.drarevel.android.service.net.INetService;
import com.drarevel.android.service.net.NetCacheTime;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subjects.AsyncSubject;

/**
 * Loads the first question of a movie with its answer for the movie detail section. The load
 * starts at once; the returned stream emits whether the section has a question to show.
 */
public class MovieDetailAskAndAnswerPresenter {
    private final Context context;
    private final long movieId;
    private final DataView view;

    public MovieDetailAskAndAnswerPresenter(Context context, long movieId, DataView view) {
        this.context = context;
        this.movieId = movieId;
        this.view = view;
    }

    public Observable<Boolean> loadData(boolean force) {
        // AsyncSubject emits only its last value and only on completion, and replays it to late
        // subscribers, so a caller gets exactly one Boolean whether it subscribes before or after
        // the response.
        final AsyncSubject<Boolean> result = AsyncSubject.create();
        // force sets the policy and the cache time together: force_network with NetCacheTime.ZERO,
        // otherwise prefer_network with HALF_HOUR.
        String cachePolicy = force ? "force_network" : "prefer_network";
        ServiceLoaderFacade.load(context, INetService.class)
                .create(MovieAskAndAnswerApi.class, cachePolicy, force ? NetCacheTime.ZERO : NetCacheTime.HALF_HOUR)
                .getMovieAskAndAnswerList(movieId, 1, 0, 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<MovieAskAndAnswerListVo, Boolean>() {
                    @Override
                    public Boolean call(MovieAskAndAnswerListVo vo) {
                        List<MovieAskAndAnswer> questions = vo != null ? vo.getData() : null;
                        // A null response and an empty list both hide the section; nothing is
                        // bound and the stored count is left untouched.
                        if (questions == null || questions.isEmpty()) {
                            return false;
                        }
                        // The section's "more" row reads the question count from the provider.
                        (ServiceLoaderFacade.load(context, IMovieAskAndAnswerProvider.class))
                                .insertMovieQuestionNum(movieId, vo.getPagingTotal());
                        // Runs on the main thread because observeOn comes before map, and only the
                        // first question is shown.
                        view.bindData(questions.get(0));
                        return true;
                    }
                })
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean visible) {
                        result.onNext(visible);
                        result.onCompleted();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable error) {
                        // Errors, including any thrown while binding inside map, end as false so
                        // the subject still completes.
                        result.onNext(false);
                        result.onCompleted();
                    }
                });
        return result;
    }
}
