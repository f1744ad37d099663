/*
 * Sends the live home's requests to the live server: the push setting, room administrators, game
 * and live records, shipping addresses, profile saving, sensitive words, PK search and
 * recommendations, and the anchor lists. Each method builds its service with LiveApi.create, makes
 * a new event and passes a reader to LiveApi.enqueue, which fills the event on success, marks it
 * failed otherwise and posts it on the main thread. A field missing from an answer makes the
 * reader throw, and enqueue then posts the event as failed. The class keeps no fields, so its
 * instance and static methods share nothing between calls.
 */
package com.belvevex.live.core.request;

import com.belvevex.live.core.account.UserInfoHolder;
import com.belvevex.live.core.bean.CreateAddressEvent;
import com.belvevex.live.core.bean.GameRecordEvent;
import com.belvevex.live.core.bean.UpdateAddressEvent;
import com.belvevex.live.core.event.PkSearchEvent;
import com.belvevex.live.core.event.SaveUserInfoEvent;
import com.belvevex.live.core.event.SensitiveLibEvent;
import com.belvevex.live.core.model.MicRecordEvent;
import com.belvevex.live.core.model.PushState;
import com.belvevex.live.core.model.SearchPromptEvent;
import com.belvevex.live.core.room.control.ControlListEvent;
import com.belvevex.live.core.room.model.ApplyInfo;
import com.belvevex.live.core.room.pk.event.PkRecommendResultEvent;
import com.belvevex.live.core.request.event.AnchorListEvent;
import com.belvevex.live.core.request.event.FollowListEvent;
import com.belvevex.live.core.request.event.HomeAnchorResolveEvent;
import com.belvevex.live.core.request.event.RecommendListEvent;
import com.belvevex.live.core.biz.model.AnchorInfo;
import com.belvevex.live.core.bean.BannerItem;
import com.belvevex.live.module.room.model.ControlInfo;
import com.belvevex.live.core.net.LiveApi;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Query;

/**
 * Requests of the live home pages; each posts its event on the live bus when it ends.
 */
public class RecommendRequester {

    /**
     * Endpoints are relative to LiveApi.HOST. The POST ones are form-encoded, so each Field
     * becomes a form parameter, and the callers turn boolean choices into 1 or 0.
     */
    interface HomeService {
        @GET("live/user/recommend.json")
        Call<JsonObject> recommend(@Query("userId") String userId);

        @GET("live/game/records.json")
        Call<JsonObject> gameRecords(@Query("userId") long userId);

        @GET("live/mic/records.json")
        Call<JsonObject> micRecords(@Query("userId") long userId, @Query("page") int page);

        @FormUrlEncoded
        @POST("live/address/create.json")
        Call<JsonObject> createAddress(@Field("userId") long userId, @Field("name") String name, @Field("phone") String phone,
                                       @Field("address") String address, @Field("isDefault") int isDefault);

        @FormUrlEncoded
        @POST("live/address/update.json")
        Call<JsonObject> updateAddress(@Field("userId") long userId, @Field("id") long id, @Field("name") String name,
                                       @Field("phone") String phone, @Field("address") String address, @Field("isDefault") int isDefault);

        @FormUrlEncoded
        @POST("live/user/save.json")
        Call<JsonObject> saveUserInfo(@Field("userId") long userId, @Field("nickname") String nickname, @Field("signature") String signature,
                                      @Field("portrait") String portrait, @Field("gender") String gender);

        @GET("live/sensitive/words.json")
        Call<JsonObject> sensitiveWords(@Query("since") long since);

        @GET("live/user/push.json")
        Call<JsonObject> pushState(@Query("userId") long userId);

        @FormUrlEncoded
        @POST("live/user/push/set.json")
        Call<JsonObject> setPushState(@Field("userId") long userId, @Field("state") int state);

        @GET("live/room/controls.json")
        Call<JsonObject> controls(@Query("roomId") long roomId);

        @GET("live/search/prompt.json")
        Call<JsonObject> prompt(@Query("keyword") String keyword);

        @GET("live/search/users.json")
        Call<JsonObject> users(@Query("keyword") String keyword, @Query("viewerId") long viewerId, @Query("page") int page);

        @GET("live/pk/recommend.json")
        Call<JsonObject> pkRecommend(@Query("userId") long userId);

        @GET("live/room/anchors.json")
        Call<JsonObject> anchors(@Query("page") int page);

