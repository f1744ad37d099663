/*
 * Implements a player layer whose visibility is decided again on each play state event. It shows
 * only while shown is true, a video has been set, and the state is 4 without playing. Taps on
 * replay or next hide the layer and emit the matching action through actionSubject, which
 * getActions exposes to the player. setVideo and setShown(true) change no visibility themselves
 * and take effect on the next play state event, while setShown(false) hides the layer at once.
 */
package com.sankuai.movie.movie.video;

import android.view.View;

import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.video.DataSource;
import com.drarevel.android.video.PlayerView;
import com.drarevel.android.video.action.VideoAction;
import com.drarevel.android.video.events.PlayStateEvent;
import com.drarevel.android.video.events.PlayerEvent;
import com.drarevel.android.video.layer.Layer;
import com.meituan.movie.model.datarequest.movie.bean.MovieVideoBean;
import com.sankuai.movie.R;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subjects.PublishSubject;

/**
 * Middle layer of the older video page's player: when a video has played to its end it offers to
 * play it again or to play the next one of the list, while the list tab is the one shown. It goes
 * away once playing starts again or when hidden.
 */
final class WriteClickListener implements Layer {
    /**
     * A PublishSubject delivers an action only to subscribers that are present when the tap
     * happens.
     */
    private final PublishSubject<VideoAction> actionSubject = PublishSubject.create();
    private final long movieId;
    private final ImageLoader imageLoader;
    private MovieVideoBean video;
    private View layerView;
    /**
     * Starts true, so only a setShown(false) call keeps the layer from appearing.
     */
    private boolean shown = true;

    WriteClickListener(long movieId, ImageLoader imageLoader) {
        this.movieId = movieId;
        this.imageLoader = imageLoader;
    }

    @Override
    public int getLayoutId() {
        return R.layout.drarevel_trailer_player_suspend_layer;
    }

    @Override
    public void attach(PlayerView playerView, View view) {
        this.layerView = view;
        view.setVisibility(View.GONE);
        bindClick(view.findViewById(R.id.play_repeat), VideoAction.VideoActions.replay);
        bindClick(view.findViewById(R.id.play_next), VideoAction.VideoActions.next);
        playerView.getPlayerEvents().observeOn(AndroidSchedulers.mainThread()).subscribe(DataSource.createSubscriber(new Action1<PlayerEvent>() {
            @Override
            public void call(PlayerEvent event) {
                if (event instanceof PlayStateEvent) {
                    PlayStateEvent state = (PlayStateEvent) event;
                    // Other event types leave the visibility as it is.
                    layerView.setVisibility(shown && video != null && state.state == 4 && !state.playing ? View.VISIBLE : View.GONE);
                }
            }
        }));
    }

    private void bindClick(View view, final VideoAction action) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hidden before the action is emitted, so the layer is already gone when the
                // player reacts.
                hide();
                actionSubject.onNext(action);
            }
        });
    }

    @Override
    public Observable<VideoAction> getActions() {
        return actionSubject.share();
    }

    public void setVideo(MovieVideoBean video) {
        this.video = video;
    }

    public void setShown(boolean shown) {
        this.shown = shown;
        if (!shown) {
            hide();
        }
    }

    /**
     * Does nothing before attach, when there is no view yet.
     */
    public void hide() {
        if (layerView != null) {
            layerView.setVisibility(View.GONE);
        }
    }
}
