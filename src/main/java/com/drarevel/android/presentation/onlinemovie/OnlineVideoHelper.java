/*
 * Helps the online movie players: one subscription watches a player's event stream for the start
 * of playback, and another sends a play-count request for a video. Both hand back their
 * Subscription, so the caller owns it and must unsubscribe when the player or screen goes away.
 * The repository behind reportPlay is built fresh on each call from OnlineMovieServiceProvider.
 */
package com.drarevel.android.presentation.onlinemovie;

import android.content.Context;

import com.drarevel.android.data.onlinemovie.OnlineMovieService;
import com.drarevel.android.domain.repository.onlinemovie.OnlineMovieRepository;
import com.drarevel.android.presentation.base.utils.SubscriberWrapper;
import com.drarevel.android.video.PlayerView;
import com.drarevel.android.video.events.PlayStateEvent;
import com.drarevel.android.video.events.PlayerEvent;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Play events of the online movie players and the play count that they report.
 */
public final class OnlineVideoHelper {

    private OnlineVideoHelper() {
    }

    /**
     * Calls action each time the player starts playing (ready with play on).
     */
    public static Subscription observePlayerEvents(PlayerView playerView, Action1<PlayerEvent> action) {
        return playerView.getPlayerEvents().filter(new Func1<PlayerEvent, Boolean>() {
            @Override
            public Boolean call(PlayerEvent event) {
                // Both the playing flag and state 3 must hold; other events, including other play
                // states, are dropped.
                return event instanceof PlayStateEvent && ((PlayStateEvent) event).playing
                        && ((PlayStateEvent) event).state == 3;
            }
        }).subscribe(SubscriberWrapper.create(action));
    }

    /**
     * Adds one to the play count of the video; the answer is not used.
     */
    public static Subscription reportPlay(Context context, OnlineMovieRepository.VideoPlayParams params) {
        // Subscribed on the io scheduler with no observeOn, so the empty callback runs on that
        // thread.
        return repository(context).countVideoPlay(params).subscribeOn(Schedulers.io())
                .subscribe(SubscriberWrapper.create(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                    }
                }));
    }

    static OnlineMovieRepository repository(Context context) {
        final OnlineMovieService service = OnlineMovieServiceProvider.create(context);
        return new OnlineMovieRepository() {
            @Override
            public Observable<Object> countVideoPlay(VideoPlayParams params) {
                // Only the video and movie ids from params reach the service.
                return service.countVideoPlayTimes(params.videoId, params.movieId, 0);
            }
        };
    }
}
