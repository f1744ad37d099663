package com.belvevex.live.core.live.room.stream;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.belvevex.live.core.room.RoomInfo;
import com.belvevex.live.media.config.LinkConfig;
import com.belvevex.live.media.config.PushConfig;
import com.belvevex.live.media.event.StreamInfoEvent;
import com.belvevex.live.media.pusher.LivePusher;

import java.net.URI;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The anchor's live room on the pusher: its preview surface in the page's video container, the
 * stream pushed to the room's stream url, and the users linked to it (guests, or a PK's anchor).
 */
public class AnchorLiveRoom extends LivePusher implements LiveRoom {

    private RoomInfo roomInfo;
    private int roomType;
    private PushConfig pushConfig;
    private LinkConfig linkConfig;
    private SurfaceView mainSurfaceView;
    private View pkView;
    private boolean publishing;
    private final Set<String> linkUsers = new LinkedHashSet<>();
    private LiveEventCallBackListener listener;

    public void setRoomParams(RoomInfo roomInfo) {
        this.roomInfo = roomInfo;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    public void init(Activity activity, PushConfig config, ViewGroup videoContainer, ViewGroup roomLayout) {
        pushConfig = config;
        mainSurfaceView = new SurfaceView(activity);
        videoContainer.addView(mainSurfaceView, 0, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public View getMainSurfaceView() {
        return mainSurfaceView;
    }

    /** Set last by the page: the push starts, and the stream is reported up once the page's message queue turns. */
    public void setLiveEventCallBackListener(LiveEventCallBackListener listener) {
        this.listener = listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                reportStreamUp();
            }
        });
    }

    /** The live goes public; the stream is already pushed since {@link #init}. */
    @Override
    public void startPublish() {
        publishing = true;
    }

    /** Tells the page the stream is up: the node and url it is pushed to. */
    private void reportStreamUp() {
        if (listener == null || roomInfo == null) {
            return;
        }
        StreamInfoEvent event = new StreamInfoEvent();
        event.url = roomInfo.streamUrl;
        try {
            URI uri = URI.create(roomInfo.streamUrl);
            event.ip = uri.getHost();
            event.port = uri.getPort();
        } catch (RuntimeException e) {
            // no url to take the node from
        }
        event.tag = "push";
        event.message = "started";
        listener.onLiveStarted(event);
    }

    @Override
    public void stopLive(boolean keepRoom) {
        publishing = false;
        linkUsers.clear();
    }

    public void onBackground() {
        onActivityPause();
    }

    public void setPkView(View pkView) {
        this.pkView = pkView;
    }

    public void switchMode(LinkConfig config) {
        linkConfig = config;
    }

    /** Links a user; false when the user is already linked. */
    public boolean startLink(String userId) {
        return linkUsers.add(userId);
    }

    public void updateLinkUser(boolean linked, String userId) {
        if (linked) {
            linkUsers.add(userId);
        } else {
            linkUsers.remove(userId);
        }
    }

    public int getLinkCount() {
        return linkUsers.size();
    }

    public void stopPk(String pkId) {
        if (linkConfig != null && pkId.equals(linkConfig.linkId)) {
            linkConfig = null;
        }
        pkView = null;
    }

    @Override
    public void release() {
        stopLive(false);
        listener = null;
    }

    @Override
    public void onActivityDestroy() {
        release();
        if (mainSurfaceView != null && mainSurfaceView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mainSurfaceView.getParent()).removeView(mainSurfaceView);
        }
    }
}
