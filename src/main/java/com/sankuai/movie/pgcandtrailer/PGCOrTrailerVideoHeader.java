/*
 * Drives the header of a video detail page for either an author-posted video or a trailer (type
 * 3). The constructor finds the child views, wires the click handlers and the throttled like
 * button. bind() then fills the views from a PgcVideoData and builds the two share objects. Likes,
 * follows, comments, reports and shares are logged and passed to the PgcActionListener given
 * through setListener. The host reports results back through updateApprove, updateFollowState,
 * updateCommentCount and updateShareCounts. The fields videoData, movieId, feedId and type are
 * written by bind() and read later by the click handlers, so most actions only have an effect
 * after bind() has run.
 */
package com.sankuai.movie.pgcandtrailer;

import android.animation.Animator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;
import com.drarevel.android.adx.AdEventReporter;
import com.drarevel.android.adx.bean.TextLinkAd;
import com.drarevel.android.common.view.author.AvatarView;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.option.RequestOptions;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.presentation.base.compat.MovieCompatActivity;
import com.drarevel.android.router.medium.ActivityLauncher;
import com.drarevel.android.router.medium.MediumRouter;
import com.drarevel.android.service.share.ShareData;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.android.trailer.TrailerAdContainer;
import com.drarevel.rest.model.pgc.MovieModel;
import com.drarevel.rest.model.pgc.PgcPreviewBoardVO;
import com.drarevel.rest.model.pgc.PgcVideoData;
import com.drarevel.rest.model.pgc.UserModel;
import com.drarevel.utils.MovieIntents;
import com.drarevel.utils.TimeFormatUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.SnackbarUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.account.DrarevelLoginActivity;
import com.sankuai.movie.account.service.AccountService;
import com.sankuai.movie.base.DrareVelBaseActivity;
import com.drarevel.android.presentation.littlevideo.utils.CountFormatter;
import com.sankuai.movie.share.builder.ShareSender;
import com.sankuai.movie.share.type.ShareBase;
import com.sankuai.movie.share.type.WxShareWithVideo;
import com.sankuai.movie.share.type.WxfShareWithVideo;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * Implements View.OnClickListener itself, so the share, comment, report and trailer-top views all
 * route into one onClick, which tells them apart by view id.
 */
public class PGCOrTrailerVideoHeader implements View.OnClickListener, androidx.lifecycle.LifecycleObserver {
    /**
     * Every method below first asks PatchProxy about this field; when PatchProxy reports a
     * replacement, the arguments are dispatched to it and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public Activity activity;
    public ImageView adLogo;
    public TextView adContent;
    public LinearLayout actorLayout;
    public TextView approveNum;
    public AvatarView avatarView;
    public LinearLayout wxCircleLayout;
    public LinearLayout wxFriendLayout;
    public TextView commentsNum;
    public View headerView;
    /**
     * Set when the follow button is tapped while logged out. applyPendingFollow acts on it and
     * clears it, except when videoData has no userModel; in that case it returns before clearing.
     */
    public boolean pendingFollow;
    public Fragment hostPage;
    public PgcActionListener listener;
    public LottieAnimationView likeAnimationView;
    public ImageView likeIcon;
    /**
     * Copied from videoData in bind(). onClick follows its schema only while the trailer-top text
     * is visible.
     */
    public PgcPreviewBoardVO previewBoard;
    public TextView followButton;
    public ImageLoader imageLoader;
    /**
     * Starts as the constructor argument and is overwritten by each bind(). The analytics params
     * read it at tap time, so they carry the latest bound movie.
     */
    public long movieId = 0;
    public long feedId;
    /**
     * The value 3 selects the trailer layout, the "mzk" sort tag and the trailer share codes; any
     * other value takes the author-video path.
     */
    public int type;
    public ImageView darenIcon;
    public RelativeLayout giftAdLayout;
    public MovieUnifiedView movieUnifiedView;
    /**
     * Both share objects are null until bind() runs. They stay null if building the share URL
     * throws there.
     */
    public ShareBase wxCircleShare;
    public ShareBase wxFriendShare;
    public PgcVideoData videoData;
    public TextView playNumsTrailer;
    public TextView trailerTopText;
    public TextView playNums;
    public TextView reportView;
    public ImageView weixinFriendShareIcon;
    public TextView wxShareNum;
    public ImageView weixinShareIcon;
    public TextView friendShareNum;
    public TextView userName;
    public TextView videoTitle;
    /**
     * Opens the author's profile page. bind() attaches it only when an author exists, and each tap
     * re-checks the author, so an id of 0 or below does nothing.
     */
    public View.OnClickListener userClickListener = new View.OnClickListener() {
        public final void onClick(View view) {
            if (PGCOrTrailerVideoHeader.this.videoData.userModel != null && PGCOrTrailerVideoHeader.this.videoData.userModel.id > 0) {
                Map<String, Object> params = new HashMap<>();
                params.put("movie_id", Long.valueOf(PGCOrTrailerVideoHeader.this.movieId));
                params.put("feed_id", Long.valueOf(PGCOrTrailerVideoHeader.this.videoData.id));
                params.put("ownerId", Long.valueOf(PGCOrTrailerVideoHeader.this.videoData.userModel.id));
                PgcTrailerAnalytics.logSimpleEvent("b_movie_lhccuwhe_mc", "click", params, true);
                UserModel author = PGCOrTrailerVideoHeader.this.videoData.userModel;
                // Both the router lookup and the launch are inside the try, so any Throwable from
                // either becomes a snackbar message rather than a crash.
                try {
                    ActivityLauncher.startActivitySafely(PGCOrTrailerVideoHeader.this.activity, ServiceLoaderFacade.load(PGCOrTrailerVideoHeader.this.activity, MediumRouter.class).createInnerIntent("forum/personalprofile", "userid", String.valueOf(author.id), "position", "1"));
                } catch (Throwable throwable) {
                    // The snackbar needs the activity, so the message is skipped when there is
                    // none.
                    if (PGCOrTrailerVideoHeader.this.activity != null) {
                        SnackbarUtils.show(PGCOrTrailerVideoHeader.this.activity, "进入个人主页失败，请稍后再试");
                    }
                }
            }
        }
    };

