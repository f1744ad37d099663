/*
 * Abstract facade over a live room: callers get one from the static sharedInstance, which returns
 * what MLVBLiveRoomImpl builds, and release it with destroySharedInstance. The abstract methods
 * cover login, room create, enter and exit, room messages, co-anchor and PK requests, local push
 * preview and remote playback views, audio muting, beauty and filter effects, and background
 * music. Asynchronous results come back through the callback types nested in
 * IMLVBLiveRoomListener, passed per call or set with setListener. Video size changes arrive
 * instead as an rx Observable.
 */
package com.drarevel.android.presentation.liveroom;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;

import com.drarevel.android.presentation.liveroom.bean.VideoSizeChangeBean;
import com.drarevel.android.presentation.liveroom.roomutil.commondef.AnchorInfo;
import com.drarevel.android.presentation.liveroom.roomutil.commondef.LoginInfo;
import com.drarevel.android.presentation.liveroom.roomutil.commondef.MLVBCommonDef;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;

import rx.Observable;

public abstract class MLVBLiveRoom {
    /**
     * Redirect slot passed to both PatchProxy checks in this class; when PatchProxy.isSupport
     * reports a match, the static method runs PatchProxy.accessDispatch instead of its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * With no active redirect it passes the context straight to MLVBLiveRoomImpl.sharedInstance
     * and returns that result; otherwise the dispatched result is cast to MLVBLiveRoom. Null is
     * given as the target because the method is static.
     */
    public static MLVBLiveRoom sharedInstance(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "98d4e0b761b39d59244817ca4264fca3", 4611686018427387904L)) {
            return (MLVBLiveRoom) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "98d4e0b761b39d59244817ca4264fca3");
        }
        return MLVBLiveRoomImpl.sharedInstance(context);
    }

    /**
     * Mirrors sharedInstance, passing an empty argument array because the method takes no
     * parameters.
     */
    public static void destroySharedInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "2d6ad7896655293ef823472667da26df", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "2d6ad7896655293ef823472667da26df");
        } else {
            MLVBLiveRoomImpl.destroySharedInstance();
        }
    }

    public abstract void createRoom(String userId, String userName, IMLVBLiveRoomListener.CreateRoomCallback callback); // 创建直播间

    // 进入房间
    public abstract void enterRoom(String roomId, TXCloudVideoView renderView, IMLVBLiveRoomListener.EnterRoomCallback callback);

    // 退出房间
    public abstract void exitRoom(IMLVBLiveRoomListener.ExitRoomCallback callback);

    /**
     * Paged by index and cnt; the room list is handed to the callback rather than returned.
     */
    public abstract void getRoomList(int index, int cnt, IMLVBLiveRoomListener.GetRoomListCallback callback);

    public abstract void getAudienceList(IMLVBLiveRoomListener.GetAudienceListCallback callback);

    public abstract void login(LoginInfo loginInfo, IMLVBLiveRoomListener.LoginCallback callback);

    public abstract void logout();

    public abstract void setSelfProfile(String nickname, String avatarURL);

    public abstract void sendRoomTextMsg(String msg, IMLVBLiveRoomListener.SendRoomTextMsgCallback callback);

    public abstract void sendRoomCustomMsg(String cmd, String msg, IMLVBLiveRoomListener.SendRoomCustomMsgCallback callback);

    public abstract void requestJoinAnchor(String reason, IMLVBLiveRoomListener.RequestJoinAnchorCallback callback); //请求跟主播连麦
    public abstract void setCameraMuteImage(int resId);

    public abstract void setCameraMuteImage(Bitmap bitmap);

    /**
     * Each size change comes as a VideoSizeChangeBean with mode, width and height; subscribers
     * observe the stream rather than registering a listener callback.
     */
    public abstract Observable<VideoSizeChangeBean> getVideoSizeChange();


    /**
     * Unlike requestJoinAnchor, which reports through a callback, the answer to a co-anchor
     * request returns an int directly.
     */
    public abstract int responseJoinAnchor(String userId, boolean agree, String reason);

    public abstract void joinAnchor(IMLVBLiveRoomListener.JoinAnchorCallback callback); //通知会话开始连麦

    public abstract void quitJoinAnchor(IMLVBLiveRoomListener.QuitAnchorCallback callback); //通知会话结束连麦

    public abstract void kickoutJoinAnchor(String userId); // 踢掉参与连麦的指定用户

    public abstract void requestRoomPK(String userId, IMLVBLiveRoomListener.RequestRoomPKCallback callback); //请求跟在线的某个主播PK

    public abstract int responseRoomPK(String userId, boolean agree, String reason); //回复来自其他主播的 PK 请求

    public abstract void quitRoomPK(IMLVBLiveRoomListener.QuitRoomPKCallback callback); //结束跟别的主播的 PK

    public abstract void startLocalPreview(boolean frontCamera, TXCloudVideoView view); //开始本地预览

    public abstract void stopLocalPreview(); //关闭本地预览

    public abstract void pausePusher(); //暂停推流

    public abstract void resumePusher(); //恢复推流

    public abstract void startScreenCapture(); //开始录屏

    public abstract void stopScreenCapture(); //结束录屏

    public abstract void startRemoteView(AnchorInfo anchorInfo, TXCloudVideoView view, IMLVBLiveRoomListener.PlayCallback callback); // 启动远端的view

    public abstract void stopRemoteView(AnchorInfo anchorInfo); //停止remoteView

    public abstract void muteLocalAudio(boolean bMute); //本地静音

    public abstract void muteRemoteAudio(String userId, boolean bMute); //同上

    public abstract void muteAllRemoteAudio(boolean bMute); //同上

    public abstract boolean setBeautyStyle(int nBeautyStyle, int nBeautyLevel, int nWhiteningLevel, int nRuddyLevel);//设置美颜、美白、红润等特效

    public abstract void setWatermark(Bitmap bmp, float x, float y, float width); //设置视频水印

    /**
     * Exposes the TXLivePlayer itself, so callers can drive playback outside this facade.
     */
    public abstract TXLivePlayer getLivePlayer();

    public abstract void setListener(IMLVBLiveRoomListener listener);

    public abstract void setListenerHandler(Handler handler);

    public abstract String getMediaUrl();

    public abstract int getPreviewType();

    public abstract boolean setZoom(int nZoomDistance);

    public abstract boolean enableTorch(boolean bEnable);

    public abstract void setExposureCompensation(float value);

    public abstract void switchCamera();

    public abstract String getObsPushUrl();

    public abstract void setThirdPlayUrl(String url);

    /**
     * op decides what is done to the custom field named by key with value; the outcome is reported
     * on the callback, and getCustomInfo reads the fields back the same way.
     */
    public abstract void setCustomInfo(MLVBCommonDef.CustomFieldOp op, String key, Object value, IMLVBLiveRoomListener.SetCustomInfoCallback callback);

    public abstract void getCustomInfo(IMLVBLiveRoomListener.GetCustomInfoCallback callback);

    /**
     * final on an abstract method's parameter binds no implementation; each subclass chooses its
     * own modifiers.
     */
    public abstract void setRenderMode(final int mode);

    public abstract boolean setGreenScreenFile(String qetFile);

    public abstract void setMotionTmpl(String tmplName);

    /**
     * Only playBGM and setBGMPosition report success as a boolean; the stop, pause and resume
     * calls return nothing.
     */
    public abstract boolean playBGM(String path);

    public abstract void setMicVolumeOnMixing(int volume);

    public abstract void stopBGM();

    public abstract void pauseBGM();

    public abstract void resumeBGM();

    public abstract boolean setBGMPosition(int position);

    /**
     * Progress of the music started by playBGM is reported through the pusher's OnBGMNotify type,
     * so callers need TXLivePusher on their classpath.
     */
    public abstract void setBGMNofify(TXLivePusher.OnBGMNotify onBGMNotify);

    /**
     * Takes a path, so a file's duration can be asked for before it is played.
     */
    public abstract int getBGMDuration(String path);

    public abstract void setFilter(final Bitmap image);

    public abstract void setFilterConcentration(final float concentration);

    public abstract void setChinLevel(int chinLevel);

    public abstract void setBGMVolume(int BGMVolume);

    public abstract void setBGMPitch(float pitch);

    public abstract void setReverbType(int reverbType);

    public abstract void setVoiceChangerType(int voiceChangerType);

    public abstract void setAuthTokenParam(String tokenParam);

    public abstract void setLiveType(int type);

    /**
     * Face-shaping levels are set one value per call, unlike setBeautyStyle, which takes style and
     * three levels at once.
     */
    public abstract void setEyeScaleLevel(int eyeScaleLevel);

    public abstract void setFaceSlimLevel(int faceSlimLevel);

    public abstract void setNoseSlimLevel(int noseSlimLevel);

    public abstract void setFaceShortLevel(int faceShortLevel);

    public abstract void setFaceVLevel(int faceVLevel);

}
