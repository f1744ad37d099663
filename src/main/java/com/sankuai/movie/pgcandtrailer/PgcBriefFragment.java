/*
 * Fragment that shows the brief of one video. It reads a PgcVideoData and a feed type from its
 * arguments, builds a PGCOrTrailerVideoHeader over its layout, loads a text-link ad into that
 * header and embeds a PgcTrailerCategoryFragment below it. The header reports follow, unfollow,
 * approve, share, comment and report clicks through the PgcActionListener methods here, which call
 * repositories or the host activity and write the results back into brief and the header. Follow
 * state travels as a master-founder event: onFollow and onUnfollow post it, and an observer
 * registered in bindViews applies it when the author id matches. The callback classes of this
 * package reach the private methods only through the static forward methods at the end, and most
 * methods first offer their call to PatchProxy.
 */
package com.sankuai.movie.pgcandtrailer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.drarevel.android.adx.bean.TextLinkAd;
import com.drarevel.android.adx.net.AdDataRepository;
import com.drarevel.android.presentation.base.utils.RxObservers;
import com.drarevel.events.adapter.EventStreams;
import com.drarevel.events.adapter.model.AccountLoginModel;
import com.drarevel.events.adapter.model.MasterFounderModel;
import com.drarevel.events.adapter.model.MovieWishModel;
import com.drarevel.events.bus.BusApiFactory;
import com.drarevel.rest.model.pgc.PgcVideoData;
import com.drarevel.rest.model.user.HandleResult;
import com.drarevel.rest.responsekey.SuccessBean;
import com.drarevel.utils.rx.RxUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.SnackbarUtils;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.R;
import com.sankuai.movie.base.BaseFragment;
import com.sankuai.movie.data.MovieSnsRepository;
import com.sankuai.movie.data.UserProfileRepository2;
import com.sankuai.movie.pgcandtrailer.api.PgcTrailerApi;
import com.sankuai.movie.pgcandtrailer.category.PgcTrailerCategoryFragment;
import com.sankuai.movie.pgcandtrailer.category.RelatedVideoListener;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * brief, briefId, movieId and feedType come from the arguments in onCreate and are replaced by
 * updateData; followModel and approveModel come from createDataSource; header and categoryFragment
 * exist only after bindViews has run.
 */
public class PgcBriefFragment extends BaseFragment implements PGCOrTrailerVideoHeader.PgcActionListener {
    public static ChangeQuickRedirect changeQuickRedirect = null;
    /**
     * Bundle key under which newInstance stores the serialized brief and parseArguments reads it
     * back.
     */
    private static final String PARAMS_BRIEF_INTRODUCTION = "params_brief_introduction";
    public PgcVideoData brief;
    public long briefId;
    public PgcTrailerCategoryFragment categoryFragment;
    /**
     * Set from outside through setCategoryListener; notifyCategory relays play-next events from
     * the child list to it and drops them while it is null.
     */
    public RelatedVideoListener categoryListener;
    public MovieSnsRepository followModel;
    public PGCOrTrailerVideoHeader header;
    /**
     * Passed to header.bind and to approveFeed; it falls back to 2 when the arguments lack it.
     */
    public int feedType;
    public long movieId;
    public UserProfileRepository2 approveModel;

