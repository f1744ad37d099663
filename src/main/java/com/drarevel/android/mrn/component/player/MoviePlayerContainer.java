/*
 * Hosts a video PlayerView inside a React Native view, sizing it either to a 16:9 strip or to the
 * full window, and reports player activity back to JavaScript. The constructor inflates the layout
 * and wires up a FullscreenController, a SuspendLayer and a player listener. All of that setup is
 * skipped when there is no current Activity, which leaves the player fields null. Player events
 * become per-view PlayerEvent2 events sent through the UI manager's dispatcher, while size changes
 * go out in dp as a global onVideoSizeChange device event. The fullScreen flag, set by fullscreen
 * callbacks, decides whether later layout resets fill the window or use the computed height.
 */
package com.drarevel.android.mrn.component.player;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.UIManagerModule;
import com.drarevel.android.mrn.R;
import com.drarevel.android.video.PlayerListener;
import com.drarevel.android.video.PlayerView;
import com.drarevel.android.video.DefaultComponentFactory;
import com.drarevel.android.video.FullscreenController;
import com.drarevel.android.video.MediaSource;
import com.drarevel.android.video.events.PlayerEvent;
import com.drarevel.android.video.events.PositionEvent;
import com.drarevel.android.video.state.PlayerState;
import com.drarevel.utils.DeviceUtils;
import com.drarevel.utils.DimensionUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class MoviePlayerContainer extends FrameLayout implements FullscreenController.Listener {
    public static final String TAG = MoviePlayerContainer.class.getSimpleName();
    public PlayerView playerView;
    public FullscreenController controller;
    public SuspendLayer suspendLayer;
    /**
     * Mirrors the last fullscreen state applied here. It changes only when the player view has
     * layout params, and setPlayerViewParams reads it to pick between MATCH_PARENT and the 16:9
     * height.
     */
    public boolean fullScreen;
    public ThemedReactContext reactContext;

    /**
     * Captured once at construction from the React context. It is null when no Activity was
     * current, and then player setup and window flag changes are both skipped.
     */
    public Activity activity;

    public MoviePlayerContainer(ThemedReactContext reactContext) {
        super(reactContext);


        this.reactContext = reactContext;

        this.activity = reactContext == null ? null : reactContext.getCurrentActivity();

        initPlayer();
    }

    /**
     * Returns before touching any view when activity is null, so playerView, controller and
     * suspendLayer stay null. This is why the lifecycle wrappers below check suspendLayer and
     * setVideoData checks playerView.
     */
    private void initPlayer() {
        if (activity == null) return;

        setFocusable(true);
        setFocusableInTouchMode(true);

        // Inflates with attachToRoot set to true, so player_view can be found as a child of this
        // container right afterwards.
        LayoutInflater.from(activity).inflate(R.layout.movie_mrn_player, this, true);

        fullScreen = false;

        playerView = (PlayerView) findViewById(R.id.player_view);
        playerView.setVisibility(VISIBLE);
        playerView.setResizeMode(2);
        playerView.showLayers(new DefaultComponentFactory(), 31);
        controller = new FullscreenController(playerView, false);
        controller.setListener(this); //设置全屏监听

        suspendLayer = new SuspendLayer();
        playerView.setSuspendMiddleLayer(suspendLayer);

        playerView.addPlugin(controller);

        playerView.addPlayerListener(new PlayerListener() {

            @Override
            public final Observable<PlayerState> getEvents() {
                return null;
            }

            @Override
            public final boolean handleEvent(PlayerView view, PlayerEvent event) {

                // Position events report playback progress in whole seconds under the progress
                // key. The other branches map control visibility, fullscreen changes and playback
                // lifecycle events one to one onto PlayerEvent2 states; events not listed are
                // ignored.
                if (event instanceof PositionEvent) {
                    int duration = msToSeconds(((PositionEvent) event).position);
                    WritableMap params = Arguments.createMap();
                    params.putInt("progress", duration);
                    sendStateEvent(PlayerEvent2.STATE_PROGRESS_CHANGE, params);
                } else if (event == PlayerEvent.EventConstants.controlsShownEvent) {
                    WritableMap params = Arguments.createMap();
                    params.putBoolean("isCtrlShow", true);
                    sendStateEvent(PlayerEvent2.STATE_CTRL_STATE_CHANGE, params);
                } else if (event == PlayerEvent.EventConstants.controlsHiddenEvent) {
                    WritableMap params = Arguments.createMap();
                    params.putBoolean("isCtrlShow", false);
                    sendStateEvent(PlayerEvent2.STATE_CTRL_STATE_CHANGE, params);
                } else if (event == PlayerEvent.EventConstants.exitFullscreenEvent) {
                    WritableMap params = Arguments.createMap();
                    params.putBoolean("isFullScreen", false);
                    sendStateEvent(PlayerEvent2.STATE_SCREEN_STATE_CHANGE, params);
                } else if (event == PlayerEvent.EventConstants.enterFullscreenEvent) {
                    WritableMap params = Arguments.createMap();
                    params.putBoolean("isFullScreen", true);
                    sendStateEvent(PlayerEvent2.STATE_SCREEN_STATE_CHANGE, params);
                } else if (event == PlayerEvent.EventConstants.playPauseEvent) {
                    sendState(PlayerEvent2.STATE_PAUSED);
                } else if (event == PlayerEvent.EventConstants.playStartEvent) {
                    sendState(PlayerEvent2.STATE_PLAY);
                } else if (event == PlayerEvent.EventConstants.completedEvent) {
                    sendState(PlayerEvent2.STATE_PLAYBACK_COMPLETED);
                } else if (event == PlayerEvent.EventConstants.restartEvent) {
                    sendState(PlayerEvent2.STATE_RESTART);
                }
                return false;

            }
        });

        // Observed on the main thread because the handler changes layout params. A RESET_LAYOUT
        // state reapplies the height with no extra offset.
        playerView.getPlayerEvents().ofType(PlayerState.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<PlayerState>() {
            @Override
            public void call(PlayerState playerSate) {

                if (playerSate == PlayerState.States.RESET_LAYOUT) {
                    setPlayerViewParams(0);
                }
            }
        });

        // fullScreen was just set to false, so this applies the 16:9 height and reports it to
        // JavaScript.
        setPlayerViewParams(0);
    }


    /**
     * Rounds to the nearest second by adding half a second before integer division: 1499 ms gives
     * 1999 / 1000 = 1, while 1500 ms gives 2. The one special value compared below is reported as
     * 0 seconds.
     */
    private static int msToSeconds(long milliseconds) {
        if (milliseconds == -9223372036854775807L)
            milliseconds = 0;

        long seconds = milliseconds + 500L;
        return (int) (seconds / 1000);
    }



    /**
     * Height of a 16:9 picture, based on the screen width in portrait and on the screen height
     * otherwise. For example, a width of 1080 px gives 1080 * 9 / 16 = 607 px after integer
     * division.
     */
    private int getVideoHeight() {
        int height = 0;

        if (getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_PORTRAIT) {//当前竖屏
            height = DimensionUtils.getScreenWidth() * 9 / 16;
        } else {
            height = DimensionUtils.getScreenHeight() * 9 / 16;
        }
        return height;
    }


    @Override
    public final void onFullscreenChanged(FullscreenController videoController, boolean isFullScreen) {
        if (activity == null)
            return;

        if (isFullScreen) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

            ViewGroup.LayoutParams layoutParams = playerView.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                playerView.setLayoutParams(layoutParams);

                sendVideoSize(0, 0);
                fullScreen = true;
            }

        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

            ViewGroup.LayoutParams layoutParams = playerView.getLayoutParams();
            if (layoutParams != null) {
                int height = getVideoHeight();
                layoutParams.height = height;
                playerView.setLayoutParams(layoutParams);
                sendVideoSize(DimensionUtils.getScreenWidth(), height);

                fullScreen = false;
            }
        }

    }


    /**
     * Sends a state with no payload. Any failure while dispatching is discarded, so it never
     * reaches the player listener that called this.
     */
    public final void sendState(PlayerEvent2 imageLoader2) {
        try {
            if (reactContext == null) return;
            dispatchEvent(reactContext, imageLoader2, null);
        } catch (Throwable ignored) {
        }
    }

    public final void sendStateEvent(PlayerEvent2 imageLoader2, WritableMap params) {
        try {
            if (reactContext == null) return;


            dispatchEvent(reactContext, imageLoader2, params);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Converts pixel sizes to dp before emitting, so 607 px on a density-3 screen becomes
     * (int)(607 / 3 + 0.5) = 202. Unlike state events, this is a global device event that is not
     * tied to this view's id.
     */
    private void sendVideoSize(int width, int height) {
        try {
            if (reactContext == null) return;

            WritableMap params = Arguments.createMap();
            params.putInt("width", MoviePlayerContainer.pxToDp(reactContext, width));
            params.putInt("height", MoviePlayerContainer.pxToDp(reactContext, height));
            emitEvent(reactContext, "onVideoSizeChange", params);
        } catch (Throwable ignored) {
        }
    }

    private void emitEvent(ReactContext reactContext, String eventName, WritableMap params) {
        reactContext
                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(eventName, params);
    }

    /**
     * Tags the event with this view's id so the UI manager routes it to the component instance
     * that rendered this container.
     */
    private void dispatchEvent(ReactContext reactContext, PlayerEvent2 imageLoader2, WritableMap params) {
        com.drarevel.android.mrn.component.player.PlayerEvent imageEvent = com.drarevel.android.mrn.component.player.PlayerEvent.create(getId(), imageLoader2, params);
        reactContext.getNativeModule(UIManagerModule.class).getEventDispatcher().dispatchEvent(imageEvent);
    }

    /**
     * Adding 0.5 before truncating rounds non-negative results to the nearest integer.
     */
    private static int pxToDp(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * Rounds the same way as pxToDp: for example, 1 dp at density 2 gives (int)(2.5) = 2 px.
     */
    private static int dpToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }


    /**
     * Does nothing if player setup was skipped. The height is first raised by one dp through
     * setPlayerViewParams(1), and autoplay is requested only when the caller asks for it and the
     * device is on Wi-Fi.
     */
    public final void setVideoData(MediaSource dat, boolean autoPlay) {
        if (playerView == null)
            return;

        playerView.setVisibility(View.VISIBLE);

        setPlayerViewParams(1);
        playerView.setVideoInfo(dat, true, autoPlay && DeviceUtils.isWifi(getContext()));
    }

    /**
     * The offset is in dp and applies only outside fullscreen; zero or a negative value adds
     * nothing. In fullscreen the player fills its parent and 0 x 0 is reported, matching
     * onFullscreenChanged.
     */
    private void setPlayerViewParams(int suspendOffset) {
        if (fullScreen) {
            ViewGroup.LayoutParams layoutParams = playerView.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                playerView.setLayoutParams(layoutParams);
                sendVideoSize(0, 0);
            }
        } else {
            int height = 0;
            if (suspendOffset > 0) {
                height = MoviePlayerContainer.dpToPx(reactContext, suspendOffset);
            }
            ViewGroup.LayoutParams layoutParams = playerView.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.height = getVideoHeight() + height;
                playerView.setLayoutParams(layoutParams);
                sendVideoSize(DimensionUtils.getScreenWidth(), getVideoHeight() + height);
            }
        }
    }


    /**
     * When the controller consumes the back press, JavaScript is told that fullscreen ended and
     * the activity stays open. Otherwise the host activity is finished, unless it is already
     * finishing.
     */
    public final void onBackPressed() {
        if (controller != null && controller.handleBackPressed()) {
            WritableMap params = Arguments.createMap();
            params.putBoolean("isFullScreen", false);
            sendStateEvent(PlayerEvent2.STATE_SCREEN_STATE_CHANGE, params);
            return;
        }
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    /**
     * Lifecycle calls are forwarded only to the suspend layer and do nothing if setup was skipped.
     */
    public final void onResume() {
        if (suspendLayer == null) return;
        suspendLayer.onResume();
    }

    public final void onPause() {
        if (suspendLayer == null) return;
        suspendLayer.onPause();
    }

    public final void setSuspendOffset(int val) {
        if (suspendLayer == null) return;
        suspendLayer.setSuspendOffset(val);
    }

    public final void onDestroy() {
        if (suspendLayer == null) return;
        suspendLayer.onDestroy();
    }
}
