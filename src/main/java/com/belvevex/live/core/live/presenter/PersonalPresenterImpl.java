/*
 * Drives the user page for one uid. setView registers on the event bus, setUid picks the user, and
 * loadData starts the profile, figures, black-list and first topic-page requests together. Each
 * request carries an event stamped with the uid, and the answers arrive on the main thread through
 * the @Subscribe handlers. Those handlers skip events for another uid and skip when no view is
 * set. They keep the nickname, the black flag and the topic list here and pass the rest to the
 * view. setUid must come before loadData, and setRefreshing(true) before a page-0 reload sends the
 * result to onTopicsUpdated.
 */
package com.belvevex.live.core.live.presenter;

import com.belvevex.live.app.sdk.ui.PersonalUserInfoCallback;
import com.belvevex.live.base.recommend.RecommendRequester;
import com.belvevex.live.base.user.model.FollowEvent;
import com.belvevex.live.base.user.request.AnalyticsHelper;
import com.belvevex.live.common.event.EventBusHelper;
import com.belvevex.live.common.util.ErrorMessages;
import com.belvevex.live.core.account.UserInfoHolder;
import com.belvevex.live.core.biz.model.AnchorInfo;
import com.belvevex.live.core.event.RequestEvent;
import com.belvevex.live.core.live.model.TopicItem;
import com.belvevex.live.core.manager.event.ContributionRankEvent;
import com.belvevex.live.core.net.LiveApi;
import com.belvevex.live.core.response.UserInfo;
import com.belvevex.live.module.room.model.FollowStatusEvent;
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

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;

/**
 * Loads the user shown on the user page from the live server: the profile, whether the signed-in
 * user follows or blocks it, the beans it gave and was given, its topics (pages of 10 from 0) and
 * its contribution ranking; the answers come back on the live bus and go to the page.
 */
public class PersonalPresenterImpl implements PersonalPresenter {

    /**
     * Each call is given to LiveApi.enqueue together with an event and a Reader that fills that
     * event from the answer's data.
     */
    interface PersonalService {
        @GET("live/user/balance.json")
        Call<JsonObject> balance(@Query("userId") long userId);

        @GET("live/user/blacklist.json")
        Call<JsonObject> blackList(@Query("userId") long userId);

        /**
         * The boolean from setBlack is sent as 1 to block and 0 to unblock.
         */
        @FormUrlEncoded
        @POST("live/user/blacklist/set.json")
        Call<JsonObject> setBlack(@Field("userId") long userId, @Field("targetId") long targetId, @Field("black") int black);

        /**
         * Pages count from 0: loadData and refreshTopics both ask for page 0 first.
         */
        @GET("live/user/topics.json")
        Call<JsonObject> topics(@Query("userId") long userId, @Query("page") int page);
    }

    /** The user's beans: given to others and received. */
    public static class FiguresEvent extends RequestEvent {
        /**
         * The uid ties each answer to the user it was asked for, so the handlers can drop answers
         * for a user no longer shown.
         */
        long uid;
        long sent;
        long received;
    }

    /** Whether the signed-in user blocks the user, after reading or changing the black list. */
    public static class BlackStateEvent extends RequestEvent {
        /**
         * black starts false, and the black-list reader only ORs matches into it, so a list
         * without the user leaves it false.
         */
        long uid;
        boolean black;
    }

    /** A page of the user's topics. */
    public static class TopicListEvent extends RequestEvent {
        long uid;
        int page;
        /**
         * Starts empty and holds that value until the reader replaces it.
         */
        ArrayList<TopicItem> topics = new ArrayList<>();
    }

    /**
     * One shared Gson instance is used to parse every topic list.
     */
    private static final Gson GSON = new Gson();