        @GET("live/user/follows.json")
        Call<JsonObject> follows(@Query("userId") long userId, @Query("viewerId") long viewerId, @Query("pageIndex") int pageIndex);
    }

    /** Reads the signed-in user's push setting from the server; a {@link PushState.UserStateEvent} follows. */
    public void init() {
        // The user id is read when the call is made, so the request carries whoever is signed in
        // at that moment; the answer's state is read as a JSON boolean.
        LiveApi.enqueue(LiveApi.create(HomeService.class).pushState(UserInfoHolder.getUserId()), new PushState.UserStateEvent(),
                new LiveApi.Reader<PushState.UserStateEvent>() {
                    @Override
                    public void read(JsonElement data, PushState.UserStateEvent event) {
                        event.state = data.getAsJsonObject().get("state").getAsBoolean();
                    }
                });
    }

    /**
     * Turns the signed-in user's push setting over from the one the account holds; a
     * {@link PushState.PushStateSetEvent} with the server's new state follows.
     */
    public void refresh() {
        // Sends the opposite of the stored setting: pushEnabled true sends 0, and false sends 1.
        // The stored account info is not changed here; the event carries the state that the server
        // answers.
        int state = UserInfoHolder.getUserInfo().pushEnabled ? 0 : 1;
        LiveApi.enqueue(LiveApi.create(HomeService.class).setPushState(UserInfoHolder.getUserId(), state), new PushState.PushStateSetEvent(),
                new LiveApi.Reader<PushState.PushStateSetEvent>() {
                    @Override
                    public void read(JsonElement data, PushState.PushStateSetEvent event) {
                        // The new state comes back as a boolean even though it was sent as 0 or 1.
                        event.state = data.getAsJsonObject().get("state").getAsBoolean();
                    }
                });
    }

    /** The administrators of the given room; a {@link ControlListEvent} follows. */
    public void requestRecommend(long roomId) {
        // Asks for the room's control list, with the roomId in the query string; data.list is read
        // as ControlInfo objects.
        LiveApi.enqueue(LiveApi.create(HomeService.class).controls(roomId), new ControlListEvent(),
                new LiveApi.Reader<ControlListEvent>() {
                    @Override
                    public void read(JsonElement data, ControlListEvent event) {
                        event.controls = new Gson().fromJson(data.getAsJsonObject().get("list"),
                                new TypeToken<java.util.List<ControlInfo>>() { }.getType());
                    }
                });
    }

    /** The signed-in user's game records. */
    public void requestGameRecord() {
        LiveApi.enqueue(LiveApi.create(HomeService.class).gameRecords(UserInfoHolder.getUserId()), new GameRecordEvent(),
                new LiveApi.Reader<GameRecordEvent>() {
                    @Override
                    public void read(JsonElement data, GameRecordEvent event) {
                        // Gson maps the whole data object onto GameRecordEvent.Data by its field
                        // names.
                        event.data = new Gson().fromJson(data, GameRecordEvent.Data.class);
                    }
                });
    }

    /** One page (from 0) of the signed-in anchor's live records. */
    public void requestPage(int page) {
        LiveApi.enqueue(LiveApi.create(HomeService.class).micRecords(UserInfoHolder.getUserId(), page), new MicRecordEvent(),
                new LiveApi.Reader<MicRecordEvent>() {
                    @Override
                    public void read(JsonElement data, MicRecordEvent event) {
                        // The answer is parsed into a separate MicRecordEvent and copied field by
                        // field, because enqueue posts the instance it was given; a new field in
                        // MicRecordEvent needs a line here too.
                        MicRecordEvent read = new Gson().fromJson(data, MicRecordEvent.class);
                        event.page = read.page;
                        event.pageCount = read.pageCount;
                        event.diamondCount = read.diamondCount;
                        event.liveDuration = read.liveDuration;
                        event.records = read.records;
                    }
                });
    }

    /** Adds a shipping address for the signed-in user, as the default one when asked. */
    public void createAddress(String name, String phone, String address, boolean isDefault) {
        // isDefault becomes 1 or 0 for the form; on success the event gets the new address's id
        // from data.id as a long.
        LiveApi.enqueue(LiveApi.create(HomeService.class).createAddress(UserInfoHolder.getUserId(), name, phone, address, isDefault ? 1 : 0),
                new CreateAddressEvent(), new LiveApi.Reader<CreateAddressEvent>() {
                    @Override
                    public void read(JsonElement data, CreateAddressEvent event) {
                        event.id = data.getAsJsonObject().get("id").getAsLong();
                    }
                });
    }

