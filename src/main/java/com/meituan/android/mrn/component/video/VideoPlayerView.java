/*
 * Hosts a video-on-demand player inside a React Native view and reports its playback status to
 * JavaScript as view events. The constructor sets default settings and calls initPlayer.
 * initPlayer builds the player, its render layout and its config once, then pushes the stored
 * repeat, display mode and volume onto the player. Setters store their value first and forward it
 * only while a player exists, so settings made after release take effect when resume rebuilds the
 * player. start, resume, stop and release drive the player and pass status codes to updateState,
 * which records the shared state field and dispatches the matching event.
 */
package com.meituan.android.mrn.component.video;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.facebook.common.logging.FLog;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.UIManagerModule;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.player.vodlibrary.DefaultVodPlayer;
import com.sankuai.meituan.player.vodlibrary.PlayerConfig;
import com.sankuai.meituan.player.vodlibrary.RenderView;
import com.sankuai.meituan.player.vodlibrary.VodPlayerFactory;
import com.sankuai.meituan.player.vodlibrary.view.VodFrameLayout;

import java.util.HashMap;

/**
 * A FrameLayout whose child at index 0 is the player's render layout, with an optional cover view
 * stacked above it.
 */
public final class VideoPlayerView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Extras handed to each new PlayerConfig. initPlayer puts keepLastFrame=true here, and a later
     * rebuild overwrites that same key.
     */
    public HashMap<String, Object> options;
    public String source;
    public ThemedReactContext reactContext;
    public VodFrameLayout playerView;
    public DefaultVodPlayer player;
    public PlayerConfig playerConfig;
    /**
     * Status code as given to updateState: -1 error, 0 idle, 1 preparing, 2 prepared, 3 playing, 4
     * paused, 5 and 6 buffering while playing or paused, 7 completed.
     */
    public int state;
    /**
     * Passed unchanged to setRenderMode and starts at 1.
     */
    public int displayMode;
    public View coverView;
    public boolean repeat;
    /**
     * -1 marks a volume that was never set. initPlayer reapplies only values above zero, and
     * setVolume accepts values from 0 to 1.
     */
    public double volume;

    public VideoPlayerView(ThemedReactContext context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When the patch proxy claims a call, the dispatched replacement runs and the rest of the
        // body is skipped. All methods here except getCoverView open with this guard, and in the
        // constructor it leaves every field at its Java default.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16311952)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16311952);
            return;
        }
        // Defaults are assigned before initPlayer, so its reapply step passes repeat false and
        // display mode 1 to the new player and skips the unset volume.
        this.state = 0;
        this.displayMode = 1;
        this.coverView = null;
        this.repeat = false;
        this.volume = -1;
        this.options = new HashMap<>();
        this.reactContext = context;
        initPlayer();
    }

    private void initPlayer() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3430310)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3430310);
            return;
        }
        // The player is created only when none exists, so resume can call this again safely;
        // otherwise calls only reapply stored settings.
        if (!(this.reactContext == null || this.player != null)) {
            // Creation can return null. The check below then logs and returns, which leaves
            // playerView and playerConfig unset and skips the reapply step, so start and resume do
            // nothing until a later resume succeeds.
            this.player = VodPlayerFactory.createPlayer(this.reactContext, "mrn-video");
            if (this.player == null) {
                FLog.d("[MRNMTVodVideoPlayerView@init]", "MRNVideo MTVodPlayerFactory.createPlayer is null");
                return;
            }
            this.playerConfig = new PlayerConfig();
            this.options.put("keepLastFrame", true);
            this.playerConfig.setExtras(this.options);
            this.player.setConfig(this.playerConfig);
            this.playerView = new VodFrameLayout(this.reactContext);
            // The render layout becomes the player's callback and is then added at index 0, which
            // keeps it beneath any cover view appended later.
            this.player.setCallback(this.playerView);
            addView(this.playerView, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // registerListener dereferences player, so it must run only after the null check
            // above.
            registerListener();
        }
        // These values come from the stored fields, so settings made while no player existed take
        // effect now; for example, repeat=true set after release reaches setLooping here.
        if (this.volume > 0.0d) {
            setVolume(this.volume);
        }
        setRepeat(this.repeat);
        setDisplayMode(this.displayMode);
    }

    private void registerListener() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12911215)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12911215);
            return;
        }
        // The anonymous RenderView declares no members of its own.
        this.player.setRenderView(new RenderView() {
        });
    }

    private void notifyStateChanged(PlayerState playerState) {
        Object[] objArr = {playerState};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6926888)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6926888);
            return;
        }
        try {
            // Builds an event for this view's id with no payload. Any exception on the way is
            // logged and swallowed, so the state the caller already stored stands.
            this.reactContext.getNativeModule(UIManagerModule.class).getEventDispatcher().dispatchEvent(PlayerEvent.create(getId(), playerState, null));
        } catch (Exception e) {
            FLog.d("[MRNVideoPlayerView@notifyStateChanged]", null, e);
        }
    }

    private void notifyPreparedChanged(int duration) {
        Object[] objArr = {Integer.valueOf(duration)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7252267)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7252267);
            return;
        }
        try {
            WritableMap createMap = Arguments.createMap();
            // The duration is whatever updateState passed: the player's getDuration result, or 0
            // when no player exists.
            createMap.putInt("videoDuration", duration);
            this.reactContext.getNativeModule(UIManagerModule.class).getEventDispatcher().dispatchEvent(PlayerEvent.create(getId(), PlayerState.STATE_PREPARED, createMap));
        } catch (Exception e) {
            FLog.d("[MRNVideoPlayerView@notifyPreparedChanged]", null, e);
        }
    }

    public final void setCoverView(View newView) {
        Object[] objArr = {newView};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1323570)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1323570);
            return;
        }
        // The old cover is removed only while it still has a parent, then dropped either way.
        if (this.coverView != null) {
            if (this.coverView.getParent() != null) {
                removeView(this.coverView);
            }
            this.coverView = null;
        }
        if (newView != null) {
            // Android lets a View have only one parent and addView throws if it already has one,
            // so the new cover is detached first.
            if (newView.getParent() instanceof ViewGroup) {
                ((ViewGroup) newView.getParent()).removeView(newView);
            }
            // Appended after the render layout, so it draws on top. Passing null only clears the
            // cover. Passing the current cover removes it and then, now without a parent, adds it
            // back.
            addView(newView);
            this.coverView = newView;
        }
    }

    public final View getCoverView() {
        return this.coverView;
    }

    public final void setVideoSource(String source2, boolean start) {
        Object[] objArr = {source2, start ? (byte) 1 : 0};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6961963)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6961963);
            return;
        }
        // Only records the source; playback begins when start or resume reads it.
        this.source = source2;
    }

    public final void setRepeat(boolean repeat2) {
        Object[] objArr = {repeat2 ? (byte) 1 : 0};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6962295)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6962295);
            return;
        }
        // Stored before the player check, so a value set with no player is reapplied by
        // initPlayer.
        this.repeat = repeat2;
        if (this.player != null) {
            this.player.setLooping(repeat2);
        }
    }

    public final void setDisplayMode(int displayMode2) {
        Object[] objArr = {Integer.valueOf(displayMode2)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15970710)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15970710);
            return;
        }
        // Stored even with no player, so initPlayer can push it onto the next player it creates.
        this.displayMode = displayMode2;
        if (this.player != null) {
            this.player.setRenderMode(this.displayMode);
        }
    }

    public final void setVolume(double volume2) {
        Object[] objArr = {Double.valueOf(volume2)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12169988)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12169988);
        } else if (!(volume2 > 1.0d) && !(volume2 < 0.0d)) {
            this.volume = volume2;
            if (this.player != null) {
                this.player.setVolume((float) volume2);
            }
        }
    }

    public final void start() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8583575)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8583575);
            return;
        }
        if (!TextUtils.isEmpty(this.source) && this.player != null) {
            // The config is pushed to the player again before each prepare.
            this.player.setConfig(this.playerConfig);
            // A return of 0 counts as success. Preparing is reported only from idle, so a repeated
            // start in state 3 sends no event, while any non-zero return reports error.
            if (this.player.prepare(this.source) == 0) {
                if (this.state == 0) {
                    updateState(1);
                }
            } else {
                updateState(-1);
            }
        }
    }

    public final void resume() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13559979)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13559979);
            return;
        }
        // Rebuilds the player if release cleared it. Release leaves state at 0, so the branch
        // below then starts from the source instead of resuming.
        initPlayer();
        if (!TextUtils.isEmpty(this.source) && this.player != null) {
            this.player.setConfig(this.playerConfig);
            // Idle or error means there is no session to continue, so the source is started fresh;
            // any other state resumes the existing session. Example: after stop sets 0, resume
            // calls start(source) and reports preparing on a 0 return.
            if (!(this.state == 0 || this.state == -1)) {
                this.player.resume();
            } else if (this.player.start(this.source) == 0) {
                updateState(1);
            } else {
                updateState(-1);
            }
        }
    }

    public final void pause() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15330871)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15330871);
        } else if (this.player != null && this.player.isPlaying()) {
            this.player.pause();
        }
    }

    public final void stop() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11286215)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11286215);
            return;
        }
        if (this.player != null) {
            // Idle is reported after stop(true), so the next resume starts from the source again.
            this.player.stop(true);
            updateState(0);
        }
    }

    public final void release() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3900539)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3900539);
            return;
        }
        if (this.player != null) {
            this.player.release();
            // With player null and the view removed, setters only store values until resume
            // rebuilds both through initPlayer.
            this.player = null;
            removeView(this.playerView);
            this.playerView = null;
            updateState(0);
        }
    }

    public final void seekTo(int msec) {
        Object[] objArr = {Integer.valueOf(msec)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 221046)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 221046);
            return;
        }
        // Negative offsets are ignored; the value is passed on as milliseconds, unchanged.
        if (this.player != null && msec >= 0) {
            this.player.seekTo(msec);
        }
    }

    // Stores the new playback state code and reports it to JS.
    private void updateState(int state2) {
        Object[] objArr = {Integer.valueOf(state2)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8801598)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8801598);
            return;
        }
        // The code is stored before any event is sent, so the field holds it even when dispatch
        // fails. Codes outside -1 to 7 are stored but send no event.
        this.state = state2;
        switch (state2) {
            case -1:
                notifyStateChanged(PlayerState.STATE_ERROR);
                return;
            case 0:
                notifyStateChanged(PlayerState.STATE_IDLE);
                return;
            case 1:
                notifyStateChanged(PlayerState.STATE_PREPARING);
                return;
            case 2:
                // Prepared is the only state that carries a payload, holding the duration, or 0
                // when no player exists.
                notifyPreparedChanged(this.player != null ? this.player.getDuration() : 0);
                return;
            case 3:
                notifyStateChanged(PlayerState.STATE_PLAYING);
                return;
            case 4:
                notifyStateChanged(PlayerState.STATE_PAUSED);
                return;
            case 5:
                notifyStateChanged(PlayerState.STATE_BUFFERING_PLAYING);
                return;
            case 6:
                notifyStateChanged(PlayerState.STATE_BUFFERING_PAUSED);
                return;
            case 7:
                notifyStateChanged(PlayerState.STATE_PLAYBACK_COMPLETED);
                return;
            default:
                return;
        }
    }
}
