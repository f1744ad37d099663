package com.belvevex.live.core.room.presenter;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.belvevex.live.app.sdk.ui.RoomView;
import com.belvevex.live.app.sdk.ui.multimic.MultimicAnchorHelper;
import com.belvevex.live.common.event.EventBusHelper;
import com.belvevex.live.core.biz.model.AnchorInfo;
import com.belvevex.live.core.room.FloatWindowManager;
import com.belvevex.live.core.room.RoomInfo;
import com.belvevex.live.core.room.UserManager;
import com.belvevex.live.core.room.live.player.PlayerSession;
import com.belvevex.live.core.room.stats.RoomDataRequester;
import com.belvevex.live.link.event.RoomServerAddressEvent;

import java.util.ArrayList;

/**
 * The watcher's room: the room's params, the anchors paged through (the live home's list), the
 * user's mic link state told to the page, and the player handed to and taken back from the floating
 * window. The live player stand-in plays nothing, so entering the room starts the page's player view
 * at once.
 */
public class RoomPresenter extends com.belvevex.live.core.live.presenter.RoomPresenter implements IRoomPresenter {

    private final RoomView view;
    private final RoomDataRequester requester = new RoomDataRequester();
    public boolean likeSent;
    public boolean previewing;
    private AnchorInfo homeAnchor;
    private MultimicAnchorHelper multimicController;
    private long pkAnchorId;
    private long joinTime;
    private boolean left;

    public RoomPresenter(RoomView view) {
        super(view.getContext());
        this.view = view;
    }

    @Override
    public RoomInfo getRoomParams() {
        return getRoomInfo();
    }

    /** The live home's anchors; the room's own anchor alone when the page was opened from elsewhere. */
    public ArrayList<AnchorInfo> getAnchorList() {
        ArrayList<AnchorInfo> anchors = new ArrayList<>(UserManager.getInstance().anchorList);
        if (getAnchorPosition(getRoomInfo().roomId) == 0 && (anchors.isEmpty() || anchors.get(0).roomId != getRoomInfo().roomId)) {
            anchors.clear();
            anchors.add(anchorOf(getRoomInfo()));
        }
        return anchors;
    }

    @Override
    public int getAnchorPosition(long roomId) {
        java.util.List<AnchorInfo> anchors = UserManager.getInstance().anchorList;
        for (int i = 0; i < anchors.size(); i++) {
            if (anchors.get(i).roomId == roomId) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public void initJoinInterval() {
        joinTime = System.currentTimeMillis();
    }

    @Override
    public AnchorInfo getHomeAnchor() {
        return homeAnchor != null ? homeAnchor : anchorOf(getRoomInfo());
    }

    public void setHomeAnchor(AnchorInfo anchor) {
        this.homeAnchor = anchor;
    }

    public void setMultimicController(MultimicAnchorHelper controller) {
        this.multimicController = controller;
    }

    public void init() {
        left = false;
    }

    public void updateRoomType(int roomType) {
        getRoomInfo().roomType = roomType;
    }

    /** The anchor's profile from the live server, posted as an ApplyInfo. */
    public void requestAnchorInfo() {
        requester.requestAnchorInfo(getRoomInfo().anchorId);
    }

    public void requestRoomInfo(long anchorId) {
        requester.requestAnchorInfo(anchorId);
    }

    /** The live server holds no noble ranks: nothing to ask. */
    public void requestNobleInfo() {
    }

    /** The live server holds no extras of a room (its activities): nothing to ask. */
    public void requestExtras() {
    }

    /**
     * Enters the room: once the page is set up, it lays out its player and starts playing (the live
     * player stand-in needs no stream from a server).
     */
    public void requestEnterRoom() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!left) {
                    view.initPlayView();
                    view.startPlayRoom();
                }
            }
        });
    }

    /** The room server's address: the one the room was opened with (the settings' loopback server). */
    public void requestRoomServerAddress(long anchorId) {
        RoomInfo room = getRoomInfo();
        EventBusHelper.getInstance().post(new RoomServerAddressEvent(room.serverAddress.host, room.serverAddress.port,
                room.serverAddress.token, room.serverAddress.cdnPort, room.serverAddress.cdnHost));
    }

    public void followAnchor(long anchorId) {
        com.belvevex.live.base.user.request.AnalyticsHelper.follow(anchorId);
    }

    /** The user applies to link with the anchor: the page shows the applying state. */
    public void startMultimic() {
        view.setMultimicState(1);
    }

    /** The user's link ends (on leaving the room when {@code leaving}). */
    public void stopMultimic(boolean leaving) {
        view.onMultimicStateChanged();
    }

    public void connectPk(long anchorId) {
        pkAnchorId = anchorId;
    }

    public void disconnectPk(long anchorId) {
        if (pkAnchorId == anchorId) {
            pkAnchorId = 0;
        }
    }

    /** Another room: the users seen and the like sent are forgotten. */
    public void resetRoom() {
        clearRoomState();
        likeSent = false;
        pkAnchorId = 0;
    }

    public void clearRoomState() {
        getUserInfoMap().clear();
    }

    /** The player kept by the floating window for this room, laid back into the page; null when there is none. */
    public PlayerSession restoreFloatPlayer(ViewGroup videoContainer) {
        FloatWindowManager window = FloatWindowManager.getInstance(context);
        PlayerSession session = window.getPlayerSession();
        if (!window.isShowing() || session == null || session.info.roomId != getRoomInfo().roomId) {
            return null;
        }
        window.hide();
        return session;
    }

    /** The room goes on in the floating window: the user's state there is the page's. */
    public void prepareFloat() {
        FloatWindowManager.getInstance(context).setRoomParams(getRoomInfo());
    }

    /** The page goes while the floating window plays on: the users seen are forgotten. */
    public void releaseForFloat() {
        clearRoomState();
    }

    /** The user leaves the room: nothing more is entered. */
    public void leaveRoom() {
        left = true;
    }

    /** The page's lifecycle: the player stand-in plays nothing, so there is nothing to pause or resume. */
    public void onActivityStart() {
    }

    public void onActivityResume() {
    }

    public void onActivityPause() {
    }

    public void onActivityStop() {
    }

    public void onActivityDestroy() {
        clearRoomState();
    }

    public void onHomePressed() {
    }

    public void destroy() {
        multimicController = null;
    }

    /** The anchors paged through are the live home's list, already held: the page is told they are in. */
    public void refreshAnchorList() {
        view.onAnchorListLoaded();
    }

    private static AnchorInfo anchorOf(RoomInfo room) {
        AnchorInfo anchor = new AnchorInfo();
        anchor.anchorId = room.anchorId;
        anchor.userId = room.anchorId;
        anchor.roomId = room.roomId;
        anchor.nickName = room.anchorName;
        anchor.avatar = room.anchorAvatar;
        anchor.coverUrl = room.coverUrl;
        anchor.roomType = room.roomType;
        return anchor;
    }
}
