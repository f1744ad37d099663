/*
 * Common contract for casting backends, generic in the backend's own device type T. The constants
 * group backend types, cast states, connection flags, error codes, play states and media types.
 * getPlayState returns the play states, and listeners receive them. In the Cling backend,
 * startPlay does nothing until connect has succeeded.
 */
package com.drarevel.android.cast;

import android.content.Context;

public interface ICast<T> {

    /**
     * Backend types; DeviceInfo.type and the Cling device keys carry these values.
     */
    public static final int TYPE_CLING = 1;
    public static final int TYPE_LECAST = 2;
    public static final int TYPE_MIX = 3;

    public static final int STATE_DEFAULT = 0;
    public static final int STATE_LOGIN = 1;
    public static final int STATE_READY = 2;
    public static final int STATE_SEARCH = 3;

    public static final int DISCONNECT = 0;
    public static final int CONNECT = 1;

    public static final int ERROR_UNKNOWN = 0;
    public static final int ERROR_PUSH = 1;
    public static final int ERROR_PLAY = 2;

    /**
     * Play states; the Cling backend starts at PLAY_IDLE and dispatches START, RESUME, PAUSE and
     * STOP from its UPnP callbacks.
     */
    public static final int PLAY_IDLE = 0;
    public static final int PLAY_LOADING = 1;
    public static final int PLAY_START = 2;
    public static final int PLAY_RESUME = 3;
    public static final int PLAY_PAUSE = 4;
    public static final int PLAY_STOP = 5;
    public static final int PLAY_COMPLETE = 6;

    /**
     * Media types passed to startPlay; the Cling backend pushes only MEDIA_TYPE_VIDEO.
     */
    public static final int MEDIA_TYPE_AUDIO = 101;
    public static final int MEDIA_TYPE_VIDEO = 102;
    public static final int MEDIA_TYPE_IMAGE = 103;

    public int getCastType();

    public void init(Context context, CastConfig config);

    public void startSearch();

    public void stopSearch();

    boolean isPlaying();

    public void setCastListener(CastListener castListener);

    public void connect(T device);

    public void disConnect();

    public void startPlay(String url, int mediaType);

    public void stopPlay();

    public void resume();

    public void pause();

    public int getCastState();

    public int getPlayState();

    public void seekToPosition(int position);
}
