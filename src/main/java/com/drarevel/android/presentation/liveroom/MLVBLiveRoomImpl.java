/*
 * Process-wide MLVBLiveRoom kept as a lazily created singleton over the application context. Room,
 * preview, push and mute calls only update fields on this object, and the room calls that take
 * callbacks report success synchronously on the caller's thread. The single TXLivePlayer is handed
 * out by getLivePlayer and stopped by exitRoom. getMediaUrl prefers a third-party play address
 * over mediaUrl. Many beauty, music, linking and PK calls do nothing or return a fixed value.
 */
package com.drarevel.android.presentation.liveroom;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;

import com.drarevel.android.presentation.liveroom.bean.VideoSizeChangeBean;
import com.drarevel.android.presentation.liveroom.roomutil.commondef.AnchorInfo;
import com.drarevel.android.presentation.liveroom.roomutil.commondef.LoginInfo;
import com.drarevel.android.presentation.liveroom.roomutil.commondef.MLVBCommonDef;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * The one MLVBLiveRoom of the process. The live SDK's pusher, player and chat service are not
 * built here, so the room keeps its state itself: room calls succeed at once, and effect, music
 * and linking calls change nothing.
 */
public final class MLVBLiveRoomImpl extends MLVBLiveRoom {
    /**
     * The values getPlayType returns for a stream address.
     */
    public static final int PLAY_TYPE_LIVE_RTMP = 0;
    public static final int PLAY_TYPE_LIVE_FLV = 1;
    public static final int PLAY_TYPE_VOD_HLS = 3;

    /**
     * Guarded by the class lock through the two synchronized static methods.
     */
    private static MLVBLiveRoomImpl instance;

    /**
     * The application context, so the singleton does not keep an Activity alive.
     */
    public final Context context;
    /**
     * Created with the instance and never replaced; exitRoom stops its playback.
     */
    public final TXLivePlayer livePlayer = new TXLivePlayer();
    public final PublishSubject<VideoSizeChangeBean> videoSizeChange = PublishSubject.create();
    public final Map<String, Object> customInfo = new HashMap<>();
    public IMLVBLiveRoomListener listener;
    public Handler listenerHandler;
    /**
     * Starts empty, and createRoom keeps it when given an empty user id.
     */
    public String roomId = "";
    public String nickname;
    public String avatarUrl;
    public String authToken;
    public String mediaUrl;
    /**
     * When non-empty, this overrides mediaUrl in getMediaUrl.
     */
    public String thirdPlayUrl;
    public int liveType;
    public int renderMode;
    public boolean inRoom;
    public boolean previewing;
    public boolean screenCapturing;
    public boolean pushPaused;
    /**
     * Starts on the front camera. switchCamera toggles it, and enableTorch needs it false.
     */
    public boolean frontCamera = true;
    public boolean localAudioMuted;
    public boolean remoteAudioMuted;

