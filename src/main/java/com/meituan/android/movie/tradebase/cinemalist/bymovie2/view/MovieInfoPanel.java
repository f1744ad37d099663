/*
 * Renders a movie header panel: poster, names, release and duration text, category and version
 * badge, score or wish count, a wish toggle, an optional activity banner and a wish-share strip.
 * Taps route to trailer, detail, web and share screens. setMovie must run first, because it stores
 * the movie and movieId that every click handler, setMovieActivityInfo and refreshShareInfo read.
 * A wish tap updates the button at once and sends the request through MovieWishHelper, whose
 * failure callback onFailure redraws the button. Network work is held in subscriptions and the
 * helper, and both are cleared on detach.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie2.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarevel.android.base.copywriter.CopyWriterHelper;
import com.drarevel.android.common.view.RoundImageView;
import com.drarevel.android.image.service.BitmapCallback;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.SnackbarUtils;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.cinemalist.bymovie.movieinfo.MovieRecordCount;
import com.meituan.android.movie.tradebase.cinemalist.bymovie.movieinfo.MovieShareService;
import com.meituan.android.movie.tradebase.cinemalist.bymovie.movieinfo.MovieWishHelper;
import com.meituan.android.movie.tradebase.cinemalist.bymovie2.model.HotTopicInfo;
import com.meituan.android.movie.tradebase.common.RxSchedulers;
import com.meituan.android.movie.tradebase.model.Movie;
import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.android.movie.tradebase.util.NumberUtils;
import com.meituan.android.movie.tradebase.util.TradeViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

import rx.functions.Action0;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * Registers itself with MovieWishHelper as the failure listener in the constructor, so failed wish
 * updates arrive in onFailure.
 */
public final class MovieInfoPanel extends FrameLayout implements MovieWishHelper.WishFailureListener {

    /**
     * Checked at the top of each guarded method. When PatchProxy.isSupport reports a redirect for
     * that method's id, the call goes to PatchProxy.accessDispatch and the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public RoundImageView posterImage;
    public RelativeLayout trailerLayout;
    public ImageView trailerIcon;
    public TextView couponText;
    public LinearLayout infoRightLayout;
    public TextView movieName;
    public TextView englishName;
    public TextView dateArea;
    public TextView category;
    public ImageView typeIcon;
    public TextView scoreSourceText;
    public TextView numberText;
    public TextView numberSubText;
    public LinearLayout wishLayout;
    public TextView wishIconText;
    public RelativeLayout activityLayout;
    public ImageView activityIcon;
    public TextView activityText;
    public ImageView infoArrow;
    public RelativeLayout wishShowLayout;
    public LinearLayout shareLayout;
    public TextView shareTipText;
    /**
     * Loaded once in the constructor; decides whether adding a wish may go ahead or must run
     * loginAction first.
     */
    public ILoginSession loginSession;
    public MovieWishHelper wishHelper;
    public ImageLoader imageLoader;
    /**
     * Holds the share-count requests started by refreshShareInfo; one is added per call with show
     * true.
     */
    public CompositeSubscription subscriptions;
    /**
     * Assigned even when null. The click listeners that read it are installed only on the non-null
     * path of setMovie.
     */
    public Movie movie;
    /**
     * Copied from movie.getId() in setMovie and used in every statistics map and route. It keeps
     * its previous value when setMovie receives null.
     */
    public long movieId;
    /**
     * Optional; only its countdown is touched, through cancelShowStateCountDown.
     */
    public ShowStateView showStateView;
    /**
     * Run when an unwished movie is tapped without a login; null makes that tap do nothing.
     */
    public Action0 loginAction;
    /**
     * Created before initViews, but it only touches posterImage when a load completes, and by then
     * the view is bound. Load errors are ignored, so the old image stays.
     */
    public BitmapCallback bitmapCallback;

