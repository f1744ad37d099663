package com.belvevex.live.core.room;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.belvevex.live.common.util.AppContext;
import com.belvevex.live.core.account.UserInfoHolder;
import com.belvevex.live.core.room.model.ApplyInfo;
import com.belvevex.live.core.util.SensitiveWordFilter;

/**
 * The live session as the room and web pages read it: the logged-in user (kept in
 * {@link UserInfoHolder}) and its room record, the web sign-in values and the cached coin balance.
 */
public final class UserManager {

    private static final String PERSONAL_PAGE = "com.belvevex.live.app.sdk.ui.PersonalMainActivity";
    private static final String ROOM_PAGE = "com.belvevex.live.app.sdk.ui.RoomActivity";
    private static final String CREATE_ROOM_PAGE = "com.belvevex.live.app.sdk.ui.CreateRoomActivity";

    /** The anchors whose rooms the room page pages through. */
    public final java.util.List<com.belvevex.live.core.biz.model.AnchorInfo> anchorList = new java.util.ArrayList<>();

    private static final UserManager INSTANCE = new UserManager();

    /** The room requests waiting to be sent, dropped when the room closes. */
    public final java.util.List<Runnable> pendingRequests = new java.util.ArrayList<>();

    public String loginType;

    private String openId;

    private String meck;

    private String accessToken;

    private String webToken;

    private String coin;

    private ApplyInfo roomUserInfo;

    private UserManager() {
    }

    public static UserManager getInstance() {
        return INSTANCE;
    }

    public static long getUserId() {
        return UserInfoHolder.getUserId();
    }

    public long getUid() {
        return UserInfoHolder.getUid();
    }

    /** The signed-in user's profile, kept until sign-out. */
    public static com.belvevex.live.core.model.UserInfo getUser() {
        return UserInfoHolder.getInstance().profile;
    }

    public static String getNickName() {
        return UserInfoHolder.getNickname();
    }

    public String getToken() {
        return UserInfoHolder.getUserInfo().token;
    }

    public String getOpenId() {
        return openId;
    }

    public String getMeck() {
        return meck;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getWebToken() {
        return webToken;
    }

    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public void setUserHead(String url) {
        UserInfoHolder.getInstance().headImgSmall = url;
    }

    /** The logged-in user's room record, written after the user-info answer. */
    public void setRoomUserInfo(ApplyInfo info) {
        roomUserInfo = info;
    }

    public ApplyInfo getCurrentUserInfo() {
        return roomUserInfo;
    }

    /**
     * Opens a user's personal page; {@code source} tells the page where it was opened from.
     * The page is named by class name because it belongs to the screens layer.
     */
    public static void openPersonalPage(Context context, long userId, int source) {
        Intent intent = new Intent();
        intent.setClassName(context, PERSONAL_PAGE);
        intent.putExtra("userId", userId);
        intent.putExtra("from", source);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void openUserPage(Context context, long userId) {
        openPersonalPage(context, userId, 0);
    }

    /** Opens the room page on the room. */
    public static void enterRoom(Context context, RoomInfo roomInfo) {
        Intent intent = new Intent();
        intent.setClassName(context, ROOM_PAGE);
        intent.putExtra("room_params", roomInfo);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Opens the signed-in user's own room to go live: the room of that number (empty for a new
     * one) of the given type, with the cover picture; the room given, or a new one. The user is
     * the room's anchor, and the room is the user's own, as the sign-in answered it.
     */
    public static void enterRoom(Context context, String roomNumber, RoomInfo roomInfo, int roomType, String coverUrl) {
        RoomInfo params = roomInfo != null ? roomInfo : new RoomInfo();
        params.roomNumber = roomNumber;
        params.roomType = roomType;
        params.coverUrl = coverUrl;
        params.uid = UserInfoHolder.getUid();
        params.userId = params.uid;
        params.anchorId = params.uid;
        params.roomId = UserInfoHolder.getRoomId();
        Intent intent = new Intent();
        intent.setClassName(context, CREATE_ROOM_PAGE);
        intent.putExtra("room_params", params);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void showUserInfo(Context context, long userId) {
        openPersonalPage(context, userId, 0);
    }

    /** The filter of the sensitive words that the room's chat drops. */
    public SensitiveWordFilter getWordFilter() {
        return SensitiveWordFilter.getInstance();
    }

    public Context getAppContext() {
        return AppContext.getContext();
    }

    public Context getContext() {
        return AppContext.getContext();
    }
}