    private MLVBLiveRoomImpl(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Synchronized so that concurrent first calls create one instance. The context of the first
     * call is the one kept, and later contexts are ignored.
     */
    public static synchronized MLVBLiveRoom sharedInstance(Context context) {
        if (instance == null) {
            instance = new MLVBLiveRoomImpl(context);
        }
        return instance;
    }

    /**
     * Drops the reference only. The next sharedInstance call builds a new object, while callers
     * holding the old one keep using it.
     */
    public static synchronized void destroySharedInstance() {
        instance = null;
    }

    /**
     * The player type for a stream address: rtmp, flv or hls.
     */
    public static int getPlayType(String url) {
        if (url != null && url.startsWith("rtmp://")) {
            return PLAY_TYPE_LIVE_RTMP;
        }
        if (url != null && url.contains(".m3u8")) {
            return PLAY_TYPE_VOD_HLS;
        }
        return PLAY_TYPE_LIVE_FLV;
    }

    @Override
    public void createRoom(String userId, String userName, IMLVBLiveRoomListener.CreateRoomCallback callback) {
        // An empty or null user id keeps the current room id, so the callback may receive the
        // previous id or an empty one.
        this.roomId = TextUtils.isEmpty(userId) ? this.roomId : userId;
        this.inRoom = true;
        if (callback != null) {
            callback.onSuccess(this.roomId);
        }
    }

    @Override
    public void enterRoom(String roomId, TXCloudVideoView renderView, IMLVBLiveRoomListener.EnterRoomCallback callback) {
        // Stored exactly as given, null included, unlike createRoom.
        this.roomId = roomId;
        this.inRoom = true;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    @Override
    public void exitRoom(IMLVBLiveRoomListener.ExitRoomCallback callback) {
        this.inRoom = false;
        this.previewing = false;
        this.screenCapturing = false;
        // Stops playback on the shared player before success is reported.
        livePlayer.stopPlay(true);
        if (callback != null) {
            callback.onSuccess();
        }
    }

    @Override
    public void getRoomList(int index, int cnt, IMLVBLiveRoomListener.GetRoomListCallback callback) {
    }

    @Override
    public void getAudienceList(IMLVBLiveRoomListener.GetAudienceListCallback callback) {
    }

    /**
     * Neither the login info nor the callback is used.
     */
    @Override
    public void login(LoginInfo loginInfo, IMLVBLiveRoomListener.LoginCallback callback) {
    }

    @Override
    public void logout() {
        // Only clears the room flag. Unlike exitRoom, this leaves the player and the preview flags
        // as they are.
        this.inRoom = false;
    }

    @Override
    public void setSelfProfile(String nickname, String avatarURL) {
        this.nickname = nickname;
        this.avatarUrl = avatarURL;
    }

    @Override
    public void sendRoomTextMsg(String msg, IMLVBLiveRoomListener.SendRoomTextMsgCallback callback) {
    }

    @Override
    public void sendRoomCustomMsg(String cmd, String msg, IMLVBLiveRoomListener.SendRoomCustomMsgCallback callback) {
    }

    @Override
    public void requestJoinAnchor(String reason, IMLVBLiveRoomListener.RequestJoinAnchorCallback callback) {
    }

    @Override
    public void setCameraMuteImage(int resId) {
    }

    @Override
    public void setCameraMuteImage(Bitmap bitmap) {
    }

    @Override
    public Observable<VideoSizeChangeBean> getVideoSizeChange() {
        return videoSizeChange;
    }

    /**
     * Returns 0 whatever the answer is.
     */
    @Override
    public int responseJoinAnchor(String userId, boolean agree, String reason) {
        return 0;
    }

    @Override
    public void joinAnchor(IMLVBLiveRoomListener.JoinAnchorCallback callback) {
    }

    @Override
    public void quitJoinAnchor(IMLVBLiveRoomListener.QuitAnchorCallback callback) {
    }

    @Override
    public void kickoutJoinAnchor(String userId) {
    }

    @Override
    public void requestRoomPK(String userId, IMLVBLiveRoomListener.RequestRoomPKCallback callback) {
    }

    @Override
    public int responseRoomPK(String userId, boolean agree, String reason) {
        return 0;
    }

    @Override
    public void quitRoomPK(IMLVBLiveRoomListener.QuitRoomPKCallback callback) {
    }

    @Override
    public void startLocalPreview(boolean frontCamera, TXCloudVideoView view) {
        this.frontCamera = frontCamera;
        // Previewing is true only when a view is given. A null view turns it off while the camera
        // choice is still recorded.
        this.previewing = view != null;
    }

    @Override
    public void stopLocalPreview() {
        this.previewing = false;
    }

    @Override
    public void pausePusher() {
        // No pusher is held, so only the flag changes, and resumePusher clears it again.
        this.pushPaused = true;
    }

    @Override
    public void resumePusher() {
        this.pushPaused = false;
    }

    @Override
    public void startScreenCapture() {
        this.screenCapturing = true;
    }

    @Override
    public void stopScreenCapture() {
        this.screenCapturing = false;
    }

    @Override
    public void startRemoteView(AnchorInfo anchorInfo, TXCloudVideoView view, IMLVBLiveRoomListener.PlayCallback callback) {
    }

    @Override
    public void stopRemoteView(AnchorInfo anchorInfo) {
    }

    @Override
    public void muteLocalAudio(boolean bMute) {
        // Only recorded. A single user's remote mute changes nothing, while muteAllRemoteAudio
        // sets its own flag.
        this.localAudioMuted = bMute;
    }

    @Override
    public void muteRemoteAudio(String userId, boolean bMute) {
    }

    @Override
    public void muteAllRemoteAudio(boolean bMute) {
        this.remoteAudioMuted = bMute;
    }

    @Override
    public boolean setBeautyStyle(int nBeautyStyle, int nBeautyLevel, int nWhiteningLevel, int nRuddyLevel) {
        // Reports success without applying any of the levels.
        return true;
    }

    @Override
    public void setWatermark(Bitmap bmp, float x, float y, float width) {
    }

    @Override
    public TXLivePlayer getLivePlayer() {
        // The same player object for the life of this instance.
        return livePlayer;
    }

    @Override
    public void setListener(IMLVBLiveRoomListener listener) {
        // The listener and handler are stored, and nothing in this class sends events to them.
        this.listener = listener;
    }

    @Override
    public void setListenerHandler(Handler handler) {
        this.listenerHandler = handler;
    }

    @Override
    public String getMediaUrl() {
        // An empty or null thirdPlayUrl falls back to mediaUrl, which this class never assigns
        // itself.
        return TextUtils.isEmpty(thirdPlayUrl) ? mediaUrl : thirdPlayUrl;
    }

    @Override
    public int getPreviewType() {
        // Whatever setLiveType stored, 0 by default.
        return liveType;
    }

    @Override
    public boolean setZoom(int nZoomDistance) {
        // Zooming succeeds only while previewing; the distance is ignored.
        return previewing;
    }

    @Override
    public boolean enableTorch(boolean bEnable) {
        // The torch is allowed only while previewing with the back camera. For example, after
        // startLocalPreview(false, view) this returns true for either argument.
        return previewing && !frontCamera;
    }

    @Override
    public void setExposureCompensation(float value) {
    }

    @Override
    public void switchCamera() {
        this.frontCamera = !frontCamera;
    }

    @Override
    public String getObsPushUrl() {
        // The same mediaUrl that getMediaUrl falls back to.
        return mediaUrl;
    }

    @Override
    public void setThirdPlayUrl(String url) {
        // Stored as given. An empty value makes getMediaUrl use mediaUrl again.
        this.thirdPlayUrl = url;
    }

    @Override
    public void setCustomInfo(MLVBCommonDef.CustomFieldOp op, String key, Object value, IMLVBLiveRoomListener.SetCustomInfoCallback callback) {
        // The op is ignored, so every call sets or replaces the key's value, and the callback is
        // not called.
        customInfo.put(key, value);
    }

    @Override
    public void getCustomInfo(IMLVBLiveRoomListener.GetCustomInfoCallback callback) {
    }

    @Override
    public void setRenderMode(final int mode) {
        // Only stored; the player's render mode is not changed here.
        this.renderMode = mode;
    }

    @Override
    public boolean setGreenScreenFile(String qetFile) {
        // Returns false for any file, so callers see the green screen as not applied.
        return false;
    }

    @Override
    public void setMotionTmpl(String tmplName) {
    }

    @Override
    public boolean playBGM(String path) {
        // Returns false for any path; nothing is played.
        return false;
    }

    @Override
    public void setMicVolumeOnMixing(int volume) {
    }

    @Override
    public void stopBGM() {
    }

    @Override
    public void pauseBGM() {
    }

    @Override
    public void resumeBGM() {
    }

    @Override
    public boolean setBGMPosition(int position) {
        // Returns false for any position.
        return false;
    }

    @Override
    public void setBGMNofify(TXLivePusher.OnBGMNotify onBGMNotify) {
    }

    @Override
    public int getBGMDuration(String path) {
        // Returns 0 for any path.
        return 0;
    }

    @Override
    public void setFilter(final Bitmap image) {
    }

    @Override
    public void setFilterConcentration(final float concentration) {
    }

    @Override
    public void setChinLevel(int chinLevel) {
    }

    @Override
    public void setBGMVolume(int BGMVolume) {
    }

    @Override
    public void setBGMPitch(float pitch) {
    }

    @Override
    public void setReverbType(int reverbType) {
    }

    @Override
    public void setVoiceChangerType(int voiceChangerType) {
    }

    @Override
    public void setAuthTokenParam(String tokenParam) {
        // Only stored. getMediaUrl does not add this token to the address.
        this.authToken = tokenParam;
    }

    @Override
    public void setLiveType(int type) {
        // getPreviewType reads this back.
        this.liveType = type;
    }

    /**
     * This face-shape level, like the others below, is accepted and ignored.
     */
    @Override
    public void setEyeScaleLevel(int eyeScaleLevel) {
    }

    @Override
    public void setFaceSlimLevel(int faceSlimLevel) {
    }

    @Override
    public void setNoseSlimLevel(int noseSlimLevel) {
    }

    @Override
    public void setFaceShortLevel(int faceShortLevel) {
    }

    @Override
    public void setFaceVLevel(int faceVLevel) {
    }
}
