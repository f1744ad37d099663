/*
 * A player abstraction whose setters and control calls each return a PlayerProxy so they can be
 * chained. It also offers queries for duration, position, buffered position, playing, prepared,
 * state, release and URL. The source-retained annotations only mark which ints mean errors,
 * playback states or repeat modes, and they have no effect at runtime.
 */
package com.drarevel.android.videoplayer;

import com.drarevel.android.videoplayer.factory.ViewFactory;
import com.drarevel.android.videoplayer.lifecycle.LifecycleDispatcher;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface PlayerProxy {

    @Retention(RetentionPolicy.SOURCE)
    @interface PlayerError {
    }

    @Retention(RetentionPolicy.SOURCE)
    @interface PlaybackState {
    }

    @Retention(RetentionPolicy.SOURCE)
    @interface RepeatMode {
    }

    PlayerProxy prepare();

    PlayerProxy setPlayWhenReady(boolean playWhenReady);

    boolean getPlayWhenReady();

    PlayerProxy setSpeed(float speed);

    PlayerProxy setRepeatMode(int repeatMode);

    PlayerProxy seekTo(long position);

    PlayerProxy setLifecycleDispatcher(LifecycleDispatcher lifecycleDispatcher);

    PlayerProxy setAspectRatioListener(AbstractToggle abstractToggle);

    PlayerProxy setViewFactory(ViewFactory viewFactory);

    PlayerProxy setEventListener(PlayerEventListener playerEventListener);

    <R, T extends ListenerBase<R>> PlayerProxy setComponent(Class<T> cls, R component);

    PlayerProxy setUrl(String url);

    /**
     * This is the same as setUrl but also passes a shared flag to the implementation.
     */
    PlayerProxy setUrlWithShared(String url, boolean shared);

    PlayerProxy setLooping(boolean looping);

    /**
     * The two booleans are passed through unnamed here, so their meaning rests with the
     * implementation.
     */
    PlayerProxy setFlags(boolean firstFlag, boolean secondFlag);

    long getDuration();

    long getPosition();

    long getBufferedPosition();

    boolean isPlaying();

    PlayerProxy stop();

    boolean isPrepared();

    int getState();

    boolean isReleased();

    String getUrl();
}