    private PersonalUserInfoCallback view;
    /**
     * Only two fields are written here: uid, by setUid, and nickname, by the profile answer.
     */
    private final UserInfo userInfo = new UserInfo();
    /**
     * Keeps topics across pages: page 0 replaces topicList and later pages append to it.
     */
    private final TopicData topicData = new TopicData();
    /**
     * The black state last confirmed by the server for the shown user, read through isBlack.
     */
    private boolean black;
    /**
     * Set by the page before a refresh; the next page-0 topics answer, or any rank answer, clears
     * it.
     */
    private boolean refreshing;

    @Override
    public void setView(PersonalUserInfoCallback view) {
        this.view = view;
        // onDestroy unregisters, so each setView must be paired with an onDestroy.
        EventBusHelper.getInstance().register(this);
    }

    @Override
    public void setUid(long uid) {
        // Only stores the uid and requests nothing until loadData. The handlers compare every
        // incoming event against this value.
        userInfo.uid = uid;
    }

    @Override
    public long getUid() {
        return userInfo.uid;
    }

    @Override
    public String getUserName() {
        return userInfo.nickname;
    }

    @Override
    public UserInfo getUserInfo() {
        return userInfo;
    }

    /** The user's room when it is live: none is known here. */
    @Override
    public AnchorInfo getAnchorInfo() {
        return null;
    }

    @Override
    public TopicData getTopicData() {
        return topicData;
    }

    @Override
    public boolean isBlack() {
        return black;
    }

    @Override
    public void loadData() {
        // Read once so that every request below is stamped with the same uid.
        long uid = userInfo.uid;
        RecommendRequester.requestUserInfo(uid);
        new com.belvevex.live.module.room.request.AnalyticsHelper().queryUserInfo(uid);
        FiguresEvent figures = new FiguresEvent();
        figures.uid = uid;
        LiveApi.enqueue(LiveApi.create(PersonalService.class).balance(uid), figures, new LiveApi.Reader<FiguresEvent>() {
            @Override
            public void read(JsonElement data, FiguresEvent e) {
                JsonObject answer = data.getAsJsonObject();
                // The answer's wealth member becomes the received beans and its sent member the
                // given ones. An absent member makes get return null, and the read then throws.
                e.received = answer.get("wealth").getAsLong();
                e.sent = answer.get("sent").getAsLong();
            }
        });
        final BlackStateEvent state = new BlackStateEvent();
        state.uid = uid;
        // The list fetched is the signed-in user's own black list. The event keeps the shown
        // user's uid, which the reader then looks for in that list.
        LiveApi.enqueue(LiveApi.create(PersonalService.class).blackList(UserInfoHolder.getUserId()), state,
                new LiveApi.Reader<BlackStateEvent>() {
                    @Override
                    public void read(JsonElement data, BlackStateEvent e) {
                        for (JsonElement user : data.getAsJsonObject().getAsJsonArray("list")) {
                            // Example: shown uid 42 and a list with userIds 7 and 42 gives black
                            // true; an empty list leaves it false.
                            e.black |= user.getAsJsonObject().get("userId").getAsLong() == e.uid;
                        }
                    }
                });
        // Page 0 replaces any topic list already held, in onEventTopics.
        loadTopics(0);
    }

    @Override
    public void follow(long uid) {
        AnalyticsHelper.follow(uid);
    }

    @Override
    public void setBlack(long uid, final boolean black) {
        BlackStateEvent state = new BlackStateEvent();
        state.uid = uid;
        LiveApi.enqueue(LiveApi.create(PersonalService.class).setBlack(UserInfoHolder.getUserId(), uid, black ? 1 : 0), state,
                new LiveApi.Reader<BlackStateEvent>() {
                    @Override
                    public void read(JsonElement data, BlackStateEvent e) {
                        // The answer's data is ignored and the requested value is recorded, so a
                        // successful event carries what was asked. On failure onEventBlackState
                        // shows the error and keeps the old state.
                        e.black = black;
                    }
                });
    }

