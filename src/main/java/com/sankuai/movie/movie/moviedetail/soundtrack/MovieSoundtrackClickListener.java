/*
 * Click handler holding a movie id and music name; each tap passes both, with the tapped view, to
 * SoundtrackObserver.handleClick, which logs the click and opens the music list.
 */
package com.sankuai.movie.movie.moviedetail.soundtrack;

import android.view.View;

public final class MovieSoundtrackClickListener implements View.OnClickListener {
    public final long movieId;
    public final String musicName;

    public MovieSoundtrackClickListener(long movieId, String musicName) {
        this.movieId = movieId;
        this.musicName = musicName;
    }

    @Override
    public final void onClick(View view) {
        SoundtrackObserver.handleClick(this.movieId, this.musicName, view);
    }
}
