package com.belvevex.live.core.room;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.belvevex.live.app.sdk.ui.multimic.MultimicAnchorHelper;
import com.belvevex.live.core.biz.model.AnchorInfo;
import com.belvevex.live.core.room.live.player.PlayerInfo;
import com.belvevex.live.core.room.live.player.PlayerSession;

/**
 * The room shrunk to a floating window over other screens: the room's video container goes on
 * playing in a small overlay window, and the room page, opened again, takes the player back.
 */
public final class FloatWindowManager {

    private static FloatWindowManager instance;

    private boolean showing;
    private boolean gameJoined;
    private RoomInfo roomInfo;
    private AnchorInfo homeAnchor;
    private MultimicAnchorHelper multimicAnchorHelper;
    private View videoContainer;
    private int containerWidth;
    private int containerHeight;
    private SurfaceHolder holder;
    private int leaveState;
    private String leaveText;
    private PlayerSession playerSession;

    private FloatWindowManager() {
    }

    /** The one window of the app; it holds no context of its own (the window is the video container's). */
    public static synchronized FloatWindowManager getInstance(Context context) {
        if (instance == null) {
            instance = new FloatWindowManager();
        }
        return instance;
    }

    public boolean isShowing() {
        return showing;
    }

    public void setGameJoined(boolean gameJoined) {
        this.gameJoined = gameJoined;
    }

    public void setRoomParams(RoomInfo roomInfo) {
        this.roomInfo = roomInfo;
    }

    public void setHomeAnchor(AnchorInfo homeAnchor) {
        this.homeAnchor = homeAnchor;
    }

    public void setMultimicAnchorHelper(MultimicAnchorHelper helper) {
        this.multimicAnchorHelper = helper;
    }

    public MultimicAnchorHelper getMultimicAnchorHelper() {
        return multimicAnchorHelper;
    }

    /** The room's video container, laid into the window at this size (-1 fills it). */
    public void setVideoContainer(View videoContainer, int width, int height) {
        this.videoContainer = videoContainer;
        this.containerWidth = width;
        this.containerHeight = height;
    }

    public void setHolder(SurfaceHolder holder) {
        this.holder = holder;
    }

    /** 1 while the anchor has left the live, 2 otherwise. */
    public void setLeaveState(int leaveState) {
        this.leaveState = leaveState;
    }

    public void setLeaveText(String leaveText) {
        this.leaveText = leaveText;
    }

    /** Moves the video container into an overlay window of this size, at the screen's top right. */
    public void show(int width, int height) {
        if (showing || videoContainer == null) {
            return;
        }
        if (videoContainer.getParent() instanceof ViewGroup) {
            ((ViewGroup) videoContainer.getParent()).removeView(videoContainer);
        }
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(width, height,
                Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP | Gravity.END;
        ((WindowManager) videoContainer.getContext().getSystemService(Context.WINDOW_SERVICE)).addView(videoContainer, params);
        PlayerInfo info = new PlayerInfo();
        if (roomInfo != null) {
            info.roomId = roomInfo.roomId;
            info.streamUrl = roomInfo.streamUrl;
        }
        android.view.SurfaceView surface = null;
        if (videoContainer instanceof ViewGroup && ((ViewGroup) videoContainer).getChildAt(0) instanceof android.view.SurfaceView) {
            surface = (android.view.SurfaceView) ((ViewGroup) videoContainer).getChildAt(0);
        }
        playerSession = surface == null ? null : new PlayerSession(info, surface);
        showing = true;
    }

    /** The player the window carries, for the room page to take back; null when none. */
    public PlayerSession getPlayerSession() {
        return playerSession;
    }

    /** The room page has taken the player back: the overlay window goes. */
    public void hide() {
        if (showing && videoContainer != null) {
            ((WindowManager) videoContainer.getContext().getSystemService(Context.WINDOW_SERVICE)).removeViewImmediate(videoContainer);
            showing = false;
        }
    }

    public PlayerInfo getPlayerInfo() {
        return playerSession == null ? null : playerSession.info;
    }
}