    @Override
    public void loadTopics(int page) {
        TopicListEvent event = new TopicListEvent();
        // Stamped with the uid at call time, so an answer for a user the page has since switched
        // away from is dropped.
        event.uid = userInfo.uid;
        event.page = page;
        LiveApi.enqueue(LiveApi.create(PersonalService.class).topics(userInfo.uid, page), event, new LiveApi.Reader<TopicListEvent>() {
            @Override
            public void read(JsonElement data, TopicListEvent e) {
                // The TypeToken keeps the element type, so the topics member parses into TopicItem
                // objects in a fresh list.
                e.topics = GSON.fromJson(data.getAsJsonObject().get("topics"), new TypeToken<ArrayList<TopicItem>>() { }.getType());
            }
        });
    }

    @Override
    public void refreshTopics() {
        loadTopics(0);
    }

    @Override
    public void loadContributionRank(int page) {
        // The manager's helper posts a ContributionRankEvent, which onEventContributionRank
        // handles.
        new com.belvevex.live.core.manager.api.AnalyticsHelper().requestContributionRank(userInfo.uid);
    }

    @Override
    public void refreshContributionRank() {
        loadContributionRank(0);
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    @Override
    public void onDestroy() {
        EventBusHelper.getInstance().unregister(this);
        // After unregistering, clearing view makes any handler that still runs return early.
        view = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventUserInfo(RecommendRequester.UserInfoEvent event) {
        // Only the nickname is copied into userInfo before showUserInfo is called.
        if (view == null || event.userId != userInfo.uid) {
            return;
        }
        if (event.isSuccess()) {
            userInfo.nickname = event.nickname;
            view.showUserInfo();
        } else {
            // ErrorMessages turns the event's error code into the text of the toast.
            view.showErrorToast(ErrorMessages.getMessage(event.getErrorCode()));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFollowStatus(FollowStatusEvent event) {
        // Failed follow-status answers are dropped without a toast, unlike failed follow actions
        // below.
        if (view != null && event.isSuccess() && event.uid == userInfo.uid) {
            view.setFollowed(event.following);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFollow(FollowEvent event) {
        if (view == null || event.targetId != userInfo.uid) {
            return;
        }
        if (event.isSuccess()) {
            view.setFollowed(event.followed);
        } else {
            view.showErrorToast(ErrorMessages.getMessage(event.getErrorCode()));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFigures(FiguresEvent event) {
        // sent goes to the view as the diamond count and received as the bean count.
        if (view != null && event.isSuccess() && event.uid == userInfo.uid) {
            view.setSendDiamondCount(event.sent);
            view.setReceiveBeanCount(event.received);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBlackState(BlackStateEvent event) {
        if (view == null || event.uid != userInfo.uid) {
            return;
        }
        if (event.isSuccess()) {
            // Only the stored flag changes and the view is not called, so the page reads isBlack
            // when it needs the state.
            black = event.black;
        } else {
            view.showErrorToast(ErrorMessages.getMessage(event.getErrorCode()));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventTopics(TopicListEvent event) {
        // Failed topic answers are dropped without a toast.
        if (view == null || event.uid != userInfo.uid || !event.isSuccess()) {
            return;
        }
        // With refreshing set, the flag is cleared and the view is told to redraw; otherwise the
        // first list is shown.
        if (event.page == 0) {
            topicData.topicList = event.topics;
            if (refreshing) {
                refreshing = false;
                view.onTopicsUpdated();
            } else {
                view.showTopicList(event.topics);
            }
        } else {
            // The view gets only the new items. Example: page 0 with 10 topics, then page 1 with
            // 4, leaves a held list of 14.
            topicData.topicList.addAll(event.topics);
            view.showMoreTopics(event.topics);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventContributionRank(ContributionRankEvent event) {
        if (view != null && event.isSuccess() && event.uid == userInfo.uid) {
            // A rank answer also ends a refresh. The view gets a copy of the items, so later
            // changes to the event's list do not reach it.
            refreshing = false;
            view.showContributionRank(new ArrayList<>(event.items));
        }
    }
}
