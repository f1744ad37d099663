package com.belvevex.live.core.room.logic;

import android.content.Context;

import com.belvevex.live.common.event.EventBusHelper;
import com.belvevex.live.core.event.RequestEvent;
import com.belvevex.live.core.net.LiveApi;
import com.belvevex.live.core.room.RoomInfo;
import com.belvevex.live.core.room.UserManager;
import com.belvevex.live.core.room.live.UserListProvider;
import com.belvevex.live.core.room.live.event.AnchorUserListEvent;
import com.belvevex.live.core.room.live.event.JoinGameResultEvent;
import com.belvevex.live.core.room.logic.event.JoinGameDicePlayerEvent;
import com.belvevex.live.core.room.live.event.PkCloseEvent;
import com.belvevex.live.core.room.live.event.PkStartEvent;
import com.belvevex.live.core.room.live.event.RoomUsersChangeEvent;
import com.belvevex.live.core.room.live.event.TrimUsersEvent;
import com.belvevex.live.core.room.logic.event.ChatPayload;
import com.belvevex.live.core.room.logic.event.ChatReceivedEvent;
import com.belvevex.live.core.room.logic.event.RoomSendGiftCallbackEvent;
import com.belvevex.live.core.room.model.ApplyInfo;
import com.belvevex.live.core.room.model.UserInOutEvent;
import com.belvevex.live.media.beauty.model.BeautyItem;
import com.belvevex.live.media.beauty.model.BeautyParams;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Query;

/**
 * A room's logic: the user's role in it, its viewers, its chat group (a message sent goes through
 * the live server, which hands it back as the group delivers it), the dice game's state, and the
 * anchor's camera settings (facing, beauty and face effect) that the live engine renders.
 */
public class RoomLogicManager implements UserListProvider {

    /** Told of each chat message the room's group delivers. */
    public interface OnChatReceivedListener {
        void onChatReceived(ChatReceivedEvent event);
    }

    interface ChatService {
        @FormUrlEncoded
        @POST("live/room/chat.json")
        Call<JsonObject> chat(@Field("roomId") long roomId, @Field("userId") long userId,
                              @Field("content") String content, @Field("extra") String extra);
    }

    /** The end of sending a chat message: the message as the room's group delivers it. */
    public static class ChatSentEvent extends RequestEvent {
        public ChatPayload payload;
    }

    private OnChatReceivedListener chatListener;
    private RoomInfo roomInfo;
    private Context context;
    private final ArrayList<ApplyInfo> users = new ArrayList<>();
    /** 0 preparing, 1 playing, 2 idle. */
    private int diceState = 2;
    private boolean started;
    private boolean paused;
    private boolean released;
    private boolean frontCamera = true;
    private BeautyItem beautyItem;
    private BeautyParams effectParams;

    public void setOnChatReceivedListener(OnChatReceivedListener listener) {
        this.chatListener = listener;
    }

    public void init(Context context, RoomInfo roomInfo) {
        this.context = context;
        this.roomInfo = roomInfo;
        this.released = false;
    }

    public long getMyUserId() {
        return UserManager.getUserId();
    }

    public boolean isAnchor() {
        return roomInfo != null && roomInfo.anchorId == getMyUserId();
    }

    /** The live server gives no account the administrator's role here. */
    public boolean isAdmin() {
        return false;
    }

    /** The live server gives no account the super administrator's role here. */
    public boolean isSuperAdmin() {
        return false;
    }

