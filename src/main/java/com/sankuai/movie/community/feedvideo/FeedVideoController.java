/*
 * Coordinates feed video players through one process-wide instance. bindPlayer registers the
 * controller as a lifecycle listener on the player's fragment, starts playback, applies the saved
 * volume, and subscribes the shared feedHelper to the player's events together with the recycler
 * view and the position. When an ON_DESTROY lifecycle event arrives, that subscription is dropped.
 * Because every bound player shares the same feedHelper, each bindPlayer call subscribes it again
 * with the new player's events.
 */
package com.sankuai.movie.community.feedvideo;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.video.Lifecycle;
import com.drarevel.android.video.PlayerView;
import com.sankuai.movie.account.service.AccountService;
import com.sankuai.movie.community.FeedVideoHelper;
import com.sankuai.movie.community.player.PlaybackStats;

public class FeedVideoController implements Lifecycle.LifecycleListener {
    /**
     * The field is volatile so that the double-checked locking in getInstance never hands another
     * thread a partly constructed controller.
     */
    public static volatile FeedVideoController instance;
    public PlayerCallback callback;
    public FeedCardContract feedHelper;

    public interface PlayerCallback {
    }

    public FeedVideoController() {
        this.feedHelper = new FeedCardPresenter();
    }

    public static FeedVideoController getInstance() {
        if (instance == null) {
            synchronized (FeedVideoController.class) {
                if (instance == null) {
                    instance = new FeedVideoController();
                }
            }
        }
        return instance;
    }

    public final void releasePlayer(PlayerView playerView) {
        playerView.pauseVideo();
    }

    public final void resumeFeedPlayback(PlayerView playerView) {
        if (AccountService.getInstance().isLoggedIn() && this.callback != null) {
            PlaybackStats.getInstance();
        }
        // The PlaybackStats singleton is reset on every call, whatever the login state.
        PlaybackStats.getInstance().reset();
    }

    @Override
    public final void onLifecycleEvent(Lifecycle.LifecycleEvent lifecycleEvent) {
        // Other lifecycle events are ignored; only destruction ends the helper's subscription.
        if (lifecycleEvent == Lifecycle.LifecycleEvent.ON_DESTROY && this.feedHelper != null) {
            this.feedHelper.unsubscribe2();
        }
    }

    public final void bindPlayer(PlayerView playerView, RecyclerView recyclerView, int i) {
        playerView.getFragmentObservable().addListener(this);
        if (FeedVideoHelper.isMobileNetwork(playerView.getContext())) {
            playerView.setIsCellular(false);
        }
        playerView.play();
        // The volume comes from the private "data_feed_video" preferences and defaults to 0.0f,
        // which is silent, when no value has been saved.
        playerView.setPlayerVolume(playerView.getContext().getSharedPreferences("data_feed_video", Context.MODE_PRIVATE).getFloat("feed_video_audio_volume", 0.0f));
        this.feedHelper.subscribe2(playerView.getPlayerEvents(), recyclerView, i);
    }
}