    /** Changes the signed-in user's shipping address id. */
    public void updateAddress(long id, String name, String phone, String address, boolean isDefault) {
        LiveApi.enqueue(LiveApi.create(HomeService.class).updateAddress(UserInfoHolder.getUserId(), id, name, phone, address, isDefault ? 1 : 0),
                new UpdateAddressEvent(), new LiveApi.Reader<UpdateAddressEvent>() {
                    // Nothing is read from data, so the event only reports success or failure.
                    @Override
                    public void read(JsonElement data, UpdateAddressEvent event) {
                    }
                });
    }

    /**
     * The sensitive words added since the given time (0: the whole list), one a line, and whether
     * they replace the list held.
     */
    public void requestSensitiveLib(long since) {
        LiveApi.enqueue(LiveApi.create(HomeService.class).sensitiveWords(since), new SensitiveLibEvent(),
                new LiveApi.Reader<SensitiveLibEvent>() {
                    @Override
                    public void read(JsonElement data, SensitiveLibEvent event) {
                        JsonObject lib = data.getAsJsonObject();
                        // fullUpdate and updateTime are copied as the server sends them; both are
                        // required, or the reader throws.
                        event.fullUpdate = lib.get("fullUpdate").getAsBoolean();
                        event.updateTime = lib.get("updateTime").getAsLong();
                        StringBuilder words = new StringBuilder();
                        JsonArray list = lib.getAsJsonArray("words");
                        // Words are joined with CRLF and no trailing separator: the words a and b
                        // give a, then CRLF, then b. An empty array leaves an empty builder.
                        for (int i = 0; i < list.size(); i++) {
                            if (i > 0) {
                                words.append("\r\n");
                            }
                            words.append(list.get(i).getAsString());
                        }
                        event.words = words;
                    }
                });
    }

    /**
     * Saves the signed-in user's nickname, signature, portrait and gender; an empty value leaves
     * that field as it is.
     */
    public void saveUserInfo(String nickname, String signature, String portrait, String gender) {
        // The four values go to the server as given; the reader takes nothing from data, so the
        // event only reports success or failure.
        LiveApi.enqueue(LiveApi.create(HomeService.class).saveUserInfo(UserInfoHolder.getUserId(), nickname, signature, portrait, gender),
                new SaveUserInfoEvent(), new LiveApi.Reader<SaveUserInfoEvent>() {
                    @Override
                    public void read(JsonElement data, SaveUserInfoEvent event) {
                    }
                });
    }

    /** The keywords prompted for what was typed in the PK search; a {@link SearchPromptEvent} follows. */
    public void requestAutoPrompt(String keyword) {
        // The typed keyword is set before the call, so the posted event carries it back on success
        // and on failure alike.
        SearchPromptEvent event = new SearchPromptEvent();
        event.keyword = keyword;
        LiveApi.enqueue(LiveApi.create(HomeService.class).prompt(keyword), event,
                new LiveApi.Reader<SearchPromptEvent>() {
                    @Override
                    public void read(JsonElement data, SearchPromptEvent e) {
                        // The keywords are read as an ArrayList of strings through a TypeToken.
                        e.keywords = new Gson().fromJson(data.getAsJsonObject().get("keywords"), new TypeToken<java.util.ArrayList<String>>() { }.getType());
                    }
                });
    }

    /** Page {@code page} (from 0) of the anchors found for the PK search; a {@link PkSearchEvent} follows. */
    public void requestSearch(String keyword, int page) {
        LiveApi.enqueue(LiveApi.create(HomeService.class).users(keyword, UserInfoHolder.getUserId(), page), new PkSearchEvent(),
                new LiveApi.Reader<PkSearchEvent>() {
                    @Override
                    public void read(JsonElement data, PkSearchEvent event) {
                        JsonObject answer = data.getAsJsonObject();
                        // The server's pageCount becomes totalPages, and page is read back from
                        // the answer instead of from the argument.
                        event.page = answer.get("page").getAsInt();
                        event.totalPages = answer.get("pageCount").getAsInt();
                        event.results = new Gson().fromJson(answer.get("list"), new TypeToken<java.util.ArrayList<ApplyInfo>>() { }.getType());
                    }
                });
    }

