package com.drarevel.android.video;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;

import com.drarevel.android.video.action.VideoAction;
import com.drarevel.android.video.events.PlayerEvent;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * Turns the host activity to landscape on the full-screen action and back to portrait on the
 * exit action or on back. An activity that implements Listener, and the listener set, hear each
 * change; each change is also sent as an event.
 */
public final class FullscreenController implements PlayerActionHandler {

    public interface Listener {
        void onFullscreenChanged(FullscreenController controller, boolean isFullscreen);
    }

    private final PlayerView playerView;
    private final boolean orientationSensible;
    private boolean fullscreen;
    private Listener listener;
    private final PublishSubject<PlayerEvent> events = PublishSubject.create();

    public FullscreenController(PlayerView playerView, boolean orientationSensible) {
        this.playerView = playerView;
        this.orientationSensible = orientationSensible;
    }

    /** Hears each change, besides a host activity that implements Listener. */
    public final void setListener(Listener listener) {
        this.listener = listener;
    }

    public final boolean isFullscreen() {
        return fullscreen;
    }

    /**
     * Leaves full screen and returns true when the view is in it; returns false otherwise.
     */
    public final boolean handleBackPressed() {
        if (!fullscreen) {
            return false;
        }
        setFullscreen(false);
        return true;
    }

    @Override
    public final boolean handleAction(PlayerView view, VideoAction videoAction) {
        if (videoAction == VideoAction.VideoActions.fullScreen) {
            setFullscreen(true);
            return true;
        }
        if (videoAction == VideoAction.VideoActions.exitFullScreen) {
            setFullscreen(false);
            return true;
        }
        return false;
    }

    @Override
    public final Observable<PlayerEvent> events() {
        return events;
    }

    private void setFullscreen(boolean fullscreen) {
        if (this.fullscreen == fullscreen) {
            return;
        }
        this.fullscreen = fullscreen;
        events.onNext(fullscreen ? PlayerEvent.EventConstants.enterFullscreenEvent : PlayerEvent.EventConstants.exitFullscreenEvent);
        if (listener != null) {
            listener.onFullscreenChanged(this, fullscreen);
        }
        Activity activity = findActivity(playerView.getContext());
        if (activity == null) {
            return;
        }
        if (fullscreen) {
            activity.setRequestedOrientation(orientationSensible ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        if (activity instanceof Listener) {
            ((Listener) activity).onFullscreenChanged(this, fullscreen);
        }
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