    public MovieInfoPanel(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 11131751)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 11131751);
            return;
        }
        // onDetachedFromWindow checks for null because the redirected constructor path returns
        // before this line.
        subscriptions = new CompositeSubscription();
        bitmapCallback = new BitmapCallback() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                posterImage.setImageBitmap(bitmap);
            }

            @Override
            public void onError(Exception e) {

            }
        };
        // Every view field is null until this runs, so setMovie and the other setters depend on
        // it.
        initViews();
        loginSession = ServiceLoaderFacade.load(getContext(), ILoginSession.class);
        imageLoader = ServiceLoaderFacade.load(getContext(), ImageLoader.class);
        wishHelper = new MovieWishHelper(getContext());
        // Wish update failures come back through onFailure, which redraws the button.
        wishHelper.setErrorCallback(this);
    }

    /**
     * Inflates into this panel as root with attachment, so the returned view is the panel itself
     * and each lookup searches its children.
     */
    private void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16474574)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16474574);
            return;
        }
        LayoutInflater from = LayoutInflater.from(getContext());
        View contentView = from.inflate(R.layout.movie_info_header_block2, this);
        posterImage = (RoundImageView) contentView.findViewById(R.id.poster_image);
        trailerIcon = (ImageView) contentView.findViewById(R.id.trailer_icon);
        couponText = (TextView) contentView.findViewById(R.id.coupon_text);
        infoRightLayout = (LinearLayout) contentView.findViewById(R.id.movie_information_layout_right);
        trailerLayout = (RelativeLayout) contentView.findViewById(R.id.trailer_layout);
        movieName = (TextView) contentView.findViewById(R.id.movie_name);
        englishName = (TextView) contentView.findViewById(R.id.english_name);
        category = (TextView) contentView.findViewById(R.id.category);
        typeIcon = (ImageView) contentView.findViewById(R.id.iv_type_icon);
        dateArea = (TextView) contentView.findViewById(R.id.date_area);
        numberText = (TextView) contentView.findViewById(R.id.number_tv);
        numberSubText = (TextView) contentView.findViewById(R.id.number_sub_tv);
        scoreSourceText = (TextView) contentView.findViewById(R.id.score_source_tv);
        wishLayout = (LinearLayout) contentView.findViewById(R.id.btn_wish_layout);
        wishIconText = (TextView) contentView.findViewById(R.id.wish_icon_tv);
        activityLayout = (RelativeLayout) contentView.findViewById(R.id.activity_layout);
        activityIcon = (ImageView) contentView.findViewById(R.id.activity_icon_iv);
        activityText = (TextView) contentView.findViewById(R.id.activity_text_tv);
        infoArrow = (ImageView) contentView.findViewById(R.id.info_arrow);
        wishShowLayout = (RelativeLayout) contentView.findViewById(R.id.wish_show_layout);
        shareLayout = (LinearLayout) contentView.findViewById(R.id.share_layout);
        shareTipText = (TextView) contentView.findViewById(R.id.share_tip_tv);
    }

    public final void setMovie(Movie movie, ShowStateView showStateView) {
        if (PatchProxy.isSupport(new Object[]{movie, showStateView}, this, changeQuickRedirect, 5429852)) {
            PatchProxy.accessDispatch(new Object[]{movie, showStateView}, this, changeQuickRedirect, 5429852);
            return;
        }
        this.movie = movie;
        this.showStateView = showStateView;
        // A null movie hides the whole panel and shows a loading-failed snackbar; listeners and
        // the exposure log are skipped.
        if (movie == null) {
            setVisibility(GONE);
            SnackbarUtils.show(getContext(),
                    CopyWriterHelper.getInstance(getContext()).getLocalizedString(R.string.movie_loading_fail_try_afterwhile));
            return;
        }
        setVisibility(VISIBLE);
        movieId = movie.getId();
        // The share strip stays hidden until refreshShareInfo gets a share count back
        // successfully.
        wishShowLayout.setVisibility(GONE);
        trailerIcon.setVisibility(movie.hasVideo() ? VISIBLE : GONE);
        // The trailer area is clickable even when the icon is hidden; onTrailerClick then falls
        // back to the detail screen.
        trailerLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onTrailerClick(v);
            }
        });
        // The poster is requested at 106 by 152 through ImageUrlUtils. An empty image url sends no
        // request and leaves the current bitmap in place.
        if (!TextUtils.isEmpty(movie.getImg())) {
            imageLoader.loadTarget(ImageUrlUtils.getResizedUrl(movie.getImg(), 106, 152), bitmapCallback);
        }
        TradeViewUtils.setTextOrGone(couponText, movie.couponLabel);
        TradeViewUtils.setTextOrGone(movieName, movie.name);
        TradeViewUtils.setTextOrGone(englishName, movie.englishName);
        // Four cases. Pub desc "D" with duration 120 gives "D 120分钟". An empty desc with 120 gives
        // "120分钟". "D" with 0 gives "D". Empty with 0 makes the view INVISIBLE, so it keeps its
        // layout space.
        if (TextUtils.isEmpty(movie.pubDesc)) {
            if (movie.duration > 0) {
                TradeViewUtils.setTextOrGone(dateArea, movie.duration + "分钟");
            } else {
                dateArea.setVisibility(INVISIBLE);
            }
        } else {
            if (movie.duration > 0) {
                TradeViewUtils.setTextOrGone(dateArea, movie.pubDesc + " " + movie.duration + "分钟");
            } else {
                TradeViewUtils.setTextOrGone(dateArea, movie.pubDesc);
            }
        }
        // Both start invisible. The category shows when its text is non-empty, and the badge shows
        // only when buildVersionDrawable returns a drawable.
        category.setVisibility(INVISIBLE);
        typeIcon.setVisibility(INVISIBLE);
        String categoryTextToShow = movie.getCategoryTextToShowStyle();
        // A null or empty version is passed on as "" to the badge builder.
        String version = (!TextUtils.isEmpty(movie.version)) ? movie.version : "";
        TradeViewUtils.setTextOrInvisible(category, categoryTextToShow);
        Drawable versionDrawable = NumberUtils.buildVersionDrawable(getContext(), version, DimensionUtils.dpToPx(5.0F), Integer.MAX_VALUE);
        if (versionDrawable != null) {
            typeIcon.setImageDrawable(versionDrawable);
            typeIcon.setVisibility(VISIBLE);
        }
        // Example: a released movie with score 8.5 shows "8.5", "分" and scoreLabel. Score 0 with
        // wish 1200 shows NumberUtils.formatCount(1200) and "人想看". With neither, only scoreLabel
        // shows in the sub text. An unreleased movie always shows the wish count, even when it is
        // 0.
        if (movie.globalReleased) {
            if (movie.score > 0D) {
                TradeViewUtils.setTextOrGone(numberText, "" + movie.score);
                TradeViewUtils.setTextOrGone(numberSubText, "分");
                TradeViewUtils.setTextOrGone(scoreSourceText, movie.scoreLabel);
                // Visibility is forced after setTextOrGone, so these three views stay visible even
                // if an empty text made setTextOrGone hide them.
                numberText.setVisibility(VISIBLE);
                numberSubText.setVisibility(VISIBLE);
                scoreSourceText.setVisibility(VISIBLE);
            } else if (movie.wish > 0) {
                TradeViewUtils.setTextOrGone(numberText, NumberUtils.formatCount(movie.wish));
                TradeViewUtils.setTextOrGone(numberSubText, "人想看");
                numberText.setVisibility(VISIBLE);
                numberSubText.setVisibility(VISIBLE);
                scoreSourceText.setVisibility(GONE);
            } else {
                // Here visibility is set before setTextOrGone, so an empty scoreLabel still ends
                // with numberSubText hidden.
                numberText.setVisibility(GONE);
                numberSubText.setVisibility(VISIBLE);
                scoreSourceText.setVisibility(GONE);
                TradeViewUtils.setTextOrGone(numberSubText, movie.scoreLabel);
            }
        } else {
            numberText.setVisibility(VISIBLE);
            numberSubText.setVisibility(VISIBLE);
            scoreSourceText.setVisibility(GONE);
            TradeViewUtils.setTextOrGone(numberText, NumberUtils.formatCount(movie.wish));
            TradeViewUtils.setTextOrGone(numberSubText, "人想看");
        }
        if (movie.isMovieWished()) {
            setWishBtnState(true);
        } else {
            setWishBtnState(false);
        }
        // Each setMovie call replaces these listeners. The info area and the arrow both lead to
        // openMovieDetail.
        infoRightLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onInfoClick(v);
            }
        });
        infoArrow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onArrowClick(v);
            }
        });
        wishLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onWishClick(v);
            }
        });
        // Exposure is logged on each non-null setMovie call; type is 1 when a coupon label exists
        // and 2 otherwise, matching the trailer click log.
        Map<String, Object> values = new HashMap<>();
        values.put("movie_id", movieId);
        values.put("type", TextUtils.isEmpty(movie.couponLabel) ? 2 : 1);
        MovieStatistics.logView(getContext(), "b_movie_ffn1pi37_mv", values, getContext().getString(R.string.movie_cinema_cid_new));
    }

    /**
     * Stops the countdown first. With a video it logs the click and opens the trailer screen;
     * without one it opens the detail screen with the movie name and logs nothing.
     */
    private void onTrailerClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, 11761031)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, 11761031);
            return;
        }
        Intent intent;
        cancelShowStateCountDown();
        if (movie.hasVideo()) {
            Map<String, Object> values = new HashMap<>();
            values.put("movie_id", movieId);
            values.put("type", TextUtils.isEmpty(movie.couponLabel) ? 2 : 1);
            MovieStatistics.logClick(getContext(), "b_movie_qlgvkwrp_mc", values, getContext().getString(R.string.movie_cinema_cid_new));
            intent = MovieRouter.trailerIntent2(getContext(), movieId, 0L);
        } else {
            intent = MovieRouter.movieDetailIntent2(getContext(), movieId, movie.name);
        }
        getContext().startActivity(intent);

    }

    /**
     * Same destination as onInfoClick; both share openMovieDetail so the log and the route stay
     * identical.
     */
    private void onArrowClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, 10509583)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, 10509583);
            return;
        }
        openMovieDetail();
    }

    private void onInfoClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, 2563118)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, 2563118);
            return;
        }
        openMovieDetail();
    }

    /**
     * The click is logged before any state change, so click_type reflects the state before the
     * tap: 2 when already wished, 1 when not. Removing a wish needs no login, but adding one does,
     * and without a login only loginAction runs.
     */
    private void onWishClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, 1999225)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, 1999225);
            return;
        }

        Map<String, Object> values = new HashMap<>();
        values.put("movie_id", movieId);
        values.put("click_type", movie.isMovieWished() ? 2 : 1);
        MovieStatistics.logClick(getContext(), "b_movie_167eel05_mc", values, getContext().getString(R.string.movie_cinema_cid_new));
        cancelShowStateCountDown();
        if (movie.isMovieWished()) {
            // Status 0 removes the wish. The button is flipped right after the request is sent,
            // not on its response; onFailure redraws it if the update fails.
            wishHelper.updateWish(movie.getId(), 0, new MovieInfoVisibilityAdapter(this));
            setWishBtnState(false);
        } else {
            if (loginSession.isLogin()) {
                wishHelper.updateWish(movie.getId(), 1, new MovieInfoVisibilityAdapter(this));
                setWishBtnState(true);
            } else {
                // No request is sent and the button keeps its unwished look.
                runLoginAction();
            }
        }
    }

    /**
     * Passes an empty name, unlike the trailer fallback. The activity is started before the click
     * is logged.
     */
    private void openMovieDetail() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14066322)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14066322);
            return;
        }
        cancelShowStateCountDown();
        getContext().startActivity(MovieRouter.movieDetailIntent2(getContext(), movieId, ""));
        Map<String, Object> values = new HashMap<>();
        values.put("movie_id", movieId);
        MovieStatistics.logClick(getContext(), "b_movie_ffn1pi37_mc", values, getContext().getString(R.string.movie_cinema_cid_new));
    }

    /**
     * Wished shows "已想看" with dimmed text (alpha 0x33), no left icon and a fainter background.
     * Unwished shows "想看" in opaque white with the wish drawable. refreshShareInfo reads this
     * label back, so the strings must stay in step. The wish layout background must be a
     * GradientDrawable, or the cast throws ClassCastException.
     */
    private void setWishBtnState(boolean isWished) {
        if (PatchProxy.isSupport(new Object[]{isWished ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 4661798)) {
            PatchProxy.accessDispatch(new Object[]{isWished ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 4661798);
            return;
        }
        TradeViewUtils.setTextOrGone(wishIconText, isWished ? "已想看" : "想看");
        wishIconText.setTextColor(Color.parseColor(isWished ? "#33ffffff" : "#ffffffff"));
        wishIconText.setCompoundDrawablesWithIntrinsicBounds(isWished ? null : getContext().getResources().getDrawable(R.drawable.movie_cinema_wish_drawable), null, null, null);
        ((GradientDrawable) wishLayout.getBackground()).setColor(Color.parseColor(isWished ? "#26ffffff" : "#59ffffff"));
    }

    /**
     * Reads movieId, so it should follow setMovie. Null info, or info without a top item, hides
     * the banner. One map is built here and used for both the exposure log and the later click
     * log.
     */
    public final void setMovieActivityInfo(final HotTopicInfo info) {
        if (PatchProxy.isSupport(new Object[]{info}, this, changeQuickRedirect, 16315394)) {
            PatchProxy.accessDispatch(new Object[]{info}, this, changeQuickRedirect, 16315394);
            return;
        }
        if (info != null && info.getTopItemInfo() != null) {
            final Map<String, Object> map = new HashMap<>();
            map.put("movie_id", movieId);
            map.put("activity_id", info.getTopItemInfo() != null ? info.getTopItemInfo().topicId : "");
            map.put("activity_name", info.getTopItemInfo() != null ? info.getTopItemInfo().title : "");
            // The icon url goes straight to the image view through the loader, unlike the poster,
            // which uses a callback.
            imageLoader.load(activityIcon, info.getTopItemInfo().iconUrl);
            TradeViewUtils.setTextOrGone(activityText, info.getTopItemInfo().title);
            activityLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    onActivityClick(map, info, view);
                }
            });
            activityLayout.setVisibility(VISIBLE);
            MovieStatistics.logView(getContext(), "b_movie_zpzdfv4b_mv", map, getContext().getString(R.string.movie_cinema_cid_new));
        } else {
            activityLayout.setVisibility(GONE);
        }
    }

    /**
     * Stops the countdown, logs with the map captured in setMovieActivityInfo, then opens the top
     * item's jumpUrl in a web page.
     */
    private void onActivityClick(Map<String, Object> map, HotTopicInfo info, View v) {
        if (PatchProxy.isSupport(new Object[]{map, info, v}, this, changeQuickRedirect, 13783683)) {
            PatchProxy.accessDispatch(new Object[]{map, info, v}, this, changeQuickRedirect, 13783683);
            return;
        }
        cancelShowStateCountDown();
        MovieStatistics.logClick(getContext(), "b_movie_zpzdfv4b_mc", map, getContext().getString(R.string.movie_cinema_cid_new));
        getContext().startActivity(MovieRouter.webPageIntent2(getContext(), info.getTopItemInfo().jumpUrl));
    }

    private void runLoginAction() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2922815)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2922815);
            return;
        }
        // With no action set, the tap is silently dropped.
        if (loginAction != null) {
            loginAction.call();
        }
    }

    /**
     * Replaces any earlier action; passing null turns the login prompt off.
     */
    public final void setLoginAction(Action0 loginAction) {
        this.loginAction = loginAction;
    }

    /**
     * Syncs movie.wishst from the button label: 1 for "已想看", 0 otherwise. Because it writes to
     * movie directly, setMovie must have been given a non-null movie. With show true, it fetches
     * the share count for this movie and the current user and sets the share tap handler. With
     * false, it only hides the strip.
     */
    void refreshShareInfo(boolean show) {
        if (PatchProxy.isSupport(new Object[]{show ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 8105552)) {
            PatchProxy.accessDispatch(new Object[]{show ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 8105552);
            return;
        }
        if (this.wishIconText.getText().equals("已想看")) {
            movie.wishst = 1;
        } else {
            movie.wishst = 0;
        }
        if (show) {
            final ILoginSession loginSession = ServiceLoaderFacade.load(getContext(), ILoginSession.class);
            // The request runs on the IO scheduler, and results come back on the main thread so
            // the views can be updated.
            subscriptions.add(MovieShareService.create(getContext()).getRecordCount2(movie.id, loginSession.getUserId())
                    .compose(RxSchedulers.<MovieRecordCount>ioToMainTransformer())
                    .subscribe(new Action1<MovieRecordCount>() {
                        @Override
                        public void call(MovieRecordCount movieRecordCount) {
                            showShareCount(movieRecordCount);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            showShareError(throwable);
                        }
                    })
            );
            // The listener captures this call's session, so onShareClick reads the user id from it
            // at tap time.
            shareLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onShareClick(loginSession, v);
                }
            });
        } else {
            wishShowLayout.setVisibility(GONE);
        }
    }

    /**
     * Fills the share tip with "我" and markedCount. This success path is the only place that makes
     * the strip visible.
     */
    private void showShareCount(MovieRecordCount movieRecordCount) {
        if (PatchProxy.isSupport(new Object[]{movieRecordCount}, this, changeQuickRedirect, 10050342)) {
            PatchProxy.accessDispatch(new Object[]{movieRecordCount}, this, changeQuickRedirect, 10050342);
            return;
        }
        shareTipText.setText(getContext().getString(R.string.movie_comment_share_count, "我", movieRecordCount.markedCount));
        wishShowLayout.setVisibility(VISIBLE);
    }

    /**
     * Only the tip text changes to the fallback string; the strip keeps its current visibility,
     * which is hidden after setMovie.
     */
    private void showShareError(Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, 15041484)) {
            PatchProxy.accessDispatch(new Object[]{throwable}, this, changeQuickRedirect, 15041484);
            return;
        }
        shareTipText.setText(getContext().getString(R.string.movie_share_wish_text));
    }

    /**
     * Stops the countdown, then opens the wish-share screen for this movie and the session's user
     * id.
     */
    private void onShareClick(ILoginSession loginSession, View v) {
        if (PatchProxy.isSupport(new Object[]{loginSession, v}, this, changeQuickRedirect, 11624352)) {
            PatchProxy.accessDispatch(new Object[]{loginSession, v}, this, changeQuickRedirect, 11624352);
            return;
        }
        cancelShowStateCountDown();
        getContext().startActivity(MovieRouter.movieWishShareIntent(getContext(), movieId, loginSession.getUserId()));
    }

    /**
     * Acts only when a view was given and is currently visible. Every click handler calls it
     * before doing anything else.
     */
    private void cancelShowStateCountDown() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14763645)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14763645);
            return;
        }
        if (showStateView != null && showStateView.getVisibility() == View.VISIBLE) {
            showStateView.cancelCountDown();
        }
    }

    /**
     * Reported wishst 0 redraws the button as wished, and any other value as unwished. The button
     * ends on the opposite of the value the failure carries.
     */
    @Override
    public final void onFailure(long movieId, int wishst) {
        if (PatchProxy.isSupport(new Object[]{new Long(movieId), wishst}, this, changeQuickRedirect, 16721468)) {
            PatchProxy.accessDispatch(new Object[]{new Long(movieId), wishst}, this, changeQuickRedirect, 16721468);
            return;
        }
        setWishBtnState(wishst == 0);
        // The share strip is hidden and movie.wishst is synced from the label after the button
        // has been reverted above.
        refreshShareInfo(false);
    }

    /**
     * Clears the wish helper's work and any pending share requests before passing detachment on to
     * FrameLayout last.
     */
    @Override
    public final void onDetachedFromWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12154059)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12154059);
            return;
        }
        if (wishHelper != null) {
            wishHelper.clearSubscriptions();
        }
        if (subscriptions != null) {
            // Pending share requests are cancelled, but the composite stays usable so requests
            // added after a reattach still run.
            subscriptions.clear();
        }
        super.onDetachedFromWindow();
    }
}