    /** Sends a chat message to the room's group; the group's delivery reaches the listener. */
    public void sendPublicChat(String content, String extra) {
        if (roomInfo == null || released) {
            return;
        }
        LiveApi.enqueue(LiveApi.create(ChatService.class).chat(roomInfo.roomId, getMyUserId(), content, extra),
                new ChatSentEvent(), new LiveApi.Reader<ChatSentEvent>() {
                    @Override
                    public void read(JsonElement data, ChatSentEvent event) {
                        event.payload = new Gson().fromJson(data, ChatPayload.class);
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventChatSent(ChatSentEvent event) {
        if (event.isSuccess() && event.payload != null && chatListener != null && !released) {
            chatListener.onChatReceived(new ChatReceivedEvent(event.payload, 0));
        }
    }

    /** The watcher's mic state (the second value 1 in an audio room, 0 in a video room), which the live engine takes its sound from. */
    public void sendMicState(boolean connected, int roomKind) {
        setMicEnabled(connected);
    }

    /** A like of the user's: the room's praise shows it (the live server keeps no likes). */
    public void sendLike() {
        EventBusHelper.getInstance().post(new com.belvevex.live.core.room.logic.event.RoomPraiseEvent(
                java.util.Collections.singletonList(new com.belvevex.live.roomserverlibrary.protobuf.DoLike(0, 1))));
    }

    /** The watcher leaves the dice round: the round's seat goes with the round (the live server keeps no leaving). */
    public void quitGame() {
    }

    /** The watcher leaves an audio room's seat: the room's seat panel is told. */
    public void leaveSeat(long userId, int roomKind, int seatIndex) {
        ApplyInfo anchor = new ApplyInfo();
        anchor.userId = userId;
        anchor.seatIndex = seatIndex;
        com.belvevex.live.core.room.live.event.AudioAnchorsBroadcastEvent event = new com.belvevex.live.core.room.live.event.AudioAnchorsBroadcastEvent();
        event.joined = false;
        event.anchor = anchor;
        EventBusHelper.getInstance().post(event);
    }

    /** The end of sending a gift; a {@link RoomSendGiftCallbackEvent} follows (0 sent, 401 the balance is short). */
    public static class GiftSentEvent extends RequestEvent {
    }

    /** Sends the gift to the receiver (0 the room's anchor), paid from the user's coins. */
    public void sendGift(long receiverId, int giftId, int count) {
        if (roomInfo == null) {
            return;
        }
        LiveApi.enqueue(LiveApi.create(RoomServerService.class).sendGift(roomInfo.roomId, getMyUserId(), receiverId, giftId, count),
                new GiftSentEvent(), new LiveApi.Reader<GiftSentEvent>() {
                    @Override
                    public void read(JsonElement data, GiftSentEvent event) {
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventGiftSent(GiftSentEvent event) {
        if (!released) {
            EventBusHelper.getInstance().post(new RoomSendGiftCallbackEvent(event.isSuccess() ? 0 : event.getErrorCode()));
        }
    }

    /** Another room: its viewers and the dice round are forgotten. */
    public void reset() {
        users.clear();
        diceState = 2;
    }

    public void sendDiceState(int state) {
        this.diceState = state;
    }

    public void switchCamera() {
        frontCamera = !frontCamera;
    }

    public void applyBeauty(BeautyItem item) {
        this.beautyItem = item;
    }

    public void applyEffect(BeautyParams params) {
        this.effectParams = params;
    }

    /** Listens to the room; entered too unless its data was asked for since the last stop (the anchor's page asks for none). */
    public void start() {
        if (!started) {
            requestRoomData();
        }
    }

    /** Listens to and enters the room: the live server answers its viewers, posted as a {@link UserInOutEvent}. */
    public void requestRoomData() {
        if (!started) {
            started = true;
            EventBusHelper.getInstance().register(this);
        }
        if (roomInfo != null && !released) {
            UserInOutEvent event = new UserInOutEvent();
            event.anchorId = roomInfo.anchorId;
            LiveApi.enqueue(LiveApi.create(RoomServerService.class).enter(roomInfo.roomId, getMyUserId()), event,
                    new LiveApi.Reader<UserInOutEvent>() {
                        @Override
                        public void read(JsonElement data, UserInOutEvent e) {
                            e.users = new Gson().fromJson(data.getAsJsonObject().get("users"), new TypeToken<List<ApplyInfo>>() { }.getType());
                            EventBusHelper.getInstance().post(new RoomUsersChangeEvent(data.getAsJsonObject().get("count").getAsLong()));
                        }
                    });
        }
    }

    public void stop() {
        if (started) {
            started = false;
            EventBusHelper.getInstance().unregister(this);
        }
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    /** Leaves the room's group; a veritable close also forgets the room's viewers. */
    public void release(boolean veritableClose) {
        released = true;
        stop();
        if (veritableClose) {
            users.clear();
        }
    }

    public void destroy() {
        release(true);
        chatListener = null;
        context = null;
    }

    @Override
    public ArrayList<ApplyInfo> getUsers() {
        return users;
    }

    /** The end of asking for a range of the room's viewers. */
    public static class UsersLoadedEvent extends RequestEvent {
        int start;
        List<ApplyInfo> users;
        long count;
    }

    /** Asks the live server for the viewers from start to end; they take their places in the list held. */
    @Override
    public void loadRange(int start, int end) {
        if (roomInfo == null || released) {
            return;
        }
        UsersLoadedEvent event = new UsersLoadedEvent();
        event.start = start;
        LiveApi.enqueue(LiveApi.create(RoomServerService.class).users(roomInfo.roomId, start, end), event,
                new LiveApi.Reader<UsersLoadedEvent>() {
                    @Override
                    public void read(JsonElement data, UsersLoadedEvent e) {
                        e.users = new Gson().fromJson(data.getAsJsonObject().get("users"), new TypeToken<List<ApplyInfo>>() { }.getType());
                        e.count = data.getAsJsonObject().get("count").getAsLong();
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventUsersLoaded(UsersLoadedEvent event) {
        if (!event.isSuccess() || released || event.start > users.size()) {
            return;
        }
        users.subList(event.start, users.size()).clear();
        users.addAll(event.users);
        EventBusHelper.getInstance().post(new RoomUsersChangeEvent(event.count));
    }

    /** The users view keeps only its first viewers. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventTrimUsers(TrimUsersEvent event) {
        if (event.keep < users.size()) {
            users.subList(Math.max(0, event.keep), users.size()).clear();
        }
    }

    @Override
    public long getCurrentUserId() {
        return getMyUserId();
    }

    @Override
    public void showTip(String tip, int seconds) {
        if (context != null) {
            com.belvevex.live.lib.widget.toast.ToastUtils.show(context, tip);
        }
    }

    /** The anchor's side of the room server: answers to applications, the PK, the seats, the app's state. */
    interface RoomServerService {
        @GET("live/room/applies.json")
        Call<JsonObject> applies(@Query("roomId") long roomId, @Query("userId") long userId, @Query("roomType") int roomType);

        @FormUrlEncoded
        @POST("live/room/reply.json")
        Call<JsonObject> reply(@Field("roomId") long roomId, @Field("userId") long userId, @Field("targetId") long targetId,
                               @Field("code") int code, @Field("roomType") int roomType);

        @FormUrlEncoded
        @POST("live/pk/close.json")
        Call<JsonObject> closePk(@Field("userId") long userId, @Field("pkId") long pkId);

        @FormUrlEncoded
        @POST("live/room/seat.json")
        Call<JsonObject> seat(@Field("roomId") long roomId, @Field("userId") long userId, @Field("targetId") long targetId,
                              @Field("op") int op, @Field("micState") int micState);

        @FormUrlEncoded
        @POST("live/gift/send.json")
        Call<JsonObject> sendGift(@Field("roomId") long roomId, @Field("userId") long userId, @Field("receiverId") long receiverId,
                                  @Field("giftId") int giftId, @Field("count") int count);

        @FormUrlEncoded
        @POST("live/game/join.json")
        Call<JsonObject> joinGame(@Field("roomId") long roomId, @Field("userId") long userId);

        @FormUrlEncoded
        @POST("live/room/enter.json")
        Call<JsonObject> enter(@Field("roomId") long roomId, @Field("userId") long userId);

        @GET("live/room/users.json")
        Call<JsonObject> users(@Query("roomId") long roomId, @Query("start") int start, @Query("end") int end);

        @FormUrlEncoded
        @POST("live/room/state.json")
        Call<JsonObject> state(@Field("roomId") long roomId, @Field("userId") long userId, @Field("state") int state);
    }

    /** The end of a room server request; the answer's events, if any, follow on the bus. */
    public static class RoomServerEvent extends RequestEvent {
        Object answer;
    }

    /** The live's start, told to the room server as state 0 (1 is the background, 2 the foreground). */
    static final int STATE_LIVE_STARTED = 0;

    private boolean micEnabled = true;

    private void request(Call<JsonObject> call, LiveApi.Reader<RoomServerEvent> reader) {
        LiveApi.enqueue(call, new RoomServerEvent(), reader);
    }

    private static final LiveApi.Reader<RoomServerEvent> NO_ANSWER = new LiveApi.Reader<RoomServerEvent>() {
        @Override
        public void read(JsonElement data, RoomServerEvent event) {
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRoomServer(RoomServerEvent event) {
        if (event.isSuccess() && event.answer != null && !released) {
            EventBusHelper.getInstance().post(event.answer);
        }
    }

    /** Asks for the applications to the anchor: a {@link AnchorUserListEvent} follows. */
    public void requestApplyList(int roomType) {
        if (roomInfo == null) {
            return;
        }
        request(LiveApi.create(RoomServerService.class).applies(roomInfo.roomId, getMyUserId(), roomType),
                new LiveApi.Reader<RoomServerEvent>() {
                    @Override
                    public void read(JsonElement data, RoomServerEvent event) {
                        event.answer = new Gson().fromJson(data, AnchorUserListEvent.class);
                    }
                });
    }

    /**
     * Answers an application: code 0 accepts, 1 refuses, 2 could not link; room type 2 is a PK,
     * whose acceptance starts it (a {@link PkStartEvent} follows).
     */
    public void replyApply(long userId, int code, int roomType) {
        if (roomInfo == null) {
            return;
        }
        request(LiveApi.create(RoomServerService.class).reply(roomInfo.roomId, getMyUserId(), userId, code, roomType),
                new LiveApi.Reader<RoomServerEvent>() {
                    @Override
                    public void read(JsonElement data, RoomServerEvent event) {
                        if (data != null && data.isJsonObject() && data.getAsJsonObject().has("pkId")) {
                            PkStartEvent start = new PkStartEvent();
                            start.pkId = data.getAsJsonObject().get("pkId").getAsLong();
                            event.answer = start;
                        }
                    }
                });
    }

    /** Asks the room server to end the PK: a {@link PkCloseEvent} follows. */
    public void requestClosePk(long pkId) {
        request(LiveApi.create(RoomServerService.class).closePk(getMyUserId(), pkId),
                new LiveApi.Reader<RoomServerEvent>() {
                    @Override
                    public void read(JsonElement data, RoomServerEvent event) {
                        event.answer = new PkCloseEvent();
                    }
                });
    }

    /** Tells the room server a seat's mic state (op 0 a guest joined, 1 a sync). */
    public void setSeatMicState(long userId, int op, int micState) {
        if (roomInfo == null) {
            return;
        }
        request(LiveApi.create(RoomServerService.class).seat(roomInfo.roomId, getMyUserId(), userId, op, micState), NO_ANSWER);
    }

    /** Tells the room server the app went to the background (1) or came back (2). */
    public void reportAppState(int state) {
        if (roomInfo == null) {
            return;
        }
        request(LiveApi.create(RoomServerService.class).state(roomInfo.roomId, getMyUserId(), state), NO_ANSWER);
    }

    public void reportLiveStart() {
        reportAppState(STATE_LIVE_STARTED);
    }

    /** The anchor's mic, which the live engine takes its sound from. */
    public void setMicEnabled(boolean enabled) {
        this.micEnabled = enabled;
    }

    /**
     * Asks to play the dice round being prepared: a {@link JoinGameResultEvent} follows (0 joined,
     * 2 already in, 1 the seats are full), and once joined the player takes a seat
     * ({@link JoinGameDicePlayerEvent}).
     */
    public void joinDiceGame() {
        if (roomInfo == null) {
            return;
        }
        request(LiveApi.create(RoomServerService.class).joinGame(roomInfo.roomId, getMyUserId()),
                new LiveApi.Reader<RoomServerEvent>() {
                    @Override
                    public void read(JsonElement data, RoomServerEvent event) {
                        JsonObject answer = data.getAsJsonObject();
                        JoinGameResultEvent result = new JoinGameResultEvent();
                        result.result = answer.get("result").getAsInt();
                        if (result.result == 0) {
                            EventBusHelper.getInstance().post(new JoinGameDicePlayerEvent(
                                    new Gson().fromJson(answer.get("player"), ApplyInfo.class)));
                        }
                        event.answer = result;
                    }
                });
    }
}
