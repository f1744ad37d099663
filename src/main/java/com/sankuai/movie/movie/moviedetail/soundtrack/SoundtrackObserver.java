/*
 * Receives the soundtrack load result for one MovieSoundtrackView and decides whether the card is
 * shown: an error, a null result or a track count of zero or less hides it. On a usable result it
 * makes the view visible, binds the data, sets a click listener carrying the movie id and music
 * name, and sends a view analytics event. The static handleClick, called by that listener, sends a
 * click event first and then starts the music list activity from the tapped view's context.
 */
package com.sankuai.movie.movie.moviedetail.soundtrack;

import android.view.View;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.analyse.AnalyseMapUtils;
import com.drarevel.utils.MovieIntents;
import com.meituan.movie.model.datarequest.movie.bean.MovieSoundtrack;

import rx.Observer;

public final class SoundtrackObserver implements Observer {
    public final MovieSoundtrackView movieSoundtrackView;
    public final long movieId;
    public final String musicName;

    public SoundtrackObserver(MovieSoundtrackView movieSoundtrackView, long movieId, String musicName) {
        this.movieSoundtrackView = movieSoundtrackView;
        this.movieId = movieId;
        this.musicName = musicName;
    }

    @Override
    public final void onCompleted() {
    }

    @Override
    public final void onError(Throwable e) {
        this.movieSoundtrackView.setVisibility(View.GONE);
    }

    @Override
    public final void onNext(Object obj) {
        // The raw Observer receives Object, so the value is cast here; anything other than a
        // MovieSoundtrack would throw ClassCastException.
        showSoundtrack((MovieSoundtrack) obj);
    }

    private void showSoundtrack(MovieSoundtrack soundtrack) {
        if (soundtrack == null || soundtrack.getMusicNum() <= 0) {
            this.movieSoundtrackView.setVisibility(View.GONE);
            return;
        }
        this.movieSoundtrackView.setVisibility(View.VISIBLE);
        MovieSoundtrackView.bindSoundtrack(this.movieSoundtrackView, soundtrack);
        this.movieSoundtrackView.setOnClickListener(new MovieSoundtrackClickListener(this.movieId, this.musicName));
        Analyse.sendMge(Analyse.obtainMge().setAction("view").setEventId("b_movie_9l54li3b_mv").setExtras(AnalyseMapUtils.buildMap("movie_id", Long.valueOf(this.movieId))));
    }

    private static void logClickAndOpen(long movieId, String musicName, View view) {
        Analyse.sendMge(Analyse.obtainMge().setAction("click").setEventId("b_movie_9l54li3b_mc").setExtras(AnalyseMapUtils.buildMap("movie_id", Long.valueOf(movieId))));
        view.getContext().startActivity(MovieIntents.openMovieMusicList(movieId, musicName));
    }

    public static void handleClick(long movieId, String musicName, View view) {
        logClickAndOpen(movieId, musicName, view);
    }
}