    /** The anchors recommended to the signed-in anchor for a PK; a {@link PkRecommendResultEvent} follows. */
    public void requestRecommend() {
        // This no-argument overload asks for PK partners, while the overload taking a roomId asks
        // for the room's administrators.
        LiveApi.enqueue(LiveApi.create(HomeService.class).pkRecommend(UserInfoHolder.getUserId()), new PkRecommendResultEvent(),
                new LiveApi.Reader<PkRecommendResultEvent>() {
                    @Override
                    public void read(JsonElement data, PkRecommendResultEvent event) {
                        event.users = new Gson().fromJson(data.getAsJsonObject().get("users"), new TypeToken<java.util.ArrayList<ApplyInfo>>() { }.getType());
                    }
                });
    }

    /** A page (from 0) of the live home: its layout, banners and live anchors; a {@link HomeAnchorResolveEvent} follows. */
    public static void requestHomeAnchors(int page) {
        // Shares the anchors endpoint with requestLiveAnchors. This one also reads layoutStyle and
        // banners, so the two differ only in what is read and which event is posted.
        LiveApi.enqueue(LiveApi.create(HomeService.class).anchors(page), new HomeAnchorResolveEvent(),
                new LiveApi.Reader<HomeAnchorResolveEvent>() {
                    @Override
                    public void read(JsonElement data, HomeAnchorResolveEvent event) {
                        JsonObject answer = data.getAsJsonObject();
                        event.layoutStyle = answer.get("layoutStyle").getAsInt();
                        // Banners and anchors each get their own Gson parse with a TypeToken for
                        // their element type.
                        event.banners = new Gson().fromJson(answer.get("banners"), new TypeToken<java.util.ArrayList<BannerItem>>() { }.getType());
                        event.anchors = new Gson().fromJson(answer.get("list"), new TypeToken<java.util.ArrayList<AnchorInfo>>() { }.getType());
                    }
                });
    }

    /** A page (from 0) of the anchors who are live now; an {@link AnchorListEvent} follows. */
    public static void requestLiveAnchors(int page) {
        LiveApi.enqueue(LiveApi.create(HomeService.class).anchors(page), new AnchorListEvent(),
                new LiveApi.Reader<AnchorListEvent>() {
                    @Override
                    public void read(JsonElement data, AnchorListEvent event) {
                        // Only data.list is read; any layoutStyle or banners in the same answer
                        // are ignored.
                        event.anchors = new Gson().fromJson(data.getAsJsonObject().get("list"), new TypeToken<java.util.ArrayList<AnchorInfo>>() { }.getType());
                    }
                });
    }

    /** A page (from 0) of the anchors the signed-in user follows; a {@link FollowListEvent} carrying the tag follows. */
    public static void requestFollowedAnchors(int page, String tag) {
        FollowListEvent followEvent = new FollowListEvent();
        // The tag is set before the call, so it comes back with the event on failure too, letting
        // a listener match the answer to its request.
        followEvent.setExtra(tag);
        long uid = UserInfoHolder.getUserId();
        // The signed-in id is sent both as the user whose follows are listed and as the viewer.
        LiveApi.enqueue(LiveApi.create(HomeService.class).follows(uid, uid, page), followEvent,
                new LiveApi.Reader<FollowListEvent>() {
                    @Override
                    public void read(JsonElement data, FollowListEvent event) {
                        event.anchors = new Gson().fromJson(data.getAsJsonObject().get("list"), new TypeToken<java.util.ArrayList<AnchorInfo>>() { }.getType());
                    }
                });
    }

    /** The users who gave the user the most beans; a contribution ranking event follows. */
    public static void requestContributionRank(long uid) {
        // Nothing is enqueued here: the uid goes to a new instance of the manager api
        // AnalyticsHelper, a different class from the one in net.helper.
        new com.belvevex.live.core.manager.api.AnalyticsHelper().requestContributionRank(uid);
    }

    /** The anchors recommended for userId to follow; a {@link RecommendListEvent} follows. */
    public void requestRecommendList(String userId) {
        // userId is passed as text here, unlike the long ids of the other requests.
        LiveApi.enqueue(LiveApi.create(HomeService.class).recommend(userId), new RecommendListEvent(),
                new LiveApi.Reader<RecommendListEvent>() {
                    @Override
                    public void read(JsonElement data, RecommendListEvent event) {
                        // The list is read into the room model's AnchorInfo, not the biz model
                        // type that the other anchor lists use.
                        event.anchors = new Gson().fromJson(data.getAsJsonObject().get("list"),
                                new TypeToken<java.util.ArrayList<com.belvevex.live.core.room.model.AnchorInfo>>() { }.getType());
                    }
                });
    }
}
