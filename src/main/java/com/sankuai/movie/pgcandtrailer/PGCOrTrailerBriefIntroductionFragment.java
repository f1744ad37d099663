package com.sankuai.movie.pgcandtrailer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.drarevel.android.adx.bean.TextLinkAd;
import com.drarevel.android.adx.net.AdDataRepository;
import com.drarevel.android.presentation.base.utils.SubscriberWrapper;
import com.drarevel.rest.model.pgc.PgcVideoData;
import com.drarevel.rest.model.user.HandleResult;
import com.drarevel.rest.responsekey.SuccessBean;
import com.drarevel.utils.ToastUtils;
import com.drarevel.utils.rx.RxUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelBaseFragment;
import com.sankuai.movie.eventbus.events.login.LoginEvent;
import com.sankuai.movie.pgcandtrailer.api.PgcTrailerApi;
import com.sankuai.movie.pgcandtrailer.category.PgcTrailerCategoryFragment;
import com.sankuai.movie.pgcandtrailer.category.PlayVideoListener;
import com.sankuai.movie.data.UserProfileRepository2;
import com.sankuai.movie.data.MovieSnsRepository;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class PGCOrTrailerBriefIntroductionFragment
        extends DrareVelBaseFragment
        implements PGCOrTrailerVideoHeader.PgcActionListener {
    /**
     * Static hook that every PatchProxy guard in this class, including those in the anonymous
     * callbacks, consults before running the normal method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fallback used by getArgs when the arguments exist but lack "params_feed_type"; if there are
     * no arguments at all, feedType keeps its field default of 0.
     */
    public static final int FEED_TYPE = 2;

    /**
     * Copied from pgcVideoData in getArgs and setHeaderData, but setVideoId can change it alone,
     * so it may differ from pgcVideoData.id; onShareClick reports shares against this value.
     */
    public long videoId;
    /**
     * Shared mutable model: the share and approve callbacks change its counters in place and then
     * hand the same object back to the header.
     */
    public PgcVideoData pgcVideoData;
    public MovieSnsRepository snsService;
    public UserProfileRepository2 reviewService;

    public PgcTrailerCategoryFragment categoryFragment;
    /**
     * Held so onDestroy and a later updateReceiverFromMovieDetail call can unregister the exact
     * instance that was registered.
     */
    public BroadcastReceiver updateReceiverFromMovieDetail;
    public PGCOrTrailerVideoHeader header;
    public long movieId;
    /**
     * Read at click time by the playback lambda in initView, so it may be set before or after the
     * view is created; while null, playback clicks are dropped.
     */
    public PlayVideoListener listener;
    public int feedType;

    /**
     * Empty public constructor so the fragment manager can recreate the fragment; data must come
     * through the arguments Bundle from getInstance.
     */
    public PGCOrTrailerBriefIntroductionFragment() {
    }

    public static PGCOrTrailerBriefIntroductionFragment getInstance(PgcVideoData pgcVideoData, int feedType) {
        // When a hot patch is installed for this method, PatchProxy.isSupport reports it and
        // accessDispatch runs the patched body instead, skipping the code below; most methods and
        // callbacks in this class open with the same guard.
        if (PatchProxy.isSupport(new Object[]{pgcVideoData, new Integer(feedType)}, null, changeQuickRedirect, true,
                "32314bc6633ec633c1ec3d6313cb9206", 4611686018427387904L)) {
            return (PGCOrTrailerBriefIntroductionFragment) PatchProxy
                .accessDispatch(new Object[]{pgcVideoData, new Integer(feedType)}, null, changeQuickRedirect,
                        true, "32314bc6633ec633c1ec3d6313cb9206");
        }
        PGCOrTrailerBriefIntroductionFragment fragment = new PGCOrTrailerBriefIntroductionFragment();
        Bundle arguments = new Bundle();
        // The keys written here must match those read back in getArgs; the Bundle survives
        // fragment recreation, unlike plain fields.
        arguments.putSerializable("params_brief_introduction", pgcVideoData);
        arguments.putInt("params_feed_type", feedType);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false,
                "4cd1a27b9f5223fd181e63b48fc0ed00", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false,
                    "4cd1a27b9f5223fd181e63b48fc0ed00");
            return;
        }
        super.onCreate(savedInstanceState);
        // Arguments are read before onViewCreated so initView already has videoId, movieId and
        // feedType when it builds the header.
        getArgs(getArguments());
        // The repositories are created here, so onFollow, onUnfollow and onApprove depend on
        // onCreate having run first.
        initNet();
    }

    private void getArgs(Bundle arguments) {
        if (PatchProxy.isSupport(new Object[]{arguments}, this, changeQuickRedirect, false,
                "ec27ff21ec922c6723ec9036801a8f53", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{arguments}, this, changeQuickRedirect, false,
                    "ec27ff21ec922c6723ec9036801a8f53");
            return;
        }
        // With no arguments every field keeps its default: null data, zero ids and feedType 0.
        if (arguments == null) {
            return;
        }
        pgcVideoData = (PgcVideoData) arguments.getSerializable("params_brief_introduction");
        feedType = arguments.getInt("params_feed_type", FEED_TYPE);
        // A missing video object still leaves feedType set, but videoId and movieId stay 0 and
        // initView later skips the child category fragment.
        if (null == pgcVideoData) {
            return;
        }
        videoId = pgcVideoData.id;
        movieId = pgcVideoData.movieId;
    }

    private void initNet() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ce8a807adeb050bb12a00a3974c1f5a7",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ce8a807adeb050bb12a00a3974c1f5a7");
            return;
        }
        snsService = new MovieSnsRepository(getActivity());
        reviewService = new UserProfileRepository2(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect,
                false, "07549f2e0f463a5bbdaae22d6c4b1fe4", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this,
                    changeQuickRedirect, false, "07549f2e0f463a5bbdaae22d6c4b1fe4");
        }
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_pgc_or_trailer_brief, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false,
                "6cc3f6a8d749fc16d1aa53f5c85a071e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false,
                    "6cc3f6a8d749fc16d1aa53f5c85a071e");
            return;
        }
        super.onViewCreated(view, savedInstanceState);

        // The header must exist before the receiver is registered, because the receiver's callback
        // calls into the header.
        initView(view);
        updateReceiverFromMovieDetail();
    }

    /**
     * Returns the fixed flag value 1 to the base fragment in place of its default.
     */
    @Override
    public int configDefaultRigsterFlags() {
        return 1;
    }

    /**
     * 初始化视图
     */
    private void initView(View view) {
        if (PatchProxy
                .isSupport(new Object[]{view}, this, changeQuickRedirect, false, "e2e2f8affdec44177bf3f35ebea30918",
                        4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false,
                    "e2e2f8affdec44177bf3f35ebea30918");
            return;
        }
        // The header gets the fragment, the root view, the current ids and the lifecycle, so it is
        // rebuilt each time the view is recreated.
        header = new PGCOrTrailerVideoHeader(
                getActivity(), this, view, videoId, movieId, getLifecycle());
        // Routes header actions back to the PgcActionListener callbacks in this class.
        header.setListener(this);
        // bind runs even when pgcVideoData is null, unlike the category block below, which is
        // skipped in that case.
        header.bind(pgcVideoData, movieId, feedType);
        // The ad is requested only after header is assigned, so the success and error callbacks
        // can bind to it.
        getGiftAd();
        if (pgcVideoData != null) {
            // The last argument marks portrait video: for a 1080 wide, 1920 high clip, 1920 > 1080
            // gives true, while a 1920x1080 clip gives false.
            categoryFragment = PgcTrailerCategoryFragment.newInstance(pgcVideoData.movieName,
                    movieId, videoId, pgcVideoData.moduleId, pgcVideoData.height > pgcVideoData.width);
            // The lambda's movieId parameter shadows the field, so the id forwarded is the one the
            // category fragment supplies, not this fragment's movieId.
            categoryFragment.setPlaybackListener((id, movieId, type, isTrailer) -> {
                if (PatchProxy.isSupport(new Object[]{new Long(id), new Long(movieId), type, new Byte(isTrailer ? (byte) 1 : (byte) 0)},
                        this, changeQuickRedirect, false, "fccc522defb719d5f3abdc95d6955d76",
                        4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{new Long(id), new Long(movieId), type, new Byte(isTrailer ? (byte) 1 : (byte) 0)},
                            this, changeQuickRedirect, false, "fccc522defb719d5f3abdc95d6955d76");
                    return;
                }
                if (listener != null) {
                    listener.playVideo(id, movieId, type, isTrailer);
                }
            });
            // commitNowAllowingStateLoss attaches the child synchronously and does not fail if the
            // state was already saved; replace keeps at most one child in fragment_container.
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, categoryFragment).commitNowAllowingStateLoss();
        }
    }


    private void getGiftAd() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3e83a5513bb6f3749917f5be5583f2c8",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3e83a5513bb6f3749917f5be5583f2c8");
            return;
        }
        // Loads a TextLinkAd for the fixed slot 1350; the result is delivered to the first
        // callback and failures to the second.
        RxUtils.subscribe(AdDataRepository.getInstance(getContext())
                .loadAd(TextLinkAd.class, 1350L), ad -> {
            if (PatchProxy.isSupport(new Object[]{ad}, this, changeQuickRedirect, false,
                    "d2f647f59fcd754f6bc147a2ecf334d8", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{ad}, this, changeQuickRedirect, false,
                        "d2f647f59fcd754f6bc147a2ecf334d8");
                return;
            }
            // The header may be gone if the response arrives late, so both callbacks check it
            // before binding.
            if (header != null) {
                header.bindAd(ad);
            }
        }, e -> {
            if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false,
                    "1e3a0d242d017c05396a9ac4101102e7", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, false,
                        "1e3a0d242d017c05396a9ac4101102e7");
                return;
            }
            if (header != null) {
                // On failure the header is bound with a null ad rather than left unbound.
                header.bindAd((TextLinkAd) null);
            }
        }, null, this);
    }

    /**
     * Lets the host push fresh video data; pgcVideoData must not be null because its fields are
     * read right away.
     */
    public void setHeaderData(PgcVideoData pgcVideoData, int feedType) {
        if (PatchProxy.isSupport(new Object[]{pgcVideoData, new Integer(feedType)}, this, changeQuickRedirect, false,
                "cbf755dde80fb54177187fc5f62ab1f7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{pgcVideoData, new Integer(feedType)}, this, changeQuickRedirect,
                    false, "cbf755dde80fb54177187fc5f62ab1f7");
            return;
        }
        this.pgcVideoData = pgcVideoData;
        this.movieId = pgcVideoData.movieId;
        this.videoId = pgcVideoData.id;
        this.feedType = feedType;
        // Before onViewCreated the header does not exist yet, but the stored fields are what
        // initView binds later, so the new data still takes effect.
        if (this.header != null) {
            header.bind(pgcVideoData, this.movieId, feedType);
        }
    }

    public void setVideoId(long videoId) {
        if (PatchProxy.isSupport(new Object[]{new Long(videoId)}, this, changeQuickRedirect, false,
                "5ee09aed16491b1277ce20d4c1c14e4a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Long(videoId)}, this, changeQuickRedirect, false,
                    "5ee09aed16491b1277ce20d4c1c14e4a");
            return;
        }
        // 切换视频开始刷新
        if (videoId == this.videoId) {
            return;
        }
        // Only videoId changes here; header and pgcVideoData keep their contents, and refresh asks
        // the activity to reload the video info.
        this.videoId = videoId;
        refresh();
    }

    /**
     * Follows the video's author; on success the header shows the followed state and other screens
     * are told through a local broadcast.
     */
    @Override
    public void onFollow(long userId) {
        if (PatchProxy.isSupport(new Object[]{new Long(userId)}, this, changeQuickRedirect, false,
                "114a2fbc2fff16aced2e27fae3f9ac33", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Long(userId)}, this, changeQuickRedirect, false,
                    "114a2fbc2fff16aced2e27fae3f9ac33");
            return;
        }
        // The final argument passes this fragment to RxUtils.subscribe together with the next,
        // error and completion callbacks.
        RxUtils.subscribe(snsService.followUser(userId), new Action1<HandleResult>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void call(final HandleResult handleResult) {
                if (PatchProxy
                        .isSupport(new Object[]{handleResult}, this, changeQuickRedirect, false,
                                "748f790372d716408730ab12ff48b924", 4611686018427387904L)) {
                    PatchProxy
                            .accessDispatch(new Object[]{handleResult}, this, changeQuickRedirect, false,
                                    "748f790372d716408730ab12ff48b924");
                    return;
                }
                // A false result is a server-side refusal and gets the same retry toast as a
                // network error.
                if (handleResult.result) {
                    header.updateFollowState(true);
                    sendLocalBroadcast(userId, true);
                } else {
                    // The toast is shown only while checkActivityState passes, so a response that
                    // arrives after the screen is gone shows nothing.
                    if (!checkActivityState()) {
                        return;
                    }
                    ToastUtils.show(getActivity(), "关注失败，请重试");
                }
            }
        }, new Action1<Throwable>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void call(Throwable e) {
                if (PatchProxy
                        .isSupport(new Object[]{e}, this, changeQuickRedirect, false,
                                "e4bf0bc9f5c7d7809cfff90aec4aa922", 4611686018427387904L)) {
                    PatchProxy
                            .accessDispatch(new Object[]{e}, this, changeQuickRedirect, false,
                                    "e4bf0bc9f5c7d7809cfff90aec4aa922");
                    return;
                }
                if (!checkActivityState()) {
                    return;
                }
                ToastUtils.show(getActivity(), "关注失败，请重试");
            }
        }, new Action0() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void call() {
            }
        }, this);
    }

    @Override
    public void onCommentClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3b224b8af8c1d07c35b650e15ea17479",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3b224b8af8c1d07c35b650e15ea17479");
            return;
        }
        // The cast assumes the host is a PGCOrTrailerActivity; when detached, getActivity returns
        // null and the click is ignored.
        if (getActivity() != null) {
            ((PGCOrTrailerActivity) getActivity()).showCommentTab();
        }
    }


    @Override
    public void onReport() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4ce1256b014c0907883003dca7479801",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4ce1256b014c0907883003dca7479801");
            return;
        }
        // Same host assumption as onCommentClick; reporting itself is done by the activity.
        if (getActivity() != null) {
            ((PGCOrTrailerActivity) getActivity()).report();
        }
    }

    @Override
    public void onShareClick(int shareType, boolean isShare2Friend) {
        if (PatchProxy.isSupport(new Object[]{new Integer(shareType), new Byte(isShare2Friend ? (byte) 1 : (byte) 0)},
                this, changeQuickRedirect, false, "7e3e275aee81bce21b4ab4c31a258cc7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{
                                             new Integer(shareType), new Byte(isShare2Friend ? (byte) 1 : (byte) 0)
                                     }, this, changeQuickRedirect, false,
                    "7e3e275aee81bce21b4ab4c31a258cc7");
            return;
        }
        // Records the share channel for videoId; the request runs on the io scheduler and the
        // result is observed on the main thread so the header can be updated directly.
        addSubscription(PgcTrailerApi.getInstance()
                .postShareChannel(shareType, videoId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((SuccessBean successBean) -> {
                    if (PatchProxy.isSupport(new Object[]{
                                                     new Byte(isShare2Friend ? (byte) 1 : (byte) 0), successBean
                                             }, this, changeQuickRedirect, false,
                            "25df0b5a13b1aeff495b1fdafccdedc0", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{
                                                         new Byte(isShare2Friend ? (byte) 1 : (byte) 0), successBean
                                                 }, this, changeQuickRedirect, false,
                                "25df0b5a13b1aeff495b1fdafccdedc0");
                        return;
                    }
                    // Counts change only when the server confirms success; isShare2Friend chooses
                    // which of the two counters grows.
                    if (successBean.success) {
                        if (isShare2Friend) {
                            long friendShareCount = pgcVideoData.friendShareCount;
                            // A negative count is kept as is: 5 becomes 6, while -1 stays -1.
                            if (friendShareCount >= 0) {
                                friendShareCount += 1;
                            }
                            pgcVideoData.friendShareCount = friendShareCount;
                            header.updateShareCounts(pgcVideoData);
                        } else {
                            long wxShareCount = pgcVideoData.wxShareCount;
                            if (wxShareCount >= 0) {
                                wxShareCount += 1;
                            }
                            pgcVideoData.wxShareCount = wxShareCount;
                            header.updateShareCounts(pgcVideoData);
                        }
                    }
                }, new Action1<Throwable>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void call(Throwable e) {
                    }
                }));
    }

    @Override
    public void onUnfollow(long userId) {
        // Mirror of onFollow for unfollowing: on success the header shows not-followed and the
        // broadcast carries userFollow false.
        if (PatchProxy.isSupport(new Object[]{new Long(userId)}, this, changeQuickRedirect, false,
                "6f9adc038ca12294b3cae4a3940de857", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Long(userId)}, this, changeQuickRedirect, false,
                    "6f9adc038ca12294b3cae4a3940de857");
            return;
        }
        RxUtils.subscribe(snsService.unfollowUser(userId), new Action1<HandleResult>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void call(final HandleResult handleResult) {
                if (PatchProxy
                        .isSupport(new Object[]{handleResult}, this, changeQuickRedirect, false,
                                "caf2931686cd4a106a8510c22ba29bb7", 4611686018427387904L)) {
                    PatchProxy
                            .accessDispatch(new Object[]{handleResult}, this, changeQuickRedirect, false,
                                    "caf2931686cd4a106a8510c22ba29bb7");
                    return;
                }
                // A false result gives the unfollow retry toast, the same text as the error path
                // below.
                if (handleResult.result) {
                    header.updateFollowState(false);
                    sendLocalBroadcast(userId, false);
                } else {
                    if (!checkActivityState()) {
                        return;
                    }
                    ToastUtils.show(getActivity(), "取消关注失败，请重试");
                }
            }
        }, new Action1<Throwable>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void call(Throwable e) {
                if (PatchProxy
                        .isSupport(new Object[]{e}, this, changeQuickRedirect, false,
                                "f4a55e60b88991b940619e5778c639bd", 4611686018427387904L)) {
                    PatchProxy
                            .accessDispatch(new Object[]{e}, this, changeQuickRedirect, false,
                                    "f4a55e60b88991b940619e5778c639bd");
                    return;
                }
                if (!checkActivityState()) {
                    return;
                }
                ToastUtils.show(getActivity(), "取消关注失败，请重试");
            }
        }, new Action0() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void call() {
            }
        }, this);
    }

    public void updateCommentNum(int commentNum) {
        if (PatchProxy.isSupport(new Object[]{new Integer(commentNum)}, this, changeQuickRedirect, false,
                "d4f6cb6638e94154b4562df2c50cedfc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(commentNum)}, this, changeQuickRedirect, false,
                    "d4f6cb6638e94154b4562df2c50cedfc");
            return;
        }
        // Calls the header without a null check, so callers must wait until onViewCreated has
        // built it.
        header.updateCommentCount(commentNum);
    }

    public void updateLikeVideo(int approve, boolean isApprove) {
        if (PatchProxy.isSupport(new Object[]{new Integer(approve), new Byte(isApprove ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, "9158f787fbe1b25b49054afd50e6e99b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(approve), new Byte(isApprove ? (byte) 1 : (byte) 0)},
                    this, changeQuickRedirect, false, "9158f787fbe1b25b49054afd50e6e99b");
            return;
        }
        // Unlike updateCommentNum, a call made before the view exists is ignored.
        if (header != null) {
            header.updateApprove(approve, isApprove);
        }
    }

    /**
     * 刷新数据
     */
    public void refresh() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8aa298191c9b8e72c32d4950b95f0f90",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8aa298191c9b8e72c32d4950b95f0f90");
            return;
        }
        // Reloading is delegated to the hosting activity; while detached, nothing happens.
        if (getActivity() != null) {
            ((PGCOrTrailerActivity) getActivity()).loadVideoInfo();
        }
    }

    public void onEventMainThread(LoginEvent event) {
        if (PatchProxy
                .isSupport(new Object[]{event}, this, changeQuickRedirect, false, "9c46fe96f247667d0d1921c86dc7777c",
                        4611686018427387904L)) {
            PatchProxy
                    .accessDispatch(new Object[]{event}, this, changeQuickRedirect, false,
                            "9c46fe96f247667d0d1921c86dc7777c");
            return;
        }
        // After a login, the header is asked to apply any follow action it set aside; header must
        // already exist when the event arrives.
        header.applyPendingFollow();
    }


    /**
     * A plain setter with no patch guard; see the listener field for when it is read.
     */
    public void setListener(PlayVideoListener listener) {
        this.listener = listener;
    }

    @Override
    public void onApprove(long id, boolean isApprove) {
        if (PatchProxy.isSupport(new Object[]{new Long(id), new Byte(isApprove ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, "76f064d14146fa74f8bb6215e080acb6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Long(id), new Byte(isApprove ? (byte) 1 : (byte) 0)}, this,
                    changeQuickRedirect, false, "76f064d14146fa74f8bb6215e080acb6");
            return;
        }
        // Sends a like or unlike for the given id: feedType is passed through, 0L fills the second
        // argument, and isApprove becomes 1 or 0.
        addSubscription(reviewService.approveFeed(feedType, 0L, id, isApprove ? 1 : 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SubscriberWrapper.wrap(new Action1<com.drarevel.rest.model.pgc.SuccessBean>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void call(com.drarevel.rest.model.pgc.SuccessBean successBean) {
                        if (PatchProxy.isSupport(new Object[]{successBean}, this, changeQuickRedirect, false,
                                "8855f577d8ef7ebc0ac342b674ba7d3a", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{successBean}, this, changeQuickRedirect, false,
                                    "8855f577d8ef7ebc0ac342b674ba7d3a");
                            return;
                        }
                        // If the activity state check fails the response is dropped entirely, so
                        // neither the counter nor the header changes.
                        if (!checkActivityState()) {
                            return;
                        }
                        if (successBean.success) {
                            if (isApprove) {
                                pgcVideoData.isApprove = true;
                                // Liking raises a non-negative count, e.g. 7 becomes 8; a negative
                                // count is left alone.
                                if (pgcVideoData.approve >= 0) {
                                    pgcVideoData.approve = pgcVideoData.approve + 1;
                                }
                                ToastUtils.show(getActivity(), "点赞成功");
                            } else {
                                pgcVideoData.isApprove = false;
                                // Unliking lowers only a positive count, so 0 stays 0 and never
                                // goes to -1.
                                if (pgcVideoData.approve > 0) {
                                    pgcVideoData.approve = pgcVideoData.approve - 1;
                                }
                                ToastUtils.show(getActivity(), "取消点赞成功");
                            }
                            // The activity's like state is synced only when the header exists,
                            // keeping the two displays consistent.
                            if (header != null) {
                                header.updateApprove(pgcVideoData.approve, isApprove);
                                if (getActivity() != null) {
                                    ((PGCOrTrailerActivity) getActivity())
                                            .syncLikeState(pgcVideoData.approve, isApprove, true);
                                }
                            }
                        }
                    }
                })));
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "657b5a132dbd03295a49ee9e327fe5a8",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "657b5a132dbd03295a49ee9e327fe5a8");
            return;
        }
        // Removes the receiver registered in onViewCreated so it does not outlive the fragment.
        super.onDestroy();
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(updateReceiverFromMovieDetail);
    }

    /**
     * Registers a local receiver for "WishNumViewShouldRefresh"; each call first unregisters the
     * previous receiver, so a recreated view never leaves two registered.
     */
    private void updateReceiverFromMovieDetail() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e55d87630f3c7b8b4438a6c082dd1f7a",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e55d87630f3c7b8b4438a6c082dd1f7a");
            return;
        }
        if (updateReceiverFromMovieDetail != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(updateReceiverFromMovieDetail);
        }
        updateReceiverFromMovieDetail = new BroadcastReceiver() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onReceive(Context context, Intent intent) {
                if (PatchProxy.isSupport(new Object[]{context, intent}, this, changeQuickRedirect, false,
                        "1ce42f970686fad2ea4aec18db308843", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{context, intent}, this, changeQuickRedirect, false,
                            "1ce42f970686fad2ea4aec18db308843");
                    return;
                }
                if (intent == null) {
                    return;
                }
                // The filter already limits the action, and the explicit check keeps the handler
                // correct if more actions are ever added to it.
                if (TextUtils.equals(intent.getAction(), "WishNumViewShouldRefresh")) {
                    // Broadcasts without extras are ignored, even though the extras themselves are
                    // not read here.
                    if (intent.getExtras() == null) {
                        return;
                    }
                    if (header != null) {
                        header.releaseMovie();
                    }
                }
            }
        };
        // Local broadcasts stay within this app process, so only in-app senders reach this
        // receiver.
        LocalBroadcastManager.getInstance(getContext()).
                registerReceiver(updateReceiverFromMovieDetail, new IntentFilter("WishNumViewShouldRefresh"));
    }

    /**
     * Announces a follow change made here so other screens can refresh the author's follow status.
     */
    private void sendLocalBroadcast(long userId, boolean userFollow) {
        if (PatchProxy.isSupport(new Object[]{new Long(userId), new Byte(userFollow ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, "b5eae193d9e2a569b037837b97b9c8ee", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Long(userId), new Byte(userFollow ? (byte) 1 : (byte) 0)}, this,
                    changeQuickRedirect, false, "b5eae193d9e2a569b037837b97b9c8ee");
            return;
        }
        // Receivers must match the action "pgc_author_follow_status_refresh" and read the
        // "userFollow" and "userId" extras set below.
        Intent intent = new Intent("pgc_author_follow_status_refresh");
        Bundle bundle = new Bundle();
        bundle.putBoolean("userFollow", userFollow);
        bundle.putLong("userId", userId);
        intent.putExtras(bundle);
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);

    }

}
