package com.drarevel.android.domain.repository.onlinemovie;

import rx.Observable;

/**
 * Online movie data: the play count of a video.
 */
public interface OnlineMovieRepository {

    Observable<Object> countVideoPlay(VideoPlayParams params);

    /**
     * One play of a video of a movie.
     */
    class VideoPlayParams {
        public final long videoId;
        public final long movieId;

        public VideoPlayParams(long videoId, long movieId) {
            this.videoId = videoId;
            this.movieId = movieId;
        }
    }
}
