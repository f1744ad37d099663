package com.belvevex.live.core.room.pk;

import com.belvevex.live.core.account.UserInfoHolder;
import com.belvevex.live.core.net.LiveApi;
import com.belvevex.live.core.room.model.ApplyInfo;
import com.belvevex.live.core.room.multimic.MultimicManager;
import com.belvevex.live.core.room.pk.event.PkApplyListEvent;
import com.belvevex.live.core.room.pk.event.PkApplyResultEvent;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Query;

import java.util.ArrayList;

/**
 * The signed-in anchor's PK applies to other anchors, through the live server; each request posts
 * its event on the live bus when it ends.
 */
public class PkInviteManager {

    interface PkService {
        @FormUrlEncoded
        @POST("live/pk/apply.json")
        Call<JsonObject> apply(@Field("userId") long userId, @Field("targetId") long targetId, @Field("apply") int apply);

        @GET("live/pk/applies.json")
        Call<JsonObject> applies(@Query("userId") long userId);
    }

    private static final PkInviteManager INSTANCE = new PkInviteManager();
    private static final Gson GSON = new Gson();

    private String serverHost;
    private int serverPort;

    /** The room server the PK invitations go through. */
    public void setServerAddress(String host, int port) {
        this.serverHost = host;
        this.serverPort = port;
    }

    public static PkInviteManager getInstance() {
        return INSTANCE;
    }

    /**
     * Applies for a PK with the anchor, or withdraws the apply; a {@link PkApplyResultEvent}
     * follows, and once applied the anchor is the pending apply of {@link MultimicManager}.
     */
    public void applyPk(long targetId, boolean apply) {
        LiveApi.enqueue(LiveApi.create(PkService.class).apply(UserInfoHolder.getUserId(), targetId, apply ? 1 : 0),
                new PkApplyResultEvent(), new LiveApi.Reader<PkApplyResultEvent>() {
                    @Override
                    public void read(JsonElement data, PkApplyResultEvent event) {
                        JsonObject answer = data.getAsJsonObject();
                        event.result = answer.get("result").getAsInt();
                        if (event.result == 0) {
                            MultimicManager.getInstance().myApply = GSON.fromJson(answer.get("apply"), ApplyInfo.class);
                        }
                    }
                });
    }

    /** The PK asked of an anchor found by the search: the same apply. */
    public void requestPk(long targetId, boolean apply) {
        applyPk(targetId, apply);
    }

    /** The signed-in anchor's pending applies; a {@link PkApplyListEvent} follows. */
    public void queryMyApplyList() {
        LiveApi.enqueue(LiveApi.create(PkService.class).applies(UserInfoHolder.getUserId()), new PkApplyListEvent(),
                new LiveApi.Reader<PkApplyListEvent>() {
                    @Override
                    public void read(JsonElement data, PkApplyListEvent event) {
                        event.applies = GSON.fromJson(data.getAsJsonObject().get("applies"), new TypeToken<ArrayList<ApplyInfo>>() { }.getType());
                    }
                });
    }
}
