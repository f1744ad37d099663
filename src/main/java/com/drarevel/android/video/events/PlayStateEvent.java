/*
 * Carries a playback state change: whether the player is playing, an integer state code, and
 * whether the change came from a seek. LoadingLayer shows its view for state 2, and PauseLayer
 * shows its view for state 3 when playing is false.
 */
package com.drarevel.android.video.events;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class PlayStateEvent implements PlayerEvent {
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean fromSeek;
    public boolean playing;
    public int state;

    @Retention(RetentionPolicy.SOURCE)
    public @interface PlayState {
    }

    public PlayStateEvent(boolean playing, int state, boolean fromSeek) {
        // The booleans are boxed as bytes 1 or 0 for the PatchProxy argument array, and a redirect
        // skips the assignments below.
        Object[] objArr = {playing ? (byte) 1 : (byte) 0, Integer.valueOf(state), fromSeek ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 684594)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 684594);
            return;
        }

        this.playing = playing;
        this.state = state;
        this.fromSeek = fromSeek;
    }
}
