package com.drarevel.android.presentation.detail;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.drarevel.android.data.liveroom.LiveRoomDataSource;
import com.drarevel.android.domain.liveroom.repository.model.LiveRoomInfoBean;
import com.drarevel.android.domain.liveroom.repository.model.LiveRoomWrapper;
import com.drarevel.android.domain.liveroom.usecase.EnterRoomUseCase;
import com.drarevel.android.presentation.base.viewmodel.SimpleViewModel;
import com.drarevel.android.presentation.liveroom.MLVBLiveRoom;
import com.drarevel.android.presentation.liveroom.roomutil.commondef.LoginInfo;
import com.drarevel.android.presentation.liveroom.roomutil.commondef.RoomInfo;
import com.drarevel.android.presentation.stream.bean.DisplayErrorDialogBean;
import com.drarevel.android.presentation.stream.bean.LiveRoomChatBean;
import com.drarevel.android.presentation.stream.utils.StreamUtils;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * State of the audience live room: the room and its token, the stream's display mode and height,
 * entering and playing, and the chat, praise and error events that the screen shows. Loading signs
 * the viewer in to the live room.
 */
public class LivingViewModel extends SimpleViewModel<LiveRoomDataSource.UserSignParam, LoginInfo> {
    public final MLVBLiveRoom liveRoom;
    /**
     * The viewer's signature for the room, which the movie card's wish and follow requests carry.
     */
    public String cardSource;
    public String roomId = "";
    public LiveRoomInfoBean roomInfo;
    public String authToken = "";
    public int displayMode;
    public int videoHeight;
    public int unreadCount;
    public boolean entering;
    public boolean started;
    public boolean muted;
    public final PublishSubject<LiveRoomChatBean> chatSubject = PublishSubject.create();
    public final MutableLiveData<DisplayErrorDialogBean> displayErrorLiveData = new MutableLiveData<>();
    public final MutableLiveData<Void> heartEvent = new MutableLiveData<>();
    public final MutableLiveData<String> talkingEvent = new MutableLiveData<>();

    public LivingViewModel(EnterRoomUseCase useCase, MLVBLiveRoom liveRoom) {
        super(useCase);
        this.liveRoom = liveRoom;
    }

    @Override
    public LoginInfo call(LoginInfo loginInfo) {
        if (loginInfo != null) {
            cardSource = loginInfo.userSig;
            liveRoom.login(loginInfo, null);
        }
        return loginInfo;
    }

    public MLVBLiveRoom getLiveRoom() {
        return liveRoom;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public LiveRoomInfoBean getRoomInfo() {
        return roomInfo;
    }

    public void setRoomInfo(LiveRoomInfoBean roomInfo) {
        this.roomInfo = roomInfo;
    }

    public String getAuthToken() {
        return authToken;
    }

    public void setToken(String token) {
        this.authToken = token;
    }

    /**
     * The room's pull stream address.
     */
    public String getSourceUrl() {
        return roomInfo == null || roomInfo.baseInfoVO == null ? null : roomInfo.baseInfoVO.pullStreamUrl;
    }

    public int getDisplayMode() {
        return displayMode;
    }

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void updateUnread(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public boolean isMuted() {
        return muted;
    }

    public boolean isPlaying() {
        return liveRoom.getLivePlayer() != null && liveRoom.getLivePlayer().isPlaying();
    }

    public void setStarted(boolean started) {
        this.started = started;
    }

    /**
     * True from the join request on, until the room is paused.
     */
    public boolean isRoomEntered() {
        return entering;
    }

    public void setEntering(boolean entering) {
        this.entering = entering;
    }

    /**
     * Points the live room at the room's own stream, with the current token, before it is joined.
     */
    public void prepareEnter() {
        liveRoom.setThirdPlayUrl(StreamUtils.buildAuthMediaUrl(getSourceUrl(), roomId, authToken));
    }

    /**
     * Leaves the room and stops the stream; the next start joins again.
     */
    public void pause() {
        entering = false;
        liveRoom.exitRoom(null);
    }

    public Observable<LiveRoomWrapper> loadLiveRoom(MLVBLiveRoom room, String roomId, LiveRoomInfoBean roomInfoBean) {
        return Observable.just(new LiveRoomWrapper(roomInfoBean, new RoomInfo()));
    }

    public Observable<LiveRoomChatBean> getChatFlowable() {
        return chatSubject;
    }

    /**
     * Sends the text to the room and shows it in the viewer's own chat list.
     */
    public void sendMessage(String text) {
        liveRoom.sendRoomTextMsg(text, null);
        LiveRoomChatBean bean = new LiveRoomChatBean();
        bean.content = text;
        chatSubject.onNext(bean);
    }

    public void praise() {
        heartEvent.setValue(null);
    }

    public MutableLiveData<DisplayErrorDialogBean> getDisplayErrorLiveData() {
        return displayErrorLiveData;
    }

    public LiveData<Void> getHeartEvent() {
        return heartEvent;
    }

    public LiveData<String> getTalkingEvent() {
        return talkingEvent;
    }
}
