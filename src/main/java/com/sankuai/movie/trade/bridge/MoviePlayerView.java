/*
 * Wraps a video PlayerView in a FrameLayout so React Native can drive it through the MoviePlayer
 * interface, and reports integer state codes and progress back through a PlayerCallback. The
 * constructor builds the view; only when the host activity is a FragmentActivity does it also
 * attach a lifecycle dispatcher, a ProgressReporter and a player event listener. The listener maps
 * raw player states to codes that setState stores in playState and forwards, while progress goes
 * through notifyProgress. stop tears all of this down and nulls playerView, after which the null
 * checks make the control methods do nothing. Every method first offers its call to PatchProxy,
 * which may run a replacement body instead.
 */
package com.sankuai.movie.trade.bridge;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.facebook.react.uimanager.ThemedReactContext;
import com.drarevel.android.mrn.component.player.MoviePlayer;
import com.drarevel.android.mrn.component.player.PlayerCallback;
import com.drarevel.android.videoplayer.PlayerEventListener;
import com.drarevel.android.videoplayer.PlayerProxy;
import com.drarevel.android.videoplayer.PlayerView;
import com.drarevel.android.videoplayer.control.ProgressReporter;
import com.drarevel.android.videoplayer.lifecycle.LifecycleDispatcher;
import com.drarevel.android.videoplayer.lifecycle.LifecycleEvent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class MoviePlayerView extends FrameLayout implements MoviePlayer {
    /**
     * Shared by all instances and passed to every PatchProxy check; while no replacement is
     * registered for a method, that method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public Activity activity;
    public PlayerView playerView;
    public String dataSource;
    public LifecycleDispatcher playerLifecycle;
    public PlayerCallback stateCallback;
    /**
     * Last code passed to setState; starts at 0 and stop resets it to 0 without notifying anyone.
     */
    public int playState;
    /**
     * Raw state from the last onStateChanged event, kept so onMuteChanged can skip updates while
     * it is 2; stop sets it to 1.
     */
    public int playbackState;
    public ThemedReactContext reactContext;

    public MoviePlayerView(ThemedReactContext themedReactContext) {
        super(themedReactContext);
        Object[] params = {themedReactContext};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // When PatchProxy reports a replacement for this method, the arguments are dispatched to
        // it and the normal body is skipped; the same pattern opens every method below.
        if (PatchProxy.isSupport(params, this, redirect, 14360054)) {
            PatchProxy.accessDispatch(params, this, redirect, 14360054);
            return;
        }
        this.playState = 0;
        this.reactContext = themedReactContext;
        // activity must be assigned before initPlayer runs, because initPlayer checks its type;
        // getCurrentActivity may give null, which fails that check.
        this.activity = themedReactContext.getCurrentActivity();
        initPlayer();
    }

    private void initPlayer() {

        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 2502686)) {
            PatchProxy.accessDispatch(params, this, redirect, 2502686);
            return;
        }
        // The view is created and added before the activity check, so a PlayerView exists and the
        // null-guarded methods act on it even when the rest of the setup is skipped.
        this.playerView = new PlayerView(getContext());
        addView(this.playerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Without a FragmentActivity there is no lifecycle dispatcher, no progress reporting and
        // no event listener, so the callback never gets state or progress events from the player.
        if (!(this.activity instanceof FragmentActivity)) {
            return;
        }
        this.playerLifecycle = LifecycleDispatcher.getDispatcher(((FragmentActivity) this.activity).getSupportFragmentManager());
        this.playerView.getPlayerProxy().setSpeed(0.0f).setLifecycleDispatcher(this.playerLifecycle).setRepeatMode(0).setLooping(true);
        this.playerView.setResizeMode(0);
        // The reporter gives longs in milliseconds that are cast to int, so values past
        // Integer.MAX_VALUE (about 24.8 days) wrap to negative numbers.
        new ProgressReporter(this.playerView.getPlayerProxy(), this.playerView.getAtwTransceiver()).addListener(new ProgressReporter.ProgressListener() {
            @Override
            public final void onProgress(long position, long duration, long bufferedPosition) {
                MoviePlayerView.this.notifyProgress((int) position, (int) duration, (int) bufferedPosition);
            }
        });
        // Bound last, after the proxy is configured; the listener calls back into setState and
        // isPlaying on this view.
        bindPlayerListener();
    }

    @Override
    public final void setDataSource(String url) {

        Object[] params = {url};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 13171285)) {
            PatchProxy.accessDispatch(params, this, redirect, 13171285);
            return;
        }
        // The URL is kept even when playerView is null, and state 1 is still sent, so the callback
        // sees it whether or not a player exists.
        this.dataSource = url;
        if (this.playerView != null) {
            this.playerView.getPlayerProxy().setUrlWithShared(this.dataSource, true);
        }
        setState(1);
    }

    @Override
    public final void start() {

        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 8013585)) {
            PatchProxy.accessDispatch(params, this, redirect, 8013585);
        } else if (this.playerView != null) {
            // Code 7 is what onStateChanged sets for raw state 4; in that case the position is
            // rewound to 0 before the proxy call.
            if (this.playState == 7) {
                seek(0);
            }
            this.playerView.getPlayerProxy().setLooping(true);
        }
    }

    @Override
    public final void pause() {

        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 8207267)) {
            PatchProxy.accessDispatch(params, this, redirect, 8207267);
        } else if (this.playerView != null) {
            this.playerView.getPlayerProxy().setLooping(false);
        }
    }

    @Override
    public final void release() {

        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 133400)) {
            PatchProxy.accessDispatch(params, this, redirect, 133400);
            return;
        }
        seek(0);
        start();
    }

    @Override
    public final void stop() {

        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 9827396)) {
            PatchProxy.accessDispatch(params, this, redirect, 9827396);
        } else if (this.playerView != null) {
            // The callback and the event listener are cleared first, so the ON_DESTROY dispatched
            // below cannot reach the callback through onStateChanged or setState.
            this.stateCallback = null;
            PlayerProxy playerProxy = this.playerView.getPlayerProxy();
            playerProxy.setEventListener((PlayerEventListener) null);
            playerProxy.setLooping(false);
            // The proxy is removed from the dispatcher before it is told about ON_DESTROY, so it
            // receives that event once, from this call, and no later lifecycle events.
            if (this.playerLifecycle != null && playerProxy instanceof LifecycleDispatcher.StateListener) {
                LifecycleDispatcher.StateListener stateListener = (LifecycleDispatcher.StateListener) playerProxy;
                this.playerLifecycle.removeListener(stateListener);
                stateListener.onStateChanged(this.playerLifecycle.getHost(), LifecycleEvent.ON_DESTROY);
            }
            removeView(this.playerView);
            this.playerView = null;
            this.playerLifecycle = null;
            // Assigned directly rather than through setState, so this reset is never reported; the
            // callback is already null at this point anyway.
            this.playState = 0;
            this.playbackState = 1;
        }
    }

    @Override
    public final void seek(int position) {

        Object[] params = {Integer.valueOf(position)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 8750316)) {
            PatchProxy.accessDispatch(params, this, redirect, 8750316);
        } else if (this.playerView != null) {
            // The int position widens to long with no change in value; with no player the call is
            // dropped.
            this.playerView.getPlayerProxy().seekTo((long) position);
        }
    }

    @Override
    public final int getPosition() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 16628028)) {
            // A patched method returns a boxed Integer that is unboxed here; the same holds for
            // the other getters below.
            return ((Integer) PatchProxy.accessDispatch(params, this, redirect, 16628028)).intValue();
        } else if (this.playerView != null) {
            return (int) this.playerView.getPlayerProxy().getDuration();
        } else {
            return 0;
        }
    }

    public final int getDuration() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 4497739)) {
            return ((Integer) PatchProxy.accessDispatch(params, this, redirect, 4497739)).intValue();
        } else if (this.playerView != null) {
            return (int) this.playerView.getPlayerProxy().getBufferedPosition();
        } else {
            return 0;
        }
    }

    @Override
    public final boolean isPlaying() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 8477764)) {
            return ((Boolean) PatchProxy.accessDispatch(params, this, redirect, 8477764)).booleanValue();
        } else if (this.playerView != null) {
            return this.playerView.getPlayerProxy().isPrepared();
        } else {
            return false;
        }
    }

    public final void setLoop(boolean loop) {
        // The boolean is boxed as a Byte, 1 or 0, only to fit the Object[] handed to PatchProxy.
        Object[] params = {Byte.valueOf(loop ? (byte) 1 : 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 9811026)) {
            PatchProxy.accessDispatch(params, this, redirect, 9811026);
        } else if (this.playerView != null) {
            // true gives repeat mode 2 and false gives 0, the same mode initPlayer sets.
            this.playerView.getPlayerProxy().setRepeatMode(loop ? 2 : 0);
        }
    }

    @Override
    public final void setMute(boolean mute) {

        Object[] params = {Byte.valueOf(mute ? (byte) 1 : 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 5245488)) {
            PatchProxy.accessDispatch(params, this, redirect, 5245488);
        } else if (this.playerView != null) {
            this.playerView.getPlayerProxy().setSpeed(mute ? 0.0f : 1.0f);
        }
    }

    @Override
    public final void setAudioVolume(float volume) {
        Object[] params = {Float.valueOf(volume)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 15580368)) {
            PatchProxy.accessDispatch(params, this, redirect, 15580368);
        } else if (this.playerView == null || ((double) volume) > 1.0d || ((double) volume) < 0.0d) {
        } else {
            this.playerView.getPlayerProxy().setSpeed(volume);
        }
    }

    @Override
    public final void setMoviePlayerStateCallback(PlayerCallback playerCallback) {
        this.stateCallback = playerCallback;
    }

    private void bindPlayerListener() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 16365131)) {
            PatchProxy.accessDispatch(params, this, redirect, 16365131);
        } else if (this.playerView != null) {
            this.playerView.getPlayerProxy().setEventListener(new PlayerEventListener() {
                @Override
                public final void onCompletion() {
                }

                @Override
                public final void onPositionChanged(int position) {
                }

                @Override
                public final void onReset() {
                }

                @Override
                public final void onError(int code, String message) {
                    // Any error, whatever its code or message, is reported as state -1.
                    MoviePlayerView.this.setState(-1);
                }

                @Override
                public final void onStateChanged(boolean playWhenReady, int state) {
                    // The raw state is saved before mapping, so onMuteChanged sees it; raw states
                    // other than 1 to 4 change nothing else.
                    MoviePlayerView.this.playbackState = state;
                    if (state == 1) {
                        MoviePlayerView.this.setState(0);
                    } else if (state == 2) {
                        MoviePlayerView.this.setState(5);
                    } else if (state == 3) {
                        // For raw state 3, code 8 is sent only while isPlaying is false; once the
                        // proxy reports it is prepared, no code is sent.
                        if (!MoviePlayerView.this.isPlaying()) {
                            MoviePlayerView.this.setState(8);
                        }
                    } else if (state == 4) {
                        MoviePlayerView.this.setState(7);
                    }
                }

                @Override
                public final void onMuteChanged(boolean muted) {
                    // While the raw state is 2 nothing is sent. Otherwise code 7 is sent again if
                    // it is current, so a mute change does not replace it; else 3 for muted, 4 for
                    // unmuted.
                    if (MoviePlayerView.this.playbackState != 2) {
                        if (MoviePlayerView.this.playState == 7) {
                            MoviePlayerView.this.setState(7);
                        } else {
                            MoviePlayerView.this.setState(muted ? 3 : 4);
                        }
                    }
                }
            });
        }
    }

    private void setState(int state) {
        Object[] params = {Integer.valueOf(state)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 8723220)) {
            PatchProxy.accessDispatch(params, this, redirect, 8723220);
            return;
        }
        // The field is updated even with no callback, so start and onMuteChanged can still read
        // the last code.
        this.playState = state;
        if (this.stateCallback != null) {
            this.stateCallback.onPlayerState(this.playState);
        }
    }

    private void notifyProgress(int position, int duration, int bufferedPosition) {
        Object[] params = {Integer.valueOf(position), Integer.valueOf(duration), Integer.valueOf(bufferedPosition)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 5852223)) {
            PatchProxy.accessDispatch(params, this, redirect, 5852223);
        } else if (this.stateCallback != null) {
            this.stateCallback.onPlayerProgress(position, duration, bufferedPosition);
        }
    }
}