    /**
     * headerView must already contain the child views. Listeners are set on several of them right
     * away without null checks, and lifecycle must be non-null because this object registers
     * itself on it.
     */
    public PGCOrTrailerVideoHeader(Activity activity, Fragment hostPage, View headerView, long feedId, long movieId, androidx.lifecycle.Lifecycle lifecycle) {
        if (PatchProxy.isSupport(new Object[]{activity, hostPage, headerView, new Long(feedId), new Long(movieId), lifecycle}, this, changeQuickRedirect, 4412934)) {
            PatchProxy.accessDispatch(new Object[]{activity, hostPage, headerView, new Long(feedId), new Long(movieId), lifecycle}, this, changeQuickRedirect, 4412934);
            return;
        }
        this.activity = activity;
        this.hostPage = hostPage;
        lifecycle.addObserver(this);
        this.feedId = feedId;
        this.movieId = movieId;
        this.headerView = headerView;
        // Resolved once here and reused later by bindAd to load the ad logo.
        this.imageLoader = ServiceLoaderFacade.load(activity, ImageLoader.class);
        this.videoTitle = (TextView) headerView.findViewById(R.id.video_title);
        this.playNumsTrailer = (TextView) headerView.findViewById(R.id.play_nums_trailer);
        this.trailerTopText = (TextView) headerView.findViewById(R.id.tv_trailer_top);
        this.actorLayout = (LinearLayout) headerView.findViewById(R.id.ll_actor_pgc);
        this.avatarView = (AvatarView) headerView.findViewById(R.id.pic);
        this.userName = (TextView) headerView.findViewById(R.id.user_name);
        this.followButton = (TextView) headerView.findViewById(R.id.tv_follow);
        this.darenIcon = (ImageView) headerView.findViewById(R.id.daren);
        this.playNums = (TextView) headerView.findViewById(R.id.play_nums);
        this.likeIcon = (ImageView) headerView.findViewById(R.id.like_icon);
        this.likeAnimationView = (LottieAnimationView) headerView.findViewById(R.id.lottie_approve);
        this.approveNum = (TextView) headerView.findViewById(R.id.like_nums);
        this.commentsNum = (TextView) headerView.findViewById(R.id.tv_comments_num);
        this.friendShareNum = (TextView) headerView.findViewById(R.id.tv_weixin_friend_num);
        this.wxShareNum = (TextView) headerView.findViewById(R.id.tv_weixin_num);
        this.wxCircleLayout = (LinearLayout) headerView.findViewById(R.id.share_to_wx_circle);
        this.wxFriendLayout = (LinearLayout) headerView.findViewById(R.id.share_to_wx_friends);
        this.weixinShareIcon = (ImageView) headerView.findViewById(R.id.weixin_share);
        this.weixinFriendShareIcon = (ImageView) headerView.findViewById(R.id.weixin_share_friend);
        this.reportView = (TextView) headerView.findViewById(R.id.tv_report);
        this.movieUnifiedView = (MovieUnifiedView) headerView.findViewById(R.id.MUV);
        this.giftAdLayout = (RelativeLayout) headerView.findViewById(R.id.rlGiftAd);
        this.adLogo = (ImageView) headerView.findViewById(R.id.ivAdLogo);
        this.adContent = (TextView) headerView.findViewById(R.id.tvAdContent);
        // These five targets all dispatch to this object's onClick; the like button is handled
        // separately by the Rx stream below.
        this.wxFriendLayout.setOnClickListener(this);
        this.wxCircleLayout.setOnClickListener(this);
        headerView.findViewById(R.id.ll_comments).setOnClickListener(this);
        this.reportView.setOnClickListener(this);
        this.trailerTopText.setOnClickListener(this);
        LinearLayout bannerContainer = (LinearLayout) headerView.findViewById(R.id.video_banner_container);
        // The middle banner is attached with the constructor's movieId; bind() does not touch it.
        new TrailerAdContainer(activity, bannerContainer, movieId, "trailer_middle_banner").attachAdView();
        // Once the like animation finishes, hide it and show the static icon again.
        this.likeAnimationView.addAnimatorListener((Animator.AnimatorListener) new Animator.AnimatorListener() {
            public final void onAnimationCancel(Animator animator) {
            }

            // Undoes the swap made when a like starts: the animation view is hidden and the static
            // icon returns.
            public final void onAnimationEnd(Animator animator) {
                PGCOrTrailerVideoHeader.this.likeAnimationView.setVisibility(View.GONE);
                PGCOrTrailerVideoHeader.this.likeAnimationView.cancelAnimation();
                PGCOrTrailerVideoHeader.this.likeIcon.setVisibility(View.VISIBLE);
            }

            public final void onAnimationRepeat(Animator animator) {
            }

            public final void onAnimationStart(Animator animator) {
            }
        });
        // throttleFirst passes only the first tap in each 500 ms window. Taps at 0, 200 and 600 ms
        // let through the ones at 0 and 600, so a fast double tap sends one approve call.
        com.jakewharton.rxbinding.view.RxView.clicks((View) (LinearLayout) headerView.findViewById(R.id.click_like)).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            public final void call(Void aVoid) {
                // A logged-out tap opens the login screen; unlike follow, no pending like is
                // remembered.
                if (AccountService.getInstance().isLoggedIn()) {
                    if (PGCOrTrailerVideoHeader.this.videoData == null) {
                        return;
                    }
                    Map<String, Object> params = new HashMap<>();
                    // This reads the movieId field that bind() updates.
                    params.put("movie_id", Long.valueOf(PGCOrTrailerVideoHeader.this.movieId));
                    params.put("sort", PGCOrTrailerVideoHeader.this.type == 3 ? "mzk" : "pgc");
                    // Chooses like or unlike from the state stored by the last bind() or
                    // updateApprove. The counter and icon image only change once the host calls
                    // updateApprove.
                    if (!PGCOrTrailerVideoHeader.this.videoData.isApprove) {
                        // Stopping a running animation first lets a repeated like start it again
                        // from a stopped state.
                        if (PGCOrTrailerVideoHeader.this.likeAnimationView.isAnimating()) {
                            PGCOrTrailerVideoHeader.this.likeAnimationView.cancelAnimation();
                        }
                        PGCOrTrailerVideoHeader.this.likeAnimationView.setVisibility(View.VISIBLE);
                        PGCOrTrailerVideoHeader.this.likeAnimationView.playAnimation();
                        // INVISIBLE keeps the icon's layout space, so nearby views do not move
                        // while the animation is shown.
                        PGCOrTrailerVideoHeader.this.likeIcon.setVisibility(View.INVISIBLE);
                        PgcTrailerAnalytics.logSimpleEvent("b_movie_pq6ffxor_mc", "click", params, false);
                        if (PGCOrTrailerVideoHeader.this.listener != null) {
                            PGCOrTrailerVideoHeader.this.listener.onApprove(PGCOrTrailerVideoHeader.this.feedId, true);
                            return;
                        }
                        return;
                    }
                    // Removing a like skips the animation and shows the static icon at once.
                    PgcTrailerAnalytics.logSimpleEvent("b_movie_p8aqixcg_mc", "click", params, false);
                    if (PGCOrTrailerVideoHeader.this.listener != null) {
                        PGCOrTrailerVideoHeader.this.listener.onApprove(PGCOrTrailerVideoHeader.this.feedId, false);
                    }
                    PGCOrTrailerVideoHeader.this.likeAnimationView.setVisibility(View.GONE);
                    PGCOrTrailerVideoHeader.this.likeAnimationView.cancelAnimation();
                    PGCOrTrailerVideoHeader.this.likeIcon.setVisibility(View.VISIBLE);
                } else {
                    activity.startActivity(new Intent(activity, DrarevelLoginActivity.class));
                }
            }
        }, new Action1<Throwable>() {
            public final void call(Throwable throwable) {
            }
        });
    }

    /**
     * The follow button handler and applyPendingFollow call the listener without a null check, so
     * it must be set before either can run.
     */
    public final void setListener(PgcActionListener listener) {
        this.listener = listener;
    }

    /**
     * Stores the state in videoData, so the follow button's next tap picks the opposite call. For
     * example, after updateFollowState(true) a tap calls onUnfollow. videoData must already be
     * bound.
     */
    public final void updateFollowState(boolean isFollow) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(isFollow ? (byte) 1 : 0)}, this, changeQuickRedirect, 14282868)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(isFollow ? (byte) 1 : 0)}, this, changeQuickRedirect, 14282868);
        } else if (isFollow) {
            this.videoData.userFollow = true;
            this.followButton.setText(R.string.community_attention_already);
            this.followButton.setTextColor(this.activity.getResources().getColor(R.color.hex_999999));
            this.followButton.setBackgroundResource(R.drawable.bg_pgc_unfollow);
        } else {
            this.videoData.userFollow = false;
            this.followButton.setText(R.string.community_attention);
            this.followButton.setTextColor(this.activity.getResources().getColor(R.color.hex_f03D37));
            this.followButton.setBackgroundResource(R.drawable.bg_follow);
        }
    }

    // Performs a follow toggle that was requested before the user had logged in.
    public final void applyPendingFollow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3665200)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3665200);
            return;
        }
        // The deferred action is chosen from the userFollow value held at call time, so it toggles
        // whatever state the bound data has now.
        if (this.pendingFollow) {
            if (this.videoData.userModel == null) {
                return;
            }
            if (this.videoData.userFollow) {
                this.listener.onUnfollow(this.videoData.userModel.id);
            } else {
                this.listener.onFollow(this.videoData.userModel.id);
            }
        }
        this.pendingFollow = false;
    }

    /**
     * Builds both share objects from the same ShareData; a null argument leaves both fields null.
     */
    private void prepareShare(ShareData shareTrailer) {
        if (PatchProxy.isSupport(new Object[]{shareTrailer}, this, changeQuickRedirect, 4918332)) {
            PatchProxy.accessDispatch(new Object[]{shareTrailer}, this, changeQuickRedirect, 4918332);
            return;
        }
        this.wxFriendShare = buildShare(new WxShareWithVideo(), shareTrailer);
        this.wxCircleShare = buildShare(new WxfShareWithVideo(), shareTrailer);
    }

    /**
     * Copies ShareData onto the given ShareBase and returns it, or returns null for null data.
     * Matching how bind() fills ShareData, imageUrl becomes the description and content the local
     * image path.
     */
    private ShareBase buildShare(ShareBase shareBase, ShareData shareTrailer) {
        if (PatchProxy.isSupport(new Object[]{shareBase, shareTrailer}, this, changeQuickRedirect, 6227563)) {
            return (ShareBase) PatchProxy.accessDispatch(new Object[]{shareBase, shareTrailer}, this, changeQuickRedirect, 6227563);
        } else if (shareTrailer == null) {
            return null;
        } else {
            shareBase.setShareTitle(shareTrailer.title);
            shareBase.setShareDesc(shareTrailer.imageUrl);
            // The user id is appended after bind() has already added the utm parameters.
            shareBase.setShareUrl(appendUserId(shareTrailer.url));
            shareBase.setLocalImagePath(shareTrailer.content);
            shareBase.setPageCid(shareTrailer.qqText);
            shareBase.setExtras(shareTrailer.extras);
            return shareBase;
        }
    }

    /**
     * Returns url unchanged when logged out. Logged in, it appends a userId parameter: a url
     * ending "?a=1" for user 42 ends "?a=1&userId=42". The check runs when bind() builds the
     * shares, so a later login leaves built URLs as they are.
     */
    private String appendUserId(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, 3657314)) {
            return (String) PatchProxy.accessDispatch(new Object[]{url}, this, changeQuickRedirect, 3657314);
        }
        AccountService accountService = AccountService.getInstance();
        if (!accountService.isLoggedIn()) {
            return url;
        }
        Uri.Builder uriBuilder = Uri.parse(url).buildUpon();
        uriBuilder.appendQueryParameter("userId", String.valueOf(accountService.getUserId()));
        return uriBuilder.build().toString();
    }

    /**
     * Shows the gift ad row for an ad with a non-empty link and hides it for a null ad or an empty
     * link. The call does nothing when the layout has no such row.
     */
    public final void bindAd(final TextLinkAd ad) {
        if (PatchProxy.isSupport(new Object[]{ad}, this, changeQuickRedirect, 9859035)) {
            PatchProxy.accessDispatch(new Object[]{ad}, this, changeQuickRedirect, 9859035);
            return;
        }
        if (this.giftAdLayout != null) {
            if (ad == null || TextUtils.isEmpty(ad.link)) {
                this.giftAdLayout.setVisibility(View.GONE);
                return;
            }
            // Exposure is reported on every bindAd call that shows the ad, with the same 1350
            // value the click report uses.
            AdEventReporter.reportAdExposure(this.giftAdLayout.getContext(), 1350L, ad);
            this.giftAdLayout.setVisibility(View.VISIBLE);
            this.adContent.setText(ad.slogan);
            // The logo URL is resized to 18 by 18, loaded without the memory cache, with the
            // default ad icon as both placeholder and error image.
            this.imageLoader.advanceLoad(this.adLogo, ImageUrlUtils.getResizedUrl(ad.image, 18, 18), new RequestOptions.Builder().disableMemoryCache().errorResId(R.drawable.icon_movie_ad).placeholderResId(R.drawable.icon_movie_ad).build());
            // The click handler is throttled to one tap per 500 ms and uses the ad from this call
            // for both the click report and the link it opens.
            com.jakewharton.rxbinding.view.RxView.clicks((View) this.giftAdLayout).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
                public final void call(Void aVoid) {
                    AdEventReporter.reportAdClickSimple(PGCOrTrailerVideoHeader.this.giftAdLayout.getContext(), 1350L, ad);
                    MovieIntents.openUri(PGCOrTrailerVideoHeader.this.giftAdLayout.getContext(), ad.link);
                }
            }, new Action1<Throwable>() {
                public final void call(Throwable throwable) {
                }
            });
        }
    }

    /**
     * videoData must be non-null because its id is read at once. The state fields and share
     * objects are always updated. The views are filled only when headerView and videoData.movie
     * both exist; otherwise they keep their previous content.
     */
    public final void bind(PgcVideoData videoData, long movieId, int type) {
        String playTimes;
        if (PatchProxy.isSupport(new Object[]{videoData, new Long(movieId), Integer.valueOf(type)}, this, changeQuickRedirect, 9461844)) {
            PatchProxy.accessDispatch(new Object[]{videoData, new Long(movieId), Integer.valueOf(type)}, this, changeQuickRedirect, 9461844);
            return;
        }
        this.movieId = movieId;
        this.feedId = videoData.id;
        this.videoData = videoData;
        this.type = type;
        this.previewBoard = videoData.previewBoardVO;
        // ShareData fields carry other meanings here: imageUrl holds the second title and content
        // the share icon. buildShare maps them back to the description and the image path.
        ShareData shareTrailer = new ShareData();
        shareTrailer.url = videoData.shareUrl;
        shareTrailer.title = videoData.shareTitle;
        shareTrailer.content = videoData.shareIcon;
        shareTrailer.imageUrl = videoData.secondTitle;
        // Uri.parse throws on a null share URL. The catch then clears the share fields, so share
        // taps do nothing.
        try {
            // Adds utm_source, plus utm_content when the activity exposes a page name. A URL with
            // no query ends up as url?utm_source=drarevel_appShare&utm_content= followed by the
            // page name.
            Uri.Builder builder = Uri.parse(shareTrailer.url).buildUpon();
            builder.appendQueryParameter("utm_source", "drarevel_appShare");
            if (this.activity instanceof MovieCompatActivity) {
                builder.appendQueryParameter("utm_content", ((MovieCompatActivity) this.activity).getPageName());
            } else if (this.activity instanceof DrareVelBaseActivity) {
                builder.appendQueryParameter("utm_content", ((DrareVelBaseActivity) this.activity).getPageName());
            }
            shareTrailer.url = builder.toString();
            prepareShare(shareTrailer);
        } catch (Exception e) {
            e.printStackTrace();
            prepareShare(null);
        }
        if (this.headerView != null) {
            MovieModel movieModel = videoData.movie;
            if (movieModel != null) {
                this.movieUnifiedView.bind(movieModel, 100, type, this.movieId, this.feedId, this.hostPage, "c_yq5np6g4");
                TextView textView = this.videoTitle;
                String str = "";
                // A null or empty tl clears the title.
                textView.setText(TextUtils.isEmpty(videoData.tl) ? str : videoData.tl);
                // created 0 means there is no date. Otherwise the date is shown as month and day
                // when yearDifference is 0, and as a full date when it is not. A positive count
                // follows after three spaces, e.g. a date this year with count 120 gives the
                // month-day, three spaces, then 120 and the play suffix. Date 0 with count 0 gives
                // empty text.
                if (videoData.created != 0) {
                    if (TimeFormatUtils.yearDifference(videoData.created) == 0) {
                        playTimes = TimeFormatUtils.formatMonthDay(videoData.created);
                    } else {
                        playTimes = TimeFormatUtils.formatDate(videoData.created);
                    }
                    if (videoData.count > 0) {
                        playTimes = playTimes + "   " + videoData.count + "次播放";
                    }
                } else {
                    playTimes = videoData.count > 0 ? videoData.count + "次播放" : str;
                }
                // Type 3 is a trailer: no author row, play count shown under the title instead.
                if (type == 3) {
                    this.actorLayout.setVisibility(View.GONE);
                    this.playNumsTrailer.setVisibility(View.VISIBLE);
                    // The top row shows only when the preview board has content, and its view
                    // event is logged only in that case.
                    if (this.previewBoard == null || TextUtils.isEmpty(this.previewBoard.content)) {
                        this.trailerTopText.setVisibility(View.GONE);
                    } else {
                        PgcTrailerAnalytics.logEvent("c_yq5np6g4", "b_movie_ifmjh3wt_mv", "view", false, type, this.movieId, this.feedId);
                        this.trailerTopText.setVisibility(View.VISIBLE);
                        this.trailerTopText.setText(this.previewBoard.content);
                    }
                    this.playNumsTrailer.setText(playTimes);
                    this.reportView.setVisibility(View.GONE);
                } else {
                    // Other types show the author row and the report link and hide both
                    // trailer-only views, so rebinding after a trailer restores the layout.
                    this.actorLayout.setVisibility(View.VISIBLE);
                    this.playNumsTrailer.setVisibility(View.GONE);
                    this.trailerTopText.setVisibility(View.GONE);
                    this.reportView.setVisibility(View.VISIBLE);
                    Map<String, Object> params = new HashMap<>();
                    params.put("movie_id", Long.valueOf(this.movieId));
                    PgcTrailerAnalytics.logSimpleEvent("b_movie_4nh1q1jf_mv", "view", params, false);
                    // The name falls back from nickName to username and then to empty text.
                    if (videoData.userModel != null) {
                        if (TextUtils.isEmpty(videoData.userModel.avatarUrl)) {
                            this.avatarView.setImageResource(R.drawable.user_header_image_default);
                        } else {
                            this.avatarView.setAvatarUrl(videoData.userModel.avatarUrl);
                        }
                        if (!TextUtils.isEmpty(videoData.userModel.nickName)) {
                            this.userName.setText(videoData.userModel.nickName);
                        } else {
                            TextView nameView = this.userName;
                            if (!TextUtils.isEmpty(videoData.userModel.username)) {
                                str = videoData.userModel.username;
                            }
                            nameView.setText(str);
                        }
                        // The profile listener is not removed by a later bind() with no author;
                        // userClickListener re-checks the author on each tap.
                        this.avatarView.setOnClickListener(this.userClickListener);
                        this.userName.setOnClickListener(this.userClickListener);
                    } else {
                        // Without an author only the avatar is reset; the name text keeps what it
                        // had.
                        this.avatarView.setImageResource(R.drawable.user_header_image_default);
                    }
                    // The badge shows only for vipType 4.
                    if (videoData.userModel == null || videoData.userModel.vipType != 4) {
                        this.darenIcon.setVisibility(View.GONE);
                    } else {
                        this.darenIcon.setVisibility(View.VISIBLE);
                        this.darenIcon.setImageResource(R.drawable.daren_icon);
                    }
                    this.playNums.setText(playTimes);
                }
                // The like icon and both counters are refreshed for every type. Counts of zero or
                // less show a fixed label instead of a number.
                if (videoData.isApprove) {
                    this.likeIcon.setImageResource(R.drawable.liked_new);
                } else {
                    this.likeIcon.setImageResource(R.drawable.liked_new_default);
                }
                if (videoData.approve <= 0) {
                    this.approveNum.setText("点赞");
                } else {
                    this.approveNum.setText(CountFormatter.formatCount((long) videoData.approve));
                }
                if (videoData.comment <= 0) {
                    this.commentsNum.setText("评论");
                } else {
                    this.commentsNum.setText(CountFormatter.formatCount((long) videoData.comment));
                }
                updateShareCounts(videoData);
                // Both share view events are logged on every bind(), whether or not sharing is
                // enabled.
                PgcTrailerAnalytics.logSortedEvent("b_movie_n7h3q5kf_mv", "view", true, type);
                PgcTrailerAnalytics.logSortedEvent("b_movie_30s2bvkq_mv", "view", true, type);
                // Sharing is disabled and the icons greyed out unless the content status allows it.
                if (!(videoData.contentStatus == 2 || videoData.contentStatus == 4)) {
                    this.wxFriendLayout.setClickable(false);
                    this.wxCircleLayout.setClickable(false);
                    // Saturation 0 makes the icons greyscale. The else branch clears the filter,
                    // so an enabled item bound after a disabled one shows colour again.
                    ColorMatrix cm = new ColorMatrix();
                    cm.setSaturation(0.0f);
                    ColorMatrixColorFilter colorMatrixColorFilter = new ColorMatrixColorFilter(cm);
                    this.weixinShareIcon.setColorFilter(colorMatrixColorFilter);
                    this.weixinFriendShareIcon.setColorFilter(colorMatrixColorFilter);
                } else {
                    this.wxFriendLayout.setClickable(true);
                    this.wxCircleLayout.setClickable(true);
                    this.weixinShareIcon.clearColorFilter();
                    this.weixinFriendShareIcon.clearColorFilter();
                }
                // The follow button is restyled only when logged in; logged out, it keeps its
                // earlier styling.
                boolean isLoginIn = AccountService.getInstance().isLoggedIn();
                if (isLoginIn) {
                    updateFollowState(videoData.userFollow);
                }
                // Items with no author, or an author id of 0 or below, hide the button and get no
                // follow listener.
                if (videoData.userModel == null || videoData.userModel.id <= 0) {
                    this.followButton.setVisibility(View.GONE);
                    return;
                }
                // The click listener captures params2 and changes it on each tap, so feed_id,
                // follow and click_type are overwritten tap by tap.
                final Map<String, Object> params2 = new HashMap<>();
                params2.put("movie_id", Long.valueOf(this.movieId));
                params2.put("ownerId", Long.valueOf(videoData.userModel.id));
                PgcTrailerAnalytics.logSimpleEvent("b_movie_je61fey3_mv", "view", params2, false);
                this.followButton.setVisibility(View.VISIBLE);
                // The listener reads the videoData parameter, not the field. updateFollowState
                // writes to the field, which points to the same object until the next bind().
                this.followButton.setOnClickListener(new View.OnClickListener() {
                    public final void onClick(View view) {
                        if (AccountService.getInstance().isLoggedIn()) {
                            if (videoData.userModel == null) {
                                return;
                            }
                            params2.put("feed_id", Long.valueOf(videoData.id));
                            // userFollow only flips when the host calls updateFollowState, so two
                            // taps before that both send the same call.
                            if (videoData.userFollow) {
                                params2.put("follow", "qxgz");
                                params2.put("click_type", "unfollow");
                                PGCOrTrailerVideoHeader.this.listener.onUnfollow(videoData.userModel.id);
                            } else {
                                params2.put("follow", "gz");
                                params2.put("click_type", "follow");
                                PGCOrTrailerVideoHeader.this.listener.onFollow(videoData.userModel.id);
                            }
                            PgcTrailerAnalytics.logSimpleEvent("b_movie_ofxbu4yj_mc", "click", params2, false);
                            return;
                        }
                        // When logged out, the tap is remembered in pendingFollow and the login
                        // screen opens; applyPendingFollow later performs it.
                        PGCOrTrailerVideoHeader.this.pendingFollow = true;
                        Intent intent = new Intent(PGCOrTrailerVideoHeader.this.activity, DrarevelLoginActivity.class);
                        PGCOrTrailerVideoHeader.this.activity.startActivity(intent);
                    }
                });
                return;
            }
        }
    }

    /**
     * Shows each share count, or a fixed label for zero or less. friendShareCount fills
     * friendShareNum and wxShareCount fills wxShareNum.
     */
    public final void updateShareCounts(PgcVideoData videoData) {
        if (PatchProxy.isSupport(new Object[]{videoData}, this, changeQuickRedirect, 1974185)) {
            PatchProxy.accessDispatch(new Object[]{videoData}, this, changeQuickRedirect, 1974185);
            return;
        }
        if (videoData.friendShareCount <= 0) {
            this.friendShareNum.setText("朋友圈");
        } else {
            this.friendShareNum.setText(CountFormatter.formatCount(videoData.friendShareCount));
        }
        if (videoData.wxShareCount <= 0) {
            this.wxShareNum.setText("好友");
        } else {
            this.wxShareNum.setText(CountFormatter.formatCount(videoData.wxShareCount));
        }
    }

    /**
     * Stores the host's new like count and state in videoData, so the next like tap takes the
     * right branch, then redraws the counter and icon. For example, (0, false) shows the label and
     * the default icon, and (1203, true) shows the formatted count and the liked icon. videoData
     * must already be bound.
     */
    public final void updateApprove(int approveNumInt, boolean isApprove) {
        int i;
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(approveNumInt), Byte.valueOf(isApprove ? (byte) 1 : 0)}, this, changeQuickRedirect, 15424035)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(approveNumInt), Byte.valueOf(isApprove ? (byte) 1 : 0)}, this, changeQuickRedirect, 15424035);
            return;
        }
        this.videoData.isApprove = isApprove;
        this.videoData.approve = approveNumInt;
        if (this.videoData.approve <= 0) {
            this.approveNum.setText("点赞");
        } else {
            this.approveNum.setText(CountFormatter.formatCount((long) this.videoData.approve));
        }
        ImageView imageView = this.likeIcon;
        if (isApprove) {
            i = R.drawable.liked_new;
        } else {
            i = R.drawable.liked_new_default;
        }
        imageView.setImageResource(i);
    }

    /**
     * Unlike updateApprove, it does not store the count in videoData, so the next bind() shows the
     * count from the data again.
     */
    public final void updateCommentCount(int count) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(count)}, this, changeQuickRedirect, 4486262)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(count)}, this, changeQuickRedirect, 4486262);
        } else if (this.commentsNum != null) {
            if (count <= 0) {
                this.commentsNum.setText("评论");
            } else {
                this.commentsNum.setText(CountFormatter.formatCount((long) count));
            }
        }
    }

    /**
     * Only asks movieUnifiedView to refresh its wish state; nothing is released here.
     */
    public final void releaseMovie() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1006000)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1006000);
            return;
        }
        if (this.movieUnifiedView != null) {
            this.movieUnifiedView.refreshWishState();
        }
    }

    /**
     * Before bind() both share objects are null, so the share branches do nothing; comment and
     * report taps still reach the listener.
     */
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, 6838577)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, 6838577);
            return;
        }
        // Every branch's params carry movie_id; only the comment branch adds sort.
        Map<String, Object> params = new HashMap<>();
        params.put("movie_id", Long.valueOf(this.movieId));
        int id = v.getId();
        if (id == R.id.share_to_wx_circle) {
            if (this.wxCircleShare != null) {
                PgcTrailerAnalytics.logSortedEvent("b_movie_n7h3q5kf_mc", "click", true, this.type);
                this.wxCircleShare.doShare(this.activity);
                shareTo(this.videoData, this.wxCircleShare);
                // The circle branch sends code 9 for trailers and 7 for other types; shareTo
                // reports it separately.
                int shareType = this.type == 3 ? 9 : 7;
                if (this.listener != null) {
                    this.listener.onShareClick(shareType, true);
                }
            }
        } else if (id == R.id.share_to_wx_friends) {
            if (this.wxCircleShare != null) {
                PgcTrailerAnalytics.logSimpleEvent("b_movie_30s2bvkq_mc", "click", params, false);
                this.wxFriendShare.doShare(this.activity);
                shareTo(this.videoData, this.wxFriendShare);
                // The friends branch sends 8 for trailers and 6 for other types, with toCircle
                // false.
                int shareType2 = this.type == 3 ? 8 : 6;
                if (this.listener != null) {
                    this.listener.onShareClick(shareType2, false);
                }
            }
        } else if (id == R.id.ll_comments) {
            params.put("sort", this.type == 3 ? "mzk" : "pgc");
            if (this.listener != null) {
                PgcTrailerAnalytics.logSimpleEvent("b_movie_rti6yfkq_mc", "click", params, false);
                this.listener.onCommentClick();
            }
        } else if (id == R.id.tv_report) {
            if (this.listener != null) {
                PgcTrailerAnalytics.logSimpleEvent("b_movie_4nh1q1jf_mc", "click", params, false);
                this.listener.onReport();
            }
        } else if (id == R.id.tv_trailer_top && this.previewBoard != null && this.trailerTopText.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(this.previewBoard.schema)) {
            PgcTrailerAnalytics.logEvent("c_yq5np6g4", "b_movie_ifmjh3wt_mc", "click", false, this.type, this.movieId, this.feedId);
            MovieIntents.openUri(v.getContext(), this.previewBoard.schema);
        }
    }

    /**
     * Reports the share through ShareSender with the item id, the author id (or 0 when there is no
     * author) and the share URL. The second argument is 2 for trailers and 1 otherwise.
     */
    private void shareTo(PgcVideoData video, ShareBase share) {
        int i = 1;
        if (PatchProxy.isSupport(new Object[]{video, share}, this, changeQuickRedirect, 16112075)) {
            PatchProxy.accessDispatch(new Object[]{video, share}, this, changeQuickRedirect, 16112075);
            return;
        }
        ShareSender sender = new ShareSender(this.activity);
        Map<String, Object> args = new HashMap<>();
        args.put("contentId", Long.valueOf(video.id));
        args.put("ownerUserId", Long.valueOf(video.userModel != null ? video.userModel.id : 0));
        String shareUrl = share.getShareUrl();
        if (this.type == 3) {
            i = 2;
        }
        sender.sendGrowth(shareUrl, i, args);
    }

    /**
     * Callbacks from the header to its host. onApprove, onFollow and onUnfollow only request a
     * change; the display updates when the host calls updateApprove or updateFollowState.
     */
    public interface PgcActionListener {
        void onApprove(long feedId, boolean approve);

        void onCommentClick();

        void onFollow(long userId);

        void onReport();

        /**
         * shareType is one of the codes chosen in onClick; toCircle is true only for the circle
         * share button.
         */
        void onShareClick(int shareType, boolean toCircle);

        void onUnfollow(long userId);
    }
}
