/*
 * A card view for one live-room activity item that shows a film, a celebrity or a custom entry,
 * with a cover, up to three text lines and an action label. Callers bind data through
 * bindWithHolder or bindWithoutHolder, which store the item and ids and then reach renderCard.
 * renderCard fills the views, wires the wish, follow and card-level click handlers, and in tips
 * mode starts a timed grow, hold and shrink that also logs a view event and reports the
 * recommended item. Wish and follow taps need a logged-in session, toggle the state on the server,
 * then update the bean in place and render again. The Handler's pending callbacks and the two
 * request subscriptions are shared state that setVisibility and onDetachedFromWindow clear; most
 * methods first let PatchProxy dispatch a registered replacement instead of running their own
 * body.
 */
package com.drarevel.android.presentation.stream.ui.common;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.gson.JsonObject;
import com.drarevel.android.common.view.RoundImageView;
import com.drarevel.android.common.view.recyclerview.adapter.BaseViewHolder;
import com.drarevel.android.data.liveroom.LiveRoomDataSource;
import com.drarevel.android.data.sync.SyncManager;
import com.drarevel.android.data.sync.data.WishSyncData;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.liveroom.repository.model.LiveActivityItemCelebrityInfoBean;
import com.drarevel.android.domain.liveroom.repository.model.LiveActivityItemCustomInfoBean;
import com.drarevel.android.domain.liveroom.repository.model.LiveActivityItemFilmInfoBean;
import com.drarevel.android.domain.liveroom.repository.model.LiveRoomInfoBean;
import com.drarevel.android.domain.liveroom.repository.model.LiveUserSign;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.presentation.base.CidProvider;
import com.drarevel.android.presentation.base.utils.SubscriberUtils;
import com.drarevel.android.presentation.liveroom.R;
import com.drarevel.android.presentation.littlevideo.utils.CountFormatter;
import com.drarevel.android.presentation.stream.utils.CustomTypefaceSpan;
import com.drarevel.android.router.medium.ActivityLauncher;
import com.drarevel.android.router.medium.MediumRouter;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.events.adapter.EventStreams;
import com.drarevel.events.adapter.model.CelebrityFocusModel;
import com.drarevel.events.bus.BusApiFactory;
import com.drarevel.utils.DimensionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class MYLiveRoomMovieCardView extends ConstraintLayout implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Subscription of the latest wish request, kept so onDetachedFromWindow can cancel it while it
     * is still running.
     */
    public Subscription wishSubscription;
    /**
     * Same for the latest follow request.
     */
    public Subscription followSubscription;
    public LiveRoomInfoBean.LiveActivityItemBean activityItem;
    /**
     * User sign handed in by bindWithoutHolder; when non-null, reportViewAndLoadSign skips the
     * sign lookup and reports with an empty user id.
     */
    public String cachedSign;
    /**
     * Set on every bind; roomId only feeds the view event, while activityId also goes to the sign
     * lookup and the recommendation report.
     */
    public String roomId;
    public String activityId;
    /**
     * Loaded lazily through ServiceLoaderFacade by the click listeners and the report chain, then
     * reused.
     */
    public ILoginSession loginSession;
    /**
     * Created in the constructor, so it posts to the looper of the thread that built the view;
     * every auto-hide step runs through it, and removeCallbacksAndMessages(null) clears them all
     * at once.
     */
    public Handler handler;
    /**
     * Fixed at construction: true selects the tips layout and the auto-hide sequence; the one- and
     * two-argument constructors always pass true.
     */
    public boolean tipsMode;

    /**
     * Delegates to the two-argument constructor, which in turn forces tips mode.
     */
    public MYLiveRoomMovieCardView(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "6497b25a35e8681d1498724f0f9b0490", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "6497b25a35e8681d1498724f0f9b0490");
        }
    }

    public MYLiveRoomMovieCardView(Context context, AttributeSet attrs) {
        this(context, attrs, true);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "0156791cb457ba8a6c808a8bdcb06b8c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "0156791cb457ba8a6c808a8bdcb06b8c");
        }
    }

    /**
     * Does all setup; if PatchProxy dispatches a replacement, the method returns before the
     * handler, listeners or layout exist.
     */
    public MYLiveRoomMovieCardView(Context context, AttributeSet attrs, boolean tipsMode) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Byte(tipsMode ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "ddebbad133f730addf1e70a678eedaf8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Byte(tipsMode ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "ddebbad133f730addf1e70a678eedaf8");
            return;
        }
        handler = new Handler();
        // Wish listener: on a logged-in session it toggles at once; otherwise it opens login and
        // retries with the same view on success, while a failed login does nothing.
        wishClickListener = new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onClick(final View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "b88b25001f9b61ce31188531661e17a8", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "b88b25001f9b61ce31188531661e17a8");
                } else {
                    // The session is resolved on first tap and kept in the field for later taps
                    // and for the report chain.
                    if (loginSession == null)
                        loginSession = ServiceLoaderFacade.load(getContext(), ILoginSession.class);
                    if (loginSession.isLogin()) {
                        handleWishClick(v);
                    } else {
                        loginSession.login(getContext(), new ILoginSession.LoginCallback() {
                            public static ChangeQuickRedirect changeQuickRedirect;
                            @Override
                            public void onSuccess() {
                                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8f8ed213f16aeab8c7ef74f6cd68e74f", 4611686018427387904L)) {
                                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8f8ed213f16aeab8c7ef74f6cd68e74f");
                                } else {
                                    handleWishClick(v);
                                }
                            }

                            @Override
                            public void onFailure() {

                            }
                        });
                    }
                }

            }
        };
        // Same login gate as the wish listener, leading to handleFollowClick instead.
        followClickListener = new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onClick(final View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "5848dc939449628454a67857b4101f66", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "5848dc939449628454a67857b4101f66");
                } else {
                    if (loginSession == null)
                        loginSession = ServiceLoaderFacade.load(getContext(), ILoginSession.class);
                    if (loginSession.isLogin()) {
                        handleFollowClick(v);
                    } else {
                        loginSession.login(getContext(), new ILoginSession.LoginCallback() {
                            public static ChangeQuickRedirect changeQuickRedirect;
                            @Override
                            public void onSuccess() {
                                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "42d30588b616b2c07bde4a72d350049e", 4611686018427387904L)) {
                                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "42d30588b616b2c07bde4a72d350049e");
                                } else {
                                    handleFollowClick(v);
                                }
                            }

                            @Override
                            public void onFailure() {

                            }
                        });
                    }
                }

            }
        };
        // tipsMode must be set before initView, which reads it to pick the layout and the starting
        // scale.
        this.tipsMode = tipsMode;
        initView(context);

    }


    private void initView(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "a3b6e534f9d3b7e192a45027b0f3afc5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "a3b6e534f9d3b7e192a45027b0f3afc5");
            return;
        }
        // The tips card starts at scale zero, so it stays invisible until scheduleAutoHide grows
        // it.
        if (tipsMode) {
            setScaleX(0);
            setScaleY(0);
            inflate(context, R.layout.drarevel_liveroom_commodity_tips, this);
        } else
            inflate(context, R.layout.drarevel_liveroom_commodity_item, this);
        RoundImageView cover = findViewById(R.id.iv_cover);
        cover.newBorderedImage(0xffffff);
        cover.borderWidth = 0;
    }

    /*
     * In tips mode the card pops up after 3s, stays for 10s and then shrinks away.
     * */
    private void scheduleAutoHide() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a363a6b31510c242dd28c8a8369b54a6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a363a6b31510c242dd28c8a8369b54a6");
            return;
        }
        // Returns at once for the list card or a hidden tips card, so reportViewAndLoadSign is
        // only reached in tips mode.
        if (!tipsMode || getVisibility() != View.VISIBLE)
            return;
        // A new render replaces any sequence still pending from an earlier one.
        handler.removeCallbacksAndMessages(null);
        // Also stops a grow or shrink still running; the scale stays wherever that animation
        // stopped.
        animate().cancel();
        // Timeline after a render: wait 3000 ms, grow over 1000 ms, hold 10000 ms, shrink over
        // 1000 ms, then GONE, about 15 s in all.
        handler.postDelayed(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void run() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ceba1019cf1f56f31463112a086b19bf", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ceba1019cf1f56f31463112a086b19bf");
                    return;
                }
                // A card hidden during the wait neither grows nor reports.
                if (getVisibility() != View.VISIBLE)
                    return;
                // The pivot sits 18 dp from the left edge at the bottom, so the card grows up and
                // out from that corner.
                setPivotX(DimensionUtils.dpToPx(18.0F));
                setPivotY(getHeight());
                // The view event and recommendation report fire when the card starts to show, not
                // at bind time.
                reportViewAndLoadSign();
                animate().scaleX(1).scaleY(1).setDuration(1000).withEndAction(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;
                    @Override
                    public void run() {
                        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "352079251930c0a5e8e5648f589280c6", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "352079251930c0a5e8e5648f589280c6");
                            return;
                        }
                        // If the card was hidden during the grow, the hold and shrink are never
                        // scheduled.
                        if (getVisibility() != View.VISIBLE)
                            return;
                        handler.postDelayed(new Runnable() {
                            public static ChangeQuickRedirect changeQuickRedirect;
                            @Override
                            public void run() {
                                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "86c5ab9cfa66e1ec80d40255a21dbac0", 4611686018427387904L)) {
                                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "86c5ab9cfa66e1ec80d40255a21dbac0");
                                    return;
                                }
                                // Shrinks back to scale zero over 1000 ms around the same pivot.
                                animate().scaleX(0).scaleY(0).setDuration(1000).withEndAction(new Runnable() {
                                    public static ChangeQuickRedirect changeQuickRedirect;
                                    @Override
                                    public void run() {
                                        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d1b464b4129c3d9daf09665398c5c7b7", 4611686018427387904L)) {
                                            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d1b464b4129c3d9daf09665398c5c7b7");
                                        } else {
                                            // Goes through the overridden setVisibility, which
                                            // also clears any callbacks still pending on the
                                            // handler.
                                            MYLiveRoomMovieCardView.this.setVisibility(GONE);
                                        }
                                    }
                                }).start();
                            }
                        }, 10000);
                    }
                }).start();

            }
        }, 3000);
    }


    /**
     * Logs a view event, then runs an Rx chain on the io scheduler that reports the recommended
     * sub-item's id.
     */
    private void reportViewAndLoadSign() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "546e68f13c0b4141cde1538f286bfe31", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "546e68f13c0b4141cde1538f286bfe31");
            return;
        }
        // The event carries roomId and activityId as they stand when the sequence fires, not when
        // it was scheduled.
        IAnalyseClient.AnalyseEvent advancedLogMgeEvent = new IAnalyseClient.AnalyseEventBuilder().setPageName("c_movie_euw33dkw").setPageId("b_movie_mvwflrtd_mv").setEventName("view").setParams(new HashMap<String, Object>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            {
                put("roomId", roomId);
                put("activityId", activityId);
            }
        }).build();
        ServiceLoaderFacade.load(getContext(), IAnalyseClient.class).advancedLogMge(advancedLogMgeEvent);

        // Picks the id of the recommended item, if any.
        Observable.just(activityItem).map(new Func1<LiveRoomInfoBean.LiveActivityItemBean, String>() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public String call(LiveRoomInfoBean.LiveActivityItemBean bean) {
                if (PatchProxy.isSupport(new Object[]{bean}, this, changeQuickRedirect, false, "58be7f7c350908a3763bd794f8c4008f", 4611686018427387904L)) {
                    return (String)PatchProxy.accessDispatch(new Object[]{bean}, this, changeQuickRedirect, false, "58be7f7c350908a3763bd794f8c4008f");
                }
                // Checks film, then celebrity, then custom info and returns the first id whose
                // recommendStatus is 1; a film at status 0 with a celebrity at status 1 yields the
                // celebrity id. A null activityItem makes this step throw, and the error reaches
                // the empty error action.
                if (bean.itemFilmInfoVO != null && bean.itemFilmInfoVO.recommendStatus == 1)
                    return bean.itemFilmInfoVO.id;
                if (bean.itemCelebrityInfoVO != null && bean.itemCelebrityInfoVO.recommendStatus == 1)
                    return bean.itemCelebrityInfoVO.id;
                if (bean.itemCustomizedInfoVO != null && bean.itemCustomizedInfoVO.recommendStatus == 1)
                    return bean.itemCustomizedInfoVO.id;
                return "";
            }
        }).filter(new Func1<String, Boolean>() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public Boolean call(String s) {
                if (PatchProxy.isSupport(new Object[]{s}, this, changeQuickRedirect, false, "227ced7721e5a3715344f165f9009170", 4611686018427387904L)) {
                    return (Boolean)PatchProxy.accessDispatch(new Object[]{s}, this, changeQuickRedirect, false, "227ced7721e5a3715344f165f9009170");
                }
                // Null or empty ids end the chain here, so nothing is reported when no sub-item is
                // recommended.
                if (s == null || s.length() <= 0) return false;
                return true;
            }
        }).flatMap(new Func1<String, Observable<JsonObject>>() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public Observable<JsonObject> call(final String filmId) {
                if (PatchProxy.isSupport(new Object[]{filmId}, this, changeQuickRedirect, false, "7b689aacb77c192241be3b4bb935284f", 4611686018427387904L)) {
                    return (Observable<JsonObject>)PatchProxy.accessDispatch(new Object[]{filmId}, this, changeQuickRedirect, false, "7b689aacb77c192241be3b4bb935284f");
                }
                // Without a cached sign it first fetches the user sign for this activity and user,
                // then reports; with one it reports straight away with an empty user id.
                if (cachedSign == null) {
                    if (loginSession == null)
                        loginSession = ServiceLoaderFacade.load(getContext(), ILoginSession.class);
                    LiveRoomDataSource.UserSignParam param = new LiveRoomDataSource.UserSignParam();
                    param.activityId = activityId;
                    // Appending an empty string turns the session's user id into a String for the
                    // request.
                    param.userId = loginSession.getUserId() + "";
                    return LiveRoomDataSource.getInstance(getContext()).getUserSign(new PageParams<LiveRoomDataSource.UserSignParam>(param)).flatMap(new Func1<LiveUserSign, Observable<? extends JsonObject>>() {
                        public static ChangeQuickRedirect changeQuickRedirect;
                        @Override
                        public Observable<? extends JsonObject> call(LiveUserSign liveUserSign) {
                            if (PatchProxy.isSupport(new Object[]{liveUserSign}, this, changeQuickRedirect, false, "4e0ccef67b1e0d26002827d281d15fa3", 4611686018427387904L)) {
                                return (Observable<? extends JsonObject>)PatchProxy.accessDispatch(new Object[]{liveUserSign}, this, changeQuickRedirect, false, "4e0ccef67b1e0d26002827d281d15fa3");
                            }
                            // Reports the recommended id together with the userId returned by the
                            // sign lookup.
                            return LiveRoomDataSource.getInstance(getContext()).reportRecommendItem(activityId, filmId, liveUserSign.userId);
                        }
                    });
                } else {
                    return LiveRoomDataSource.getInstance(getContext()).reportRecommendItem(activityId, filmId, "");
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(SubscriberUtils.create(new Action1<JsonObject>() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void call(JsonObject s) {
            }
        }, new Action1<Throwable>() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void call(Throwable throwable) {
            }
        }));
    }


    @Override
    public void setVisibility(int visibility) {
        if (PatchProxy.isSupport(new Object[]{visibility}, this, changeQuickRedirect, false, "a82e19b4de95c8cde01c63ef387a6113", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{visibility}, this, changeQuickRedirect, false, "a82e19b4de95c8cde01c63ef387a6113");
            return;
        }
        super.setVisibility(visibility);
        // Any state other than VISIBLE cancels the pending auto-hide steps, so a later VISIBLE
        // needs a new render to restart them.
        if (visibility != VISIBLE) handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9f3303e7af8bec72aa28206d58a41df9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9f3303e7af8bec72aa28206d58a41df9");
            return;
        }
        // Stops timers and in-flight wish and follow requests so their callbacks do not run
        // against a detached card.
        handler.removeCallbacksAndMessages(null);
        if (wishSubscription != null && !wishSubscription.isUnsubscribed()) wishSubscription.unsubscribe();
        if (followSubscription != null && !followSubscription.isUnsubscribed()) followSubscription.unsubscribe();
        super.onDetachedFromWindow();
    }

    /**
     * Required by the implemented interface but empty; taps are handled by the listeners from the
     * constructor and renderCard.
     */
    @Override
    public void onClick(View v) {

    }

    /**
     * Attached to the action label by renderCard: the wish listener for films with status 1 or 2,
     * the follow listener for celebrities.
     */
    public View.OnClickListener wishClickListener;
    public View.OnClickListener followClickListener;

    private void handleWishClick(final View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "25f4677c05de8761cd70193b54343bea", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "25f4677c05de8761cd70193b54343bea");
            return;
        }
        // Requires film info; without it a NullPointerException trace is printed and no request is
        // sent.
        if (activityItem == null || activityItem.itemFilmInfoVO == null) {
            new NullPointerException("影视数据不能为null，check bean and bean.itemFilmInfoVO").printStackTrace();
            return;
        }
        // Disabled until the request finishes, so repeated taps cannot send overlapping toggles;
        // both result actions enable it again.
        view.setEnabled(false);
        final LiveActivityItemFilmInfoBean itemFilmInfoVO = activityItem.itemFilmInfoVO;
        Map<String, Object> map = new HashMap<>();
        map.put("movie_id", itemFilmInfoVO.itemId);
        // The click type reflects the state before the toggle: a film already wanted logs cancel.
        map.put("click_type", itemFilmInfoVO.wantSee ? "cancel" : "wantsee");
        ServiceLoaderFacade.load(getContext(), IAnalyseClient.class).logMge("b_movie_x0xg8m5d_mc", map);
        String channelId =  null;
        // The channel id comes from the hosting context when it provides one, otherwise from a
        // fixed page name.
        if (view.getContext() instanceof CidProvider) {
            channelId = ((CidProvider) view.getContext()).getCid();
        } else {
            channelId =  "c_movie_euw33dkw";
        }
        // Requests the opposite of the current wantSee; the local bean changes only on success.
        wishSubscription = LiveRoomDataSource.getInstance(getContext()).setWish(!itemFilmInfoVO.wantSee, itemFilmInfoVO.itemId, channelId, "b_movie_x0xg8m5d_mc").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(SubscriberUtils.create(new Action1<String>() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void call(String s) {
                if (PatchProxy.isSupport(new Object[]{s}, this, changeQuickRedirect, false, "82f3ff5a54658f608f4e737d54c39c87", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{s}, this, changeQuickRedirect, false, "82f3ff5a54658f608f4e737d54c39c87");
                } else {
                    view.setEnabled(true);
                    // Flips the flag and moves the count by one, e.g. wantSee false with
                    // wantSeeNum 120 becomes true with 121.
                    itemFilmInfoVO.wantSee = !itemFilmInfoVO.wantSee;
                    if (itemFilmInfoVO.wantSee) itemFilmInfoVO.wantSeeNum += 1;
                    else itemFilmInfoVO.wantSeeNum -= 1;
                    try {
                        // parseLong throws on an id that is not a decimal long; the catch only
                        // skips the sync post, and the card still renders again.
                        WishSyncData wishSyncData = new WishSyncData(Long.parseLong(itemFilmInfoVO.itemId), itemFilmInfoVO.wantSee);
                        SyncManager.getInstance(getContext()).post(wishSyncData);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Renders again from the updated bean through a fresh holder wrapped around
                    // this view.
                    refreshCard();
                }
            }
        }, new Action1<Throwable>() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void call(Throwable throwable) {
                if (PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, false, "29a34b4a1cd74121b85e91bf105731db", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{throwable}, this, changeQuickRedirect, false, "29a34b4a1cd74121b85e91bf105731db");
                } else {
                    // On failure only the button is enabled again; the bean and the display stay
                    // as they were.
                    view.setEnabled(true);
                }
            }
        }));
    }

    private void handleFollowClick(final View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "8bbbf9249922f1331613ed9660677706", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "8bbbf9249922f1331613ed9660677706");
            return;
        }
        // Requires celebrity info; missing data prints a trace and sends nothing.
        if (activityItem == null || activityItem.itemCelebrityInfoVO == null) {
            new NullPointerException("影人数据不能为null，check bean and bean.itemCelebrityInfoVO").printStackTrace();
            return;
        }
        view.setEnabled(false);
        final LiveActivityItemCelebrityInfoBean celebrity = activityItem.itemCelebrityInfoVO;
        Map<String, Object> map = new HashMap<>();
        map.put("product", celebrity.itemId);
        // follow is logged as no when the celebrity is already followed, matching the action being
        // taken.
        map.put("follow", celebrity.attention ? "no" : "yes");
        ServiceLoaderFacade.load(getContext(), IAnalyseClient.class).logMge("b_movie_mu2fzzn7_mc", map);

        // The server toggles the follow and reports the resulting state, which the success action
        // applies instead of flipping the flag locally.
        followSubscription = LiveRoomDataSource.getInstance(getContext()).toggleFollow(celebrity.itemId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(SubscriberUtils.create(new Action1<JsonObject>() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void call(JsonObject object) {
                if (PatchProxy.isSupport(new Object[]{object}, this, changeQuickRedirect, false, "7e3b223ce00022bde7ded54a9b05b3d7", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{object}, this, changeQuickRedirect, false, "7e3b223ce00022bde7ded54a9b05b3d7");
                } else {
                    view.setEnabled(true);
                    // A response without state enables the button again and changes nothing else.
                    if (object.has("state")) {
                        int state = object.get("state").getAsInt();
                        // State 1 means followed and 0 unfollowed, each moving attentionNum by
                        // one; any other value leaves flag and count alone but still posts the
                        // event and renders again.
                        if (state == 1) {
                            celebrity.attention = true;
                            celebrity.attentionNum += 1;
                        } else if (state == 0) {
                            celebrity.attention = false;
                            celebrity.attentionNum -= 1;
                        }
                        try {
                            // Same id parse as the wish path: a non-numeric id skips only the bus
                            // event.
                            long celebrityId = Long.parseLong(celebrity.itemId);
                            CelebrityFocusModel model = new CelebrityFocusModel(celebrityId, celebrity.attention);
                            // Posts the new follow state on the event bus for other observers of
                            // celebrity focus.
                            BusApiFactory.createProxy(EventStreams.class).observeCelebrityFocus().post(model);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        refreshCard();
                    }
                }
            }
        }, new Action1<Throwable>() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void call(Throwable throwable) {
                if (PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, false, "e1085c0de690bc2332249dfb2d0744c5", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{throwable}, this, changeQuickRedirect, false, "e1085c0de690bc2332249dfb2d0744c5");
                } else {
                    view.setEnabled(true);
                }
            }
        }));

    }

    /**
     * List-style bind: stores the item and ids, then renders into the adapter's holder, or into a
     * holder wrapped around this view when none is given.
     */
    public final void bindWithHolder(BaseViewHolder holder, String roomId, String activityId, LiveRoomInfoBean.LiveActivityItemBean bean) {
        if (PatchProxy.isSupport(new Object[]{holder, roomId, activityId, bean}, this, changeQuickRedirect, false, "d823c1911922042988e592e1396d533b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{holder, roomId, activityId, bean}, this, changeQuickRedirect, false, "d823c1911922042988e592e1396d533b");
            return;
        }
        this.activityItem = bean;
        this.roomId = roomId;
        this.activityId = activityId;
        if (holder == null) {
            refreshCard();
        } else {
            renderCard(holder);
        }
    }

    /**
     * Standalone bind that also keeps the sign for the report step.
     */
    public final void bindWithoutHolder(String roomId, String activityId, String sign, LiveRoomInfoBean.LiveActivityItemBean bean) {
        if (PatchProxy.isSupport(new Object[]{roomId, activityId, sign, bean}, this, changeQuickRedirect, false, "78d3a9505826fff0b539774bdec4ed7c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{roomId, activityId, sign, bean}, this, changeQuickRedirect, false, "78d3a9505826fff0b539774bdec4ed7c");
            return;
        }
        this.activityItem = bean;
        this.roomId = roomId;
        this.activityId = activityId;
        refreshCard();
        // The sign is stored after rendering; in tips mode the report that reads it runs at least
        // 3000 ms later on the same thread, so it sees this value.
        this.cachedSign = sign;
    }

    private void refreshCard() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6e4af2cf579f72b33a62f39f9317bb16", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6e4af2cf579f72b33a62f39f9317bb16");
        } else {
            // Wraps this view itself in a new BaseViewHolder so renderCard can look up its child
            // views.
            renderCard(new BaseViewHolder(this));
        }
    }

    /**
     * Assumes activityItem is non-null, since its fields are read directly.
     */
    private void renderCard(BaseViewHolder h) {
        if (PatchProxy.isSupport(new Object[]{h}, this, changeQuickRedirect, false, "cc212f5ff115296b49c6323e2bef61df", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{h}, this, changeQuickRedirect, false, "cc212f5ff115296b49c6323e2bef61df");
            return;
        }
        // Each branch stores its forward URL here; the value becomes the card's tag for the click
        // handler.
        final String[] forwardUrl = {null};
        // Size handed to ImageUrlUtils to build the resized cover URL.
        int[] imgSize = {40, 56};
        // Action label color and clickability are reset first because a reused card may still
        // carry the previous item's state; branches that offer an action enable clicks again.
        h.setTextColorRes(R.id.tv_action, R.color.drarevel_liveroom_color_ffffff);
        h.getView(R.id.tv_action).setClickable(false);
        final TextView title = (TextView) h.getView(R.id.tv_title);
        final TextView subTitle = (TextView) h.getView(R.id.tv_title_2);
        final TextView detail = (TextView) h.getView(R.id.tv_title_3);
        // Single line by default; only the custom branch allows two lines, and this call undoes
        // that on the next render.
        subTitle.setSingleLine();
        // Film info wins over celebrity, which wins over custom; with none set, only the resets
        // apply and the URL stays null.
        if (activityItem.itemFilmInfoVO != null) {
            LiveActivityItemFilmInfoBean filmItem = activityItem.itemFilmInfoVO;
            forwardUrl[0] = filmItem.forwardUrl;
            ((RoundImageView) h.getView(R.id.iv_cover)).setImageUrl(ImageUrlUtils.getResizedUrl(filmItem.itemImgUrl, imgSize)).loadImage();
            title.setText(filmItem.itemName == null ? "" : filmItem.itemName);
            // movieStatus picks the content: 1 gives the wish button, want count and show date; 2
            // the wish button, score and cast; 3 a buy label, score and cast; 4 a pre-sale label,
            // want count and date; other values set only cover and title.
            if (filmItem.movieStatus == 1) {
                h.setText(R.id.tv_action, filmItem.wantSee ? "已想看" : "想看");
                h.setBackgroundResource(R.id.tv_action, filmItem.wantSee ? R.drawable.drarevel_liveroom_anchor_followed_bg : R.drawable.drarevel_liveroom_movie_action_wish);
                if (filmItem.wantSee) {
                    h.setTextColorRes(R.id.tv_action, R.color.drarevel_liveroom_color_999999);
                }
                // The highlight starts at 0 because the count comes first in this template.
                subTitle.setText(formatHighlightedText(CountFormatter.formatCount(filmItem.wantSeeNum), "%s人想看", 0));
                detail.setText(filmItem.showDate != null ? filmItem.showDate : "");
                h.setOnClickListener(R.id.tv_action, wishClickListener);
                h.getView(R.id.tv_action).setClickable(true);
            } else if (filmItem.movieStatus == 2) {
                h.setText(R.id.tv_action, filmItem.wantSee ? "已想看" : "想看");
                h.setBackgroundResource(R.id.tv_action, filmItem.wantSee ? R.drawable.drarevel_liveroom_anchor_followed_bg : R.drawable.drarevel_liveroom_movie_action_wish);
                if (filmItem.wantSee) {
                    h.setTextColorRes(R.id.tv_action, R.color.drarevel_liveroom_color_999999);
                }
                // A null or zero score shows the fixed no-score text instead of a highlighted
                // number.
                if (filmItem.filmScore == null || filmItem.filmScore.compareTo(0D) == 0) {
                    subTitle.setText("暂无评分");
                } else {
                    // Offset 4 skips the four characters before %s; a score of 8.5 gets its spans
                    // from index 4 up to 7.
                    subTitle.setText(formatHighlightedText(String.valueOf(filmItem.filmScore), "猫眼评分%s", 4));
                }
                h.setOnClickListener(R.id.tv_action, wishClickListener);
                detail.setText(filmItem.starts != null ? "主演：" + filmItem.starts : "");
                h.getView(R.id.tv_action).setClickable(true);
            } else if (filmItem.movieStatus == 3) {
                // Status 3 and 4 attach no listener and keep the label non-clickable from the
                // reset, so a tap there falls through to the card's own handler.
                h.setText(R.id.tv_action, "购票");
                h.setBackgroundResource(R.id.tv_action, R.drawable.drarevel_liveroom_movie_action_sell);
                if (filmItem.filmScore == null || filmItem.filmScore.compareTo(0D) == 0) {
                    subTitle.setText("暂无评分");
                } else {
                    subTitle.setText(formatHighlightedText(String.valueOf(filmItem.filmScore), "猫眼评分%s", 4));
                }
                detail.setText(filmItem.starts != null ? "主演：" + filmItem.starts : "");
            } else if (filmItem.movieStatus == 4) {
                h.setText(R.id.tv_action, "预售");
                h.setBackgroundResource(R.id.tv_action, R.drawable.drarevel_liveroom_movie_action_pre_sell);
                subTitle.setText(formatHighlightedText(CountFormatter.formatCount(filmItem.wantSeeNum), "%s人想看", 0));
                detail.setText(filmItem.showDate != null ? filmItem.showDate : "");
            }

        } else if (activityItem.itemCelebrityInfoVO != null) {
            LiveActivityItemCelebrityInfoBean celebrityItem = activityItem.itemCelebrityInfoVO;
            forwardUrl[0] = celebrityItem.forwardUrl;
            ((RoundImageView) h.getView(R.id.iv_cover)).setImageUrl(ImageUrlUtils.getResizedUrl(celebrityItem.celebrityAvatorUrl, imgSize)).loadImage();
            // Label text, background and grey text color all follow attention.
            h.setText(R.id.tv_action, celebrityItem.attention ? "已关注" : "关注");
            h.setBackgroundResource(R.id.tv_action, celebrityItem.attention ? R.drawable.drarevel_liveroom_anchor_followed_bg : R.drawable.drarevel_liveroom_movie_action_sell);
            if (celebrityItem.attention) {
                h.setTextColorRes(R.id.tv_action, R.color.drarevel_liveroom_color_999999);
            }
            title.setText(celebrityItem.celebrityName == null ? "" : celebrityItem.celebrityName);
            subTitle.setText(formatHighlightedText(CountFormatter.formatCount(celebrityItem.attentionNum), "%s人关注", 0));
            if (celebrityItem.workList != null && celebrityItem.workList.size() > 0)
                detail.setText(celebrityItem.workList.toString().replace("[", "代表作：").replace("]", ""));
            else detail.setText("");
            h.setOnClickListener(R.id.tv_action, followClickListener);
            h.getView(R.id.tv_action).setClickable(true);
        } else if (activityItem.itemCustomizedInfoVO != null) {
            LiveActivityItemCustomInfoBean customItem = activityItem.itemCustomizedInfoVO;
            // Custom items use their own URL, image and titles; the button text is
            // customizeContent when non-empty, else a default label.
            forwardUrl[0] = customItem.customizeForwardUrl;
            ((RoundImageView) h.getView(R.id.iv_cover)).setImageUrl(ImageUrlUtils.getResizedUrl(customItem.customizeImgUrl, imgSize)).loadImage();
            title.setText(customItem.customizeMainTitle == null ? "" : customItem.customizeMainTitle);
            subTitle.setText(customItem.customizeSubTitle == null ? "" : customItem.customizeSubTitle);
            detail.setText("");
            if (customItem.customizeContent != null && customItem.customizeContent.length() > 0)
                h.setText(R.id.tv_action, customItem.customizeContent);
            else h.setText(R.id.tv_action, "去看看");
            // Custom subtitles may wrap to two lines, ending in an ellipsis when longer.
            subTitle.setSingleLine(false);
            subTitle.setMaxLines(2);
            subTitle.setEllipsize(TextUtils.TruncateAt.END);
            // No listener is attached here, so the label stays non-clickable for custom items.
            h.setBackgroundResource(R.id.tv_action, R.drawable.drarevel_liveroom_movie_action_sell);
        }

        // A missing URL is only logged; the card still renders, and its click handler then returns
        // early.
        if (forwardUrl[0] == null)
            new NullPointerException("forwardUrl 不能为空").printStackTrace();

        // Each text line collapses when empty, e.g. a film without a show date hides the third
        // line.
        title.setVisibility(title.length() == 0 ? GONE : VISIBLE);
        subTitle.setVisibility(subTitle.length() == 0 ? GONE : VISIBLE);
        detail.setVisibility(detail.length() == 0 ? GONE : VISIBLE);

        // The URL is read back from the tag on click, so a tap always uses the one from the latest
        // render.
        h.itemView.setTag(R.id.movie_card_view, forwardUrl[0]);
        h.itemView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "0d11ed2fdf457c88e74237c310f41d8e", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "0d11ed2fdf457c88e74237c310f41d8e");
                    return;
                }
                Object tag = v.getTag(R.id.movie_card_view);
                if (tag == null) return;
                Map<String, Object> map = new HashMap<>();
                // Analytics check celebrity before film, unlike rendering, so an item carrying
                // both logs the celebrity's id and type.
                if (activityItem.itemCelebrityInfoVO != null) {
                    map.put("product", activityItem.itemCelebrityInfoVO.itemId);
                    map.put("style", activityItem.itemCelebrityInfoVO.itemTypeDesc);
                } else if (activityItem.itemFilmInfoVO != null) {
                    map.put("product", activityItem.itemFilmInfoVO.itemId);
                    map.put("style", activityItem.itemFilmInfoVO.itemTypeDesc);
                } else if (activityItem.itemCustomizedInfoVO != null) {
                    map.put("product", activityItem.itemCustomizedInfoVO.itemId);
                    map.put("style", activityItem.itemCustomizedInfoVO.itemTypeDesc);
                }
                // Logging, URI parsing and the launch share one try, so an exception from any step
                // is printed and the tap ends there.
                try {
                    ServiceLoaderFacade.load(v.getContext(), IAnalyseClient.class).logMge("b_movie_jgsx8ii8_mc", map);
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse((String) tag));
                    ActivityLauncher.startActivitySafely(v.getContext(), intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Runs on every render, including the one after a wish or follow toggle, which restarts
        // the tips timeline from its 3000 ms wait and reports the view again.
        scheduleAutoHide();
    }

    /*
     * Formats the value into the template and highlights it, starting at the given offset,
     * with the score typeface and accent color.
     * */
    private SpannableStringBuilder formatHighlightedText(String score, String format, int start) {
        if (PatchProxy.isSupport(new Object[]{score, format, new Integer(start)}, this, changeQuickRedirect, false, "845e63406e09276e2d2c77bdee37fb8e", 4611686018427387904L)) {
            return (SpannableStringBuilder)PatchProxy.accessDispatch(new Object[]{score, format, new Integer(start)}, this, changeQuickRedirect, false, "845e63406e09276e2d2c77bdee37fb8e");
        }
        // The typeface is loaded from the asset anew on every call.
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "Wish_Score.TTF");
        CustomTypefaceSpan customTypefaceSpan = new CustomTypefaceSpan(null, typeface);
        // 15 sp size with a fixed accent color; the null family leaves the font to the separate
        // typeface span.
        TextAppearanceSpan colorSpan = new TextAppearanceSpan(null, Typeface.NORMAL, DimensionUtils.spToPx(15.0F),
                ColorStateList.valueOf(0xFFFAAF00), null);

        // The spans cover start up to start plus the score length, so start must equal the number
        // of characters before %s; a larger value can run past the end and make setSpan throw.
        SpannableStringBuilder ssb = new SpannableStringBuilder(String.format(format, score));
        int end = start + score.length();

        // INCLUSIVE_EXCLUSIVE lets text inserted at the start of the range take the style, but not
        // text inserted at its end.
        ssb.setSpan(colorSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ssb.setSpan(customTypefaceSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return ssb;
    }
}