    /**
     * Stores the brief as a Serializable and the feed type in the arguments bundle, so both
     * survive when the framework re-creates the fragment from its arguments.
     */
    public static PgcBriefFragment newInstance(PgcVideoData brief, int feedType) {
        Object[] objArr = {brief, new Integer(feedType)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // When PatchProxy reports a redirect for this method id, the redirect's result is returned
        // and the body is skipped; the same guard opens most methods below.
        if (PatchProxy.isSupport(objArr, null, redirect, 7779998)) {
            return (PgcBriefFragment) PatchProxy.accessDispatch(objArr, null, redirect, 7779998);
        }
        PgcBriefFragment fragment = new PgcBriefFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable(PARAMS_BRIEF_INTRODUCTION, brief);
        arguments.putInt("params_feed_type", feedType);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Object[] objArr = {savedInstanceState};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 5558209)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 5558209);
            return;
        }
        // Arguments are parsed before the repositories are built and before the view is bound,
        // since bindViews reads brief, briefId and movieId.
        super.onCreate(savedInstanceState);
        parseArguments(getArguments());
        createDataSource();
    }

    /**
     * A null bundle leaves every field at its default, and a bundle without a brief still sets
     * feedType but leaves briefId and movieId at 0.
     */
    private void parseArguments(Bundle arguments) {
        Object[] objArr = {arguments};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 13618031)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 13618031);
        } else if (arguments != null) {
            this.brief = (PgcVideoData) arguments.getSerializable(PARAMS_BRIEF_INTRODUCTION);
            this.feedType = arguments.getInt("params_feed_type", 2);
            if (this.brief != null) {
                this.briefId = this.brief.id;
                this.movieId = this.brief.movieId;
            }
        }
    }

    /**
     * Both repositories are built on the application instance rather than the activity, and are
     * used later by onFollow, onUnfollow and onApprove.
     */
    private void createDataSource() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 14428810)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 14428810);
            return;
        }
        this.followModel = new MovieSnsRepository(MovieApplication.getInstance());
        this.approveModel = new UserProfileRepository2(MovieApplication.getInstance());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Object[] objArr = {inflater, container, savedInstanceState};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 12254845)) {
            return (View) PatchProxy.accessDispatch(objArr, this, redirect, 12254845);
        }
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(R.layout.fragment_pgc_or_trailer_brief, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Object[] objArr = {view, savedInstanceState};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 12413349)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 12413349);
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // Any exception from bindViews is printed and swallowed, so the view stays shown even if
        // the header, the ad or the child fragment stopped setting up part-way.
        try {
            bindViews(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindViews(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 10031371)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 10031371);
            return;
        }
        // The header is built over the inflated view with the current ids and the fragment's
        // lifecycle, then bound to brief, which may still be null at this point.
        this.header = new PGCOrTrailerVideoHeader(getActivity(), this, view, this.briefId, this.movieId, getLifecycle());
        this.header.setListener(this);
        this.header.bind(this.brief, this.movieId, this.feedType);
        // The ad request starts even when brief is null; its result reaches the header through
        // AdLoadCallback or AdErrorCallback.
        loadAd();
        if (this.brief != null) {
            // The last argument is true when the video is taller than wide, e.g. height 1280 and
            // width 720 give true, while 720 and 1280 give false.
            this.categoryFragment = PgcTrailerCategoryFragment.newInstance(this.brief.movieName, this.movieId, this.briefId, this.brief.moduleId, this.brief.height > this.brief.width);
            // PgcCategoryForwarder routes the child's play-next events back into notifyCategory.
            this.categoryFragment.setPlaybackListener(new PgcCategoryForwarder(this));
            // commitNowAllowingStateLoss attaches the child at once, replacing any earlier child
            // in fragment_container, and does not fail if the state was already saved.
            getChildFragmentManager().beginTransaction().replace(R.id.fragment_container, this.categoryFragment).commitNowAllowingStateLoss();
        }
        // All three observers take the view as owner, so they are tied to its lifecycle.
        BusApiFactory.createProxy(EventStreams.class).observeMasterFounder().observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object event) {
                onMasterFounder((MasterFounderModel) event);
            }

            private void onMasterFounder(MasterFounderModel model) {
                // Only a positive author id equal to the event's masterUserId updates the follow
                // flag, so events for other users, or a brief without userModel, are ignored.
                if (PgcBriefFragment.this.brief != null && PgcBriefFragment.this.brief.userModel != null && PgcBriefFragment.this.brief.userModel.id > 0 && model != null && PgcBriefFragment.this.brief.userModel.id == model.masterUserId) {
                    PgcBriefFragment.this.brief.userFollow = model.isFollow;
                    PgcBriefFragment.this.header.updateFollowState(PgcBriefFragment.this.brief.userFollow);
                }
            }
        });
        BusApiFactory.createProxy(EventStreams.class).observeMovieWish().observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object event) {
                onMovieWish((MovieWishModel) event);
            }

            private void onMovieWish(MovieWishModel event) {
                // Any non-null wish event makes the header run releaseMovie; the event's contents
                // are not read.
                if (event != null && PgcBriefFragment.this.header != null) {
                    PgcBriefFragment.this.header.releaseMovie();
                }
            }
        });
        BusApiFactory.createProxy(EventStreams.class).observeAccountLogin().observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object event) {
                onAccountLogin((AccountLoginModel) event);
            }

            private void onAccountLogin(AccountLoginModel event) {
                // Every login event runs applyPendingFollow on the header; the event itself is not
                // read.
                if (PgcBriefFragment.this.header != null) {
                    PgcBriefFragment.this.header.applyPendingFollow();
                }
            }
        });
    }

    private void notifyCategory(long id, long movieId, int duration, boolean autoPlay) {
        Object[] objArr = {new Long(id), new Long(movieId), new Integer(duration), new Byte(autoPlay ? (byte) 1 : 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 5280689)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 5280689);
            return;
        }
        // The listener is read into a local before the null check, and all four values are passed
        // through unchanged.
        RelatedVideoListener relatedVideoListener = this.categoryListener;
        if (relatedVideoListener != null) {
            relatedVideoListener.onPlayNext(id, movieId, duration, autoPlay);
        }
    }

    private void loadAd() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 10982480)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 10982480);
            return;
        }
        // Requests a TextLinkAd from the shared AdDataRepository; the success and error actions
        // each hold this fragment and end in showAd or showAdError, and no completion action is
        // given.
        RxUtils.subscribe(AdDataRepository.getInstance(getContext()).loadAd(TextLinkAd.class, 1350L), new AdLoadCallback(this), new AdErrorCallback(this), (Action0) null, this);
    }

    private void showAd(TextLinkAd ad) {
        Object[] objArr = {ad};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 12971435)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 12971435);
        } else if (this.header != null) {
            this.header.bindAd(ad);
        }
    }

    private void showAdError(Throwable e) {
        Object[] objArr = {e};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 3244432)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 3244432);
        } else if (this.header != null) {
            // On any error the header is bound with a null ad through the same bindAd call that a
            // success uses.
            this.header.bindAd((TextLinkAd) null);
        }
    }

    /**
     * brief must be non-null, since its fields are read without a check. The values are stored,
     * but the header is rebound only when it exists, and categoryFragment is not rebuilt, so the
     * child list keeps the ids it was created with.
     */
    public final void updateData(PgcVideoData brief, int feedType) {
        Object[] objArr = {brief, new Integer(feedType)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 12381994)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 12381994);
            return;
        }
        this.brief = brief;
        this.movieId = brief.movieId;
        this.briefId = brief.id;
        this.feedType = feedType;
        if (this.header != null) {
            this.header.bind(brief, this.movieId, feedType);
        }
    }

    @Override
    public final void onFollow(long userId) {
        Object[] objArr = {new Long(userId)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 16540680)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 16540680);
            return;
        }
        // A true HandleResult is broadcast through postMasterFounder rather than applied here:
        // following user 42 posts MasterFounderModel(42, true), and the bindViews observer sets
        // brief.userFollow and the header's follow state only if the brief's author id is 42. A
        // false result or an error shows the failure snackbar only while the activity is alive,
        // and the completion action does nothing.
        RxUtils.subscribe(this.followModel.followUser(userId), new Action1() {
            @Override
            public final void call(Object event) {
                onResult((HandleResult) event);
            }

            private void onResult(HandleResult result) {
                if (result.result) {
                    PgcBriefFragment.this.postMasterFounder(userId, true);
                } else if (PgcBriefFragment.this.isActivityAlive()) {
                    SnackbarUtils.show(PgcBriefFragment.this.getContext(), "关注失败，请重试");
                }
            }
        }, new Action1() {
            @Override
            public final void call(Object event) {
                onError((Throwable) event);
            }

            private void onError(Throwable throwable) {
                if (PgcBriefFragment.this.isActivityAlive()) {
                    SnackbarUtils.show(PgcBriefFragment.this.getContext(), "关注失败，请重试");
                }
            }
        }, new Action0() {
            @Override
            public final void call() {
                onCompleted();
            }

            private void onCompleted() {
            }
        }, this);
    }

    @Override
    public final void onCommentClick() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 955419)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 955419);
            return;
        }
        FragmentActivity activity = getActivity();
        // The click has an effect only when the host is a PGCOrTrailerActivity, which is asked to
        // show its comment tab.
        if (activity instanceof PGCOrTrailerActivity) {
            ((PGCOrTrailerActivity) activity).showCommentTab();
        }
    }

    @Override
    public final void onReport() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 12898598)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 12898598);
            return;
        }
        FragmentActivity activity = getActivity();
        // Reporting is handed to a PGCOrTrailerActivity host, and nothing happens under any other
        // activity type.
        if (activity instanceof PGCOrTrailerActivity) {
            ((PGCOrTrailerActivity) activity).report();
        }
    }

    @Override
    public final void onShareClick(int channel, boolean before) {
        Object[] objArr = {new Integer(channel), new Byte(before ? (byte) 1 : 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 6648979)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 6648979);
            return;
        }
        // The share post runs on the io scheduler and its reply is handled on the main thread,
        // where ShareResultCallback passes before on to updateShareCount; errors go to an action
        // that ignores them, so no count changes on failure.
        addSubscription(PgcTrailerApi.getInstance().postShareChannel(channel, this.briefId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ShareResultCallback(this, before), new Action1() {
            @Override
            public final void call(Object event) {
            }
        }));
    }

    /**
     * Runs only after a successful postShareChannel reply and expects brief and header to be set.
     * A count of 0 becomes 1, while e.g. 5 becomes 6.
     */
    private void updateShareCount(boolean before, SuccessBean success) {
        Object[] objArr = {new Byte(before ? (byte) 1 : 0), success};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 9470848)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 9470848);
        } else if (success.success) {
            // before selects the counter: true raises friendShareCount and false raises
            // wxShareCount, and a negative count, e.g. -1, is written back unchanged.
            if (before) {
                long newCount = this.brief.friendShareCount;
                if (newCount >= 0) {
                    newCount++;
                }
                this.brief.friendShareCount = newCount;
                this.header.updateShareCounts(this.brief);
                return;
            }
            long newCount2 = this.brief.wxShareCount;
            if (newCount2 >= 0) {
                newCount2++;
            }
            this.brief.wxShareCount = newCount2;
            this.header.updateShareCounts(this.brief);
        }
    }

    @Override
    public final void onUnfollow(long userId) {
        Object[] objArr = {new Long(userId)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 14438456)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 14438456);
            return;
        }
        // The activity is captured when unfollow is called, and the failure snackbars later use
        // that captured reference.
        final FragmentActivity activity = getActivity();
        RxUtils.subscribe(this.followModel.unfollowUser(userId), new Action1() {
            @Override
            public final void call(Object event) {
                onResult((HandleResult) event);
            }

            private void onResult(HandleResult result) {
                // Success broadcasts isFollow false for userId, which the bindViews observer
                // applies to brief and the header when the author id matches.
                if (result.result) {
                    PgcBriefFragment.this.postMasterFounder(userId, false);
                } else if (PgcBriefFragment.this.isActivityAlive()) {
                    SnackbarUtils.show(activity, "取消关注失败，请重试");
                }
            }
        }, new Action1() {
            @Override
            public final void call(Object event) {
                onError((Throwable) event);
            }

            private void onError(Throwable throwable) {
                if (PgcBriefFragment.this.isActivityAlive()) {
                    SnackbarUtils.show(activity, "取消关注失败，请重试");
                }
            }
        }, new Action0() {
            @Override
            public final void call() {
                onCompleted();
            }

            private void onCompleted() {
            }
        }, this);
    }

    public final void setHeaderCount(int count) {
        Object[] objArr = {new Integer(count)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 6332646)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 6332646);
            return;
        }
        // Passes the comment count straight to the header, so this must be called only after
        // bindViews has created header.
        this.header.updateCommentCount(count);
    }

    /**
     * Unlike setHeaderCount, this skips the update while header is null, and it does not touch
     * brief.approve.
     */
    public final void updateHeaderStatus(int approveCount, boolean approveStatus) {
        Object[] objArr = {new Integer(approveCount), new Byte(approveStatus ? (byte) 1 : 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 14179773)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 14179773);
        } else if (this.header != null) {
            this.header.updateApprove(approveCount, approveStatus);
        }
    }

    /**
     * Passing null stops notifyCategory from forwarding play-next events.
     */
    public final void setCategoryListener(RelatedVideoListener listener) {
        this.categoryListener = listener;
    }

    @Override
    public final void onApprove(long feedId, boolean isApprove) {
        Object[] objArr = {new Long(feedId), new Byte(isApprove ? (byte) 1 : 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 9325318)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 9325318);
            return;
        }
        // approveFeed receives the stored feedType, 0 as its second value, the feed id, and 1 for
        // approve or 0 for cancel; the work runs on io and the result is handled on the main
        // thread by an action wrapped in RxObservers.ofNext.
        addSubscription(this.approveModel.approveFeed(this.feedType, 0L, feedId, isApprove ? 1 : 0).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(RxObservers.ofNext(new Action1() {
            @Override
            public final void call(Object event) {
                onApproveResult((com.drarevel.rest.model.pgc.SuccessBean) event);
            }

            private void onApproveResult(com.drarevel.rest.model.pgc.SuccessBean successBean) {
                // Nothing changes once the activity is gone, and a reply whose success is false
                // leaves brief and the header as they were.
                if (PgcBriefFragment.this.isActivityAlive()) {
                    if (successBean.success) {
                        FragmentActivity activity = PgcBriefFragment.this.getActivity();
                        if (isApprove) {
                            PgcBriefFragment.this.brief.isApprove = true;
                            // The count is raised when it is not negative, so a count of 0
                            // becomes 1 after an approve.
                            if (PgcBriefFragment.this.brief.approve >= 0) {
                                PgcBriefFragment.this.brief.approve = PgcBriefFragment.this.brief.approve + 1;
                            }
                            if (activity != null) {
                                SnackbarUtils.show(activity, "点赞成功");
                            }
                        } else {
                            PgcBriefFragment.this.brief.isApprove = false;
                            // A cancel lowers the count only when it is above 0, so 0 stays 0 and
                            // 3 becomes 2.
                            if (PgcBriefFragment.this.brief.approve > 0) {
                                PgcBriefFragment.this.brief.approve = PgcBriefFragment.this.brief.approve - 1;
                            }
                            if (activity != null) {
                                SnackbarUtils.show(activity, "取消点赞成功");
                            }
                        }
                        // The header and the host activity receive the new count and the requested
                        // state; here the host must be a PGCOrTrailerActivity, since it is cast
                        // without a check.
                        if (PgcBriefFragment.this.header != null) {
                            PgcBriefFragment.this.header.updateApprove(PgcBriefFragment.this.brief.approve, isApprove);
                            if (activity != null) {
                                ((PGCOrTrailerActivity) activity).syncLikeState(PgcBriefFragment.this.brief.approve, isApprove, true);
                            }
                        }
                    }
                }
            }
        })));
    }

    private void postMasterFounder(long userId, boolean isFollow) {
        Object[] objArr = {new Long(userId), new Byte(isFollow ? (byte) 1 : 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 3312692)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 3312692);
            return;
        }
        // Posts to the same master-founder stream that bindViews observes, so this fragment's own
        // observer and any other observer of that stream see the follow change.
        BusApiFactory.createProxy(EventStreams.class).observeMasterFounder().post(new MasterFounderModel(userId, isFollow));
    }

    // Entry points for the callback classes of this package.
    public static void forwardCategory(PgcBriefFragment fragment, long id, long movieId, int duration, boolean autoPlay) {
        fragment.notifyCategory(id, movieId, duration, autoPlay);
    }

    /**
     * Called by AdLoadCallback with the loaded ad.
     */
    public static void forwardAd(PgcBriefFragment fragment, TextLinkAd ad) {
        fragment.showAd(ad);
    }

    /**
     * Called by AdErrorCallback; showAdError does not read the error.
     */
    public static void forwardAdError(PgcBriefFragment fragment, Throwable e) {
        fragment.showAdError(e);
    }

    /**
     * Called by ShareResultCallback with the flag it stored when the share was clicked.
     */
    public static void forwardShareCount(PgcBriefFragment fragment, boolean before, SuccessBean success) {
        fragment.updateShareCount(before, success);
    }
}
