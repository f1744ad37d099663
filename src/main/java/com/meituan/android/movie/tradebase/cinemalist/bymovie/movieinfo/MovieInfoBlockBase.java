/*
 * Builds the dark header shown above a cinema list for one movie. The static factory picks one of
 * three subclasses from the movie's release state and score. bindMovie then fills in the poster,
 * names, category, release text, format icon, wish and score controls, and an optional red
 * envelope component. Clicks go through static handlers that open the detail, trailer, review or
 * wish-share screens and log statistics; actions that need a signed-in user hand off to an
 * injectable login action. Wish toggles change the UI first and send the change through
 * MovieWishHelper, whose failure callback rolls the checkbox back and whose result decides whether
 * the share row appears. Rx subscriptions and a lifecycle subject fed from attach and detach tie
 * async work to the view's time in a window.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie.movieinfo;

import com.drarevel.android.image.service.BitmapCallback;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.drarevel.android.base.copywriter.CopyWriterManager;
import com.drarevel.android.business.viewinject.ComponentProvider;
import com.drarevel.android.business.viewinject.InjectedComponent;
import com.drarevel.android.business.viewinject.ApproveTransformerProvider;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.SnackbarUtils;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.RxSchedulers;
import com.meituan.android.movie.tradebase.model.Movie;
import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.drarevel.android.cinema.util.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

/**
 * 影院列表顶部的电影信息Header
 *
 */
public abstract class MovieInfoBlockBase extends FrameLayout implements MovieWishHelper.WishFailureListener {

    /**
     * Checked by PatchProxy.isSupport at the top of almost every method; when it reports a
     * redirect, PatchProxy.accessDispatch runs instead and none of the body's side effects happen,
     * including, in the constructor, creating the fields and calling init.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Host for the red envelope component's view; only the component's change observer in
     * bindMovie fills it and makes it visible.
     */
    public FrameLayout redEnvelopeContainer;
    public ImageView posterImage;
    public CheckedTextView scoreCheckBox;
    public CheckedTextView wishCheckBox;
    public ImageView imax3dIcon;
    public TextView categoryText;
    public TextView wishText;
    public TextView scoreText;
    public TextView dateAreaText;
    public TextView movieNameText;
    public ImageView arrowIcon;
    public LinearLayout rightInfoLayout;
    public RelativeLayout trailerLayout;
    /**
     * Created in init with this block registered as its failure listener; its subscriptions are
     * cleared on detach.
     */
    public MovieWishHelper wishPresenter;
    /**
     * Created at most once per block in bindMovie from the loaded ComponentProvider; it stays null
     * when no provider is found, which skips the whole red envelope path.
     */
    public InjectedComponent redEnvelopeComponent;
    public TextView englishNameText;
    /**
     * Set from the bound movie in bindMovie and 0 before that; the detail, trailer, record count
     * and rating actions read this value rather than a Movie object.
     */
    public long movieId;
    public TextView comingTimeText;
    public TextView shareTipText;
    public LinearLayout releasedUgcLayout;
    public LinearLayout wishLayout;
    public View ratingLayout;
    public LinearLayout scoreLayout;

    public ImageView trailerIcon;
    /**
     * Run by runLoginAction when a score or wish click needs a signed-in user and there is none;
     * while null, those clicks open no login screen.
     */
    public rx.functions.Action0 loginAction;
    public ILoginSession loginSession;
    /**
     * Holds the share record count requests started by setShareVisible; onDetachedFromWindow
     * clears it, and a cleared CompositeSubscription still accepts new subscriptions if the view
     * is attached again.
     */
    public rx.subscriptions.CompositeSubscription subscriptions;
    /**
     * Receives RESUME on attach and DESTROY on detach; as a BehaviorSubject it replays the latest
     * event to new subscribers, and lifecycleProvider wraps it for the red envelope stream.
     */
    public rx.subjects.BehaviorSubject<ApproveTransformerProvider.ViewEvent> lifecycleSubject;
    public ApproveTransformerProvider.FragmentLifecycle lifecycleProvider;
    /**
     * Holds the blur job started by PosterBlurLayoutListener, which clears it before adding, so at
     * most one blur job is tracked at a time.
     */
    public rx.subscriptions.CompositeSubscription imageSubscriptions;
    /**
     * Passed to the image loader for the poster; on success it sets the poster image and schedules
     * the blurred background.
     */
    public BitmapCallback imageTarget;

    public MovieInfoBlockBase(Context context) {
        super(context);
        // The Rx holders, image callback and clickListener are created before init, so they
        // already exist when init inflates the layout and calls setupSubviews. Because this runs
        // inside the base constructor, a subclass's setupSubviews executes before that subclass's
        // own field initializers.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "7c1b1b715bb0e750c7d7739dd2ca96b4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "7c1b1b715bb0e750c7d7739dd2ca96b4");
        } else {
            subscriptions = new rx.subscriptions.CompositeSubscription();
            lifecycleSubject = rx.subjects.BehaviorSubject.create();
            lifecycleProvider = new ApproveTransformerProvider.FragmentLifecycle(lifecycleSubject.asObservable());
            imageSubscriptions = new rx.subscriptions.CompositeSubscription();
            imageTarget = new PosterBitmapCallback(this);
            clickListener = v -> onInfoLayoutClick(this, v);
            init();
        }
    }


    /**
     * A globally released movie gets MovieInfoBlockRelease. Otherwise a score above 0 gives
     * MovieInfoBlockPreShow and a score of 0 or below gives MovieInfoBlockWish; for example, an
     * unreleased movie with score 0 becomes a wish block.
     */
    public static MovieInfoBlockBase create(Context context, Movie movie) {
        if (PatchProxy.isSupport(new Object[]{context, movie}, null, changeQuickRedirect, true, "e6f7a58827a91ef6ce53e437d2d0e1f0", 4611686018427387904L)) {
            return (MovieInfoBlockBase) PatchProxy.accessDispatch(new Object[]{context, movie}, null, changeQuickRedirect, true, "e6f7a58827a91ef6ce53e437d2d0e1f0");
        }

        // A null movie returns a Release block without calling bindMovie, so its views keep their
        // inflated defaults, and the hide-and-snackbar branch in bindMovie is never reached from
        // here.
        if (movie == null) {
            return new MovieInfoBlockRelease(context);
        }

        MovieInfoBlockBase movieInfoHeaderBlock = null;
        if (movie.isGlobalReleased()) {
            movieInfoHeaderBlock = new MovieInfoBlockRelease(context);
        } else {
            if (movie.getScore() > 0) {
                movieInfoHeaderBlock = new MovieInfoBlockPreShow(context);
            } else {
                movieInfoHeaderBlock = new MovieInfoBlockWish(context);
            }
        }

        // bindMovie is private and this is its only caller, so each block is bound exactly once,
        // right after construction.
        movieInfoHeaderBlock.bindMovie(movie);
        return movieInfoHeaderBlock;

    }

    private void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "13e73dc9bc9f75aa5c5fb7e9b2dec414", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "13e73dc9bc9f75aa5c5fb7e9b2dec414");
        } else {
            // The login session is loaded before the views are found. The wish helper is created
            // after them, with this block as its failure listener, so onFailure can restore the
            // checkbox.
            this.loginSession = ServiceLoaderFacade.load(getContext(), ILoginSession.class);
            findViews();
            wishPresenter = new MovieWishHelper(getContext());
            wishPresenter.setErrorCallback(this);
        }
    }

    private void findViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3752b97a7e7e5e16b598cb5c24c6a9e9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3752b97a7e7e5e16b598cb5c24c6a9e9");
            return;
        }
        // Passing this as the root attaches the layout's children directly to the block, so the
        // lookups below search the block's own view tree.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.movie_info_header_block, this);

        posterImage = (ImageView) rootView.findViewById(R.id.image);

        rightInfoLayout = (LinearLayout) rootView.findViewById(R.id.movie_information_layout_right);
        trailerLayout = (RelativeLayout) rootView.findViewById(R.id.trailer_layout);
        movieNameText = (TextView) rootView.findViewById(R.id.movie_name);
        categoryText = (TextView) rootView.findViewById(R.id.category);
        dateAreaText = (TextView) rootView.findViewById(R.id.date_area);
        comingTimeText = (TextView) rootView.findViewById(R.id.comming_time);
        imax3dIcon = (ImageView) rootView.findViewById(R.id.imax3d_icon);
        arrowIcon = (ImageView) rootView.findViewById(R.id.arrow);

        releasedUgcLayout = rootView.findViewById(R.id.movie_released);
        wishLayout = rootView.findViewById(R.id.released_wish_layout);
        wishText = (TextView) rootView.findViewById(R.id.released_wish_text);
        wishCheckBox = (CheckedTextView) rootView.findViewById(R.id.released_wish);

        scoreLayout = rootView.findViewById(R.id.score_layout);
        scoreText = (TextView) rootView.findViewById(R.id.score_text);
        scoreCheckBox = (CheckedTextView) rootView.findViewById(R.id.score);

        trailerIcon = rootView.findViewById(R.id.trailer_icon);

        englishNameText = (TextView) rootView.findViewById(R.id.english_name);

        ratingLayout = rootView.findViewById(R.id.ll_rating_layout);
        shareTipText = (TextView) rootView.findViewById(R.id.tv_share_tip);
        redEnvelopeContainer = rootView.findViewById(R.id.double_red_envelope_container);

        // The same color resource is later painted over the blurred poster in
        // PosterBlurLayoutListener.
        setBackgroundResource(R.color.movie_color_8c000000);
        // Runs after every view field above is assigned, so subclasses can use them in
        // setupSubviews.
        setupSubviews();
    }

    public abstract void setupSubviews();

    /**
     * Checked state and label always change together; callers pass either the movie's score text
     * or the score-button copy.
     */
    private void setScoreState(boolean isScored, String scoreStr) {
        if (PatchProxy.isSupport(new Object[]{isScored ? (byte) 1 : (byte) 0, scoreStr}, this, changeQuickRedirect, false, "b96f0f4f746572a22d1a39dea40f8929", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{isScored ? (byte) 1 : (byte) 0, scoreStr}, this, changeQuickRedirect, false, "b96f0f4f746572a22d1a39dea40f8929");
            return;
        }
        scoreCheckBox.setChecked(isScored);
        scoreText.setText(scoreStr);
    }

    private void jumpToDetail() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e4d6299d0babca8ab97ab4d9a9dba2f6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e4d6299d0babca8ab97ab4d9a9dba2f6");
            return;
        }
        // Opens the detail screen for movieId, then logs the click with module_name detail.
        // Reached from the trailer area of movies without video, from the arrow and from the right
        // info column.
        getContext().startActivity(MovieRouter.movieDetailIntent2(getContext(), movieId, ""));
        Map<String, Object> params = new HashMap<>();
        params.put("module_name", "detail");
        MovieStatistics.logClick(getContext(), MovieStatistics.getBid(getContext(), "BID_MOVIE_CINEMA_CLICK_MOIVE_DETAIL"), params, null);
    }

    private void reportPreviewClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "87560d69570763642fc50997cc1353a1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "87560d69570763642fc50997cc1353a1");
            return;
        }
        // Logs the preview click only while the arrow is visible; with a hidden or missing arrow,
        // trailer launches go unlogged.
        if (arrowIcon != null && arrowIcon.getVisibility() == View.VISIBLE) {
            Map<String, Object> params = new HashMap<>();
            params.put("module_name", "preview");
            MovieStatistics.logClick(getContext(), MovieStatistics.getBid(getContext(), "BID_MOVIE_CINEMA_CLICK_MOIVE_PREVIEW"), params, null);
        }
    }


    private void bindMovie(Movie movie) {
        if (PatchProxy.isSupport(new Object[]{movie}, this, changeQuickRedirect, false, "5c06428590b3ea9f47acc19a16b359cf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{movie}, this, changeQuickRedirect, false, "5c06428590b3ea9f47acc19a16b359cf");
            return;
        }
        // A null movie hides the whole block and shows the load-failure snackbar; none of the
        // views below are touched.
        if (movie == null) {
            setVisibility(GONE);
            SnackbarUtils.show(getContext(), CopyWriterManager.getInstance(getContext()).getText(R.string.movie_loading_fail_try_afterwhile));
            return;
        }

        setVisibility(VISIBLE);
        movieId = movie.getId();
        if (redEnvelopeComponent == null) {
            ComponentProvider componentProvider = ServiceLoaderFacade.load(getContext(), ComponentProvider.class);
            if (componentProvider != null) {
                redEnvelopeComponent = componentProvider.createMovieShowDoubleRedEnvolope(getContext(), movieId);
            }
        }
        if (redEnvelopeComponent != null) {
            // The observer is bound through lifecycleProvider, so its lifetime follows the RESUME
            // and DESTROY events pushed from onAttachedToWindow and onDetachedFromWindow.
            redEnvelopeComponent.setComponentListener(lifecycleProvider);
            redEnvelopeComponent.observeChange(true).compose(lifecycleProvider.bindToLifecycle()).subscribe(new rx.functions.Action1<Object>() {
                @Override
                public void call(Object o) {
                    if (PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, false, "fbb04f211cbbe799a0e4bf0a44681310", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, false, "fbb04f211cbbe799a0e4bf0a44681310");
                        return;
                    }
                    // On each change the component's view is fetched again and moved into the
                    // container only if it is not already there. An existing parent is detached
                    // first, because Android refuses to add a view that still has a parent.
                    View view = redEnvelopeComponent.createView(getContext(), redEnvelopeContainer);
                    //添加
                    if (view.getParent()!=redEnvelopeContainer){
                        if (view.getParent()!=null){
                            ((ViewGroup)view.getParent()).removeView(view);
                        }

                        // Old content is removed so the container holds just this view, centered
                        // and full size, with 15dp side padding.
                        redEnvelopeContainer.removeAllViews();
                        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
                        layoutParams.gravity = Gravity.CENTER;
                        view.setLayoutParams(layoutParams);
                        view.setPadding(DimensionUtils.dpToPx(15f), 0, DimensionUtils.dpToPx(15f), 0);

                        redEnvelopeContainer.addView(view);
                    }

                    // Once the envelope shows, a positive bottom padding on the container's parent
                    // is reset to 0, while its left, top and right padding are kept.
                    if (redEnvelopeContainer.getParent()!=null&& ((ViewGroup)redEnvelopeContainer.getParent()).getPaddingBottom()>0){
                        ViewGroup parent = (ViewGroup)redEnvelopeContainer.getParent();
                        parent.setPadding(parent.getPaddingLeft(),parent.getPaddingTop(),parent.getPaddingRight(),0);
                    }

                    // Visibility is set on every emission, even when the view was already in
                    // place.
                    redEnvelopeContainer.setVisibility(VISIBLE);

                }
            });
        }
        // With a video, the trailer area plays the trailer and the icon shows. Without one, the
        // icon is hidden and the same area opens the detail page instead.
        if (movie.hasVideo()) {
            setTrailerIconVisibility(View.VISIBLE);
            trailerLayout.setOnClickListener(v -> onTrailerClick(this, movie, v));
        } else {
            setTrailerIconVisibility(View.GONE);
            trailerLayout.setOnClickListener(v -> onDetailClick(this, v));
        }
        // The poster is only requested when the movie has an image URL; without one, no blur is
        // scheduled and the block keeps the plain translucent background from findViews.
        if (!TextUtils.isEmpty(movie.getImg())) {
            ImageLoader imageLoader = ServiceLoaderFacade.load(getContext(), ImageLoader.class);
            imageLoader.loadTarget(ImageUrlUtils.getResizedUrl(movie.getImg(), 440, 267), imageTarget);
        }
        setTextSafe(movieNameText, movie.getName());
        setTextSafe(categoryText, getCategoryText(movie));
        setTextSafe(englishNameText, movie.getEnglishName());

        setTextSafe(dateAreaText, movie.getCountyDurText(getContext(),getResources()));

        // Blank also covers the literal word null in any casing. In that case the release line is
        // hidden; otherwise it is shown with the same release text, fetched a second time.
        if (isBlankText(movie.getReleaseText(getContext()))) {
            comingTimeText.setVisibility(GONE);
        } else {
            comingTimeText.setVisibility(VISIBLE);
            setTextSafe(comingTimeText, movie.getReleaseText(getContext()));
        }
        // The format icon, wish row and score row are filled before bindSubclassMovie, so the
        // subclass sees the base views already bound.
        setIMax3DImage(movie);
        setMovieWishInfo(movie);
        setMovieScoreInfo(movie);
        bindSubclassMovie(movie);
        // These listeners are set after bindSubclassMovie, so they replace any click listener a
        // subclass put on the arrow or the right column.
        arrowIcon.setOnClickListener(clickListener);
        rightInfoLayout.setOnClickListener(clickListener);
    }

    /**
     * Static click targets take the block explicitly; this one plays the trailer of the movie
     * captured when bindMovie set the listener.
     */
    public static void onTrailerClick(MovieInfoBlockBase base, Movie movie, View view) {
        if (PatchProxy.isSupport(new Object[]{base, movie, view}, null, changeQuickRedirect, true, "6ae0a2ca3bf33c4661eed4babc85a9c2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{base, movie, view}, null, changeQuickRedirect, true, "6ae0a2ca3bf33c4661eed4babc85a9c2");
            return;
        }
        base.playTrailer(movie);
    }

    /**
     * Used by the trailer area when the movie has no video; it leads to the same detail jump as
     * onInfoLayoutClick.
     */
    public static void onDetailClick(MovieInfoBlockBase base, View view) {
        if (PatchProxy.isSupport(new Object[]{base, view}, null, changeQuickRedirect, true, "4e8dabba07558c145a90ffd82f4d69cc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{base, view}, null, changeQuickRedirect, true, "4e8dabba07558c145a90ffd82f4d69cc");
            return;
        }
        base.jumpToDetail();
    }

    /**
     * Target of clickListener, which bindMovie attaches to the arrow and the right info column.
     */
    public static void onInfoLayoutClick(MovieInfoBlockBase base, View view) {
        if (PatchProxy.isSupport(new Object[]{base, view}, null, changeQuickRedirect, true, "2a64477f172b7678599d0bb13e6d0a1f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{base, view}, null, changeQuickRedirect, true, "2a64477f172b7678599d0bb13e6d0a1f");
            return;
        }
        base.jumpToDetail();
    }

    /**
     * Assigned in the constructor to forward to onInfoLayoutClick; it has no initializer here, so
     * that assignment is the value it holds.
     */
    public View.OnClickListener clickListener;

    /**
     * Called near the end of bindMovie, after the base text, icon, wish and score views are set
     * and before the arrow and right column listeners are attached.
     */
    public abstract void bindSubclassMovie(Movie movie);

    private boolean isBlankText(String text) {
        if (PatchProxy.isSupport(new Object[]{text}, this, changeQuickRedirect, false, "3d756f876dd91d4aa604102229de1d65", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{text}, this, changeQuickRedirect, false, "3d756f876dd91d4aa604102229de1d65");
        }
        // Null, empty and any casing of null count as blank: "NULL" returns true, while a single
        // space returns false.
        return TextUtils.isEmpty(text) || "null".equalsIgnoreCase(text);
    }

    private void playTrailer(Movie movie) {
        if (PatchProxy.isSupport(new Object[]{movie}, this, changeQuickRedirect, false, "237f98c04f258bba2a4a3b383c4c50ec", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{movie}, this, changeQuickRedirect, false, "237f98c04f258bba2a4a3b383c4c50ec");
            return;
        }
        if (movie == null) {
            return;
        }
        // Only a movie with video starts the trailer screen. The launch uses the block's movieId
        // rather than the passed movie's id, passes 0 as the last argument, and logs the preview
        // click afterwards.
        if (movie.hasVideo()) {
            Intent intent = MovieRouter.trailerIntent2(getContext(), this.movieId, 0L);
            getContext().startActivity(intent);
            reportPreviewClick();
        }
    }

    private void setMovieScoreInfo(final Movie movie) {
        if (PatchProxy.isSupport(new Object[]{movie}, this, changeQuickRedirect, false, "aefb16eeafea167aa6c5b118c02caf62", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{movie}, this, changeQuickRedirect, false, "aefb16eeafea167aa6c5b118c02caf62");
            return;
        }
        if (movie == null) {
            return;
        }

        // actType is 1 for a movie the user already scored and 0 otherwise. It is fixed when the
        // listener is created, so the logged value reflects the state at bind time.
        int actType = 1;
        if (movie.isScored()) {
            setScoreState(true, movie.getScoreStr(getContext()));
        } else {
            setScoreState(false, CopyWriterManager.getInstance(getContext()).getText(R.string.movie_score_btn));
            actType = 0;
        }
        final int fActType = actType;
        scoreLayout.setOnClickListener(v -> onScoreClick(this, movie, fActType, v));


    }

    public static void onScoreClick(MovieInfoBlockBase base, Movie movie, int actType, View view) {
        if (PatchProxy.isSupport(new Object[]{base, movie, actType, view}, null, changeQuickRedirect, true, "db5e8aa2a625a14cd42525dea3c9b2a6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{base, movie, actType, view}, null, changeQuickRedirect, true, "db5e8aa2a625a14cd42525dea3c9b2a6");
            return;
        }
        // Without login, only the login action runs and nothing is logged. With login, the review
        // screen opens and the click is logged with act_type as an Integer, while toggleWish logs
        // it as a String.
        if (!base.loginSession.isLogin()) {
            base.runLoginAction();
        } else {
            base.getContext().startActivity(MovieRouter.createMovieReviewIntent(base.getContext(), movie.getId()));
            Map<String, Object> params = new HashMap<>();
            params.put("module_name", "score");
            params.put("act_type", actType);
            MovieStatistics.logClick(base.getContext(), MovieStatistics.getBid(base.getContext(), "BID_MOVIE_CINEMA_CLICK_MOIVE_SCORE"), params, null);
        }
    }

    public void setMovieWishInfo(final Movie movie) {
        if (PatchProxy.isSupport(new Object[]{movie}, this, changeQuickRedirect, false, "1c3ea756d9b4aa73623fdd6da1729070", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{movie}, this, changeQuickRedirect, false, "1c3ea756d9b4aa73623fdd6da1729070");
            return;
        }
        if (movie == null) {
            return;
        }

        // Shows the wished state carried by the movie. Later clicks in toggleWish decide direction
        // from the checkbox, not from the movie captured here.
        if (movie.isMovieWished()) {
            wishCheckBox.setChecked(true);
            wishText.setText(CopyWriterManager.getInstance(getContext()).getText(R.string.movie_wished));
        } else {
            wishCheckBox.setChecked(false);
            wishText.setText(CopyWriterManager.getInstance(getContext()).getText(R.string.movie_wish_people));
        }
        wishLayout.setOnClickListener(v -> onWishClick(this, movie, v));
    }

    public static void onWishClick(MovieInfoBlockBase base, Movie movie, View view) {
        if (PatchProxy.isSupport(new Object[]{base, movie, view}, null, changeQuickRedirect, true, "a5d8ad486e3b6ffab7eb95060236a7a3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{base, movie, view}, null, changeQuickRedirect, true, "a5d8ad486e3b6ffab7eb95060236a7a3");
            return;
        }
        base.toggleWish(base.wishCheckBox, base.wishText, movie);
    }

    private void toggleWish(final CheckedTextView wishCheckbox, final TextView wishText, final Movie movie) {
        if (PatchProxy.isSupport(new Object[]{wishCheckbox, wishText, movie}, this, changeQuickRedirect, false, "3f137e84c3ebb43a49cfd4a2fc8eea40", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{wishCheckbox, wishText, movie}, this, changeQuickRedirect, false, "3f137e84c3ebb43a49cfd4a2fc8eea40");
            return;
        }
        // Direction comes from the checkbox's current state. Un-wishing needs no login check: the
        // box and text flip at once, a cancel click is logged, and updateWish is sent with 0.
        if (wishCheckbox.isChecked()) {
            wishCheckbox.setChecked(false);
            wishText.setText(CopyWriterManager.getInstance(getContext()).getText(R.string.movie_wish_people));
            Map<String, Object> map = new HashMap<>();
            map.put("act_type", "0");
            MovieStatistics.logClick(getContext(), MovieStatistics.getBid(getContext(), "BID_MOVIE_CINEMA_CLICK_MOIVE_CANCALE_WISH"), map, null);
            wishPresenter.updateWish(movie.getId(), 0, result -> setShareVisibleFlag(this, result));
        } else {
            // With login, wishing flips the UI before the request is sent with 1; the boolean
            // delivered to the callback decides whether the share row shows.
            if (loginSession.isLogin()) {
                wishText.setText(CopyWriterManager.getInstance(getContext()).getText(R.string.movie_wished));
                Map<String, Object> map = new HashMap<>();
                map.put("act_type", "1");
                MovieStatistics.logClick(getContext(), MovieStatistics.getBid(getContext(), "BID_MOVIE_CINEMA_CLICK_MOIVE_WISH"), map, null);
                wishCheckbox.setChecked(true);
                wishPresenter.updateWish(movie.getId(), 1, result -> setShareVisibleStatic(this, result));
            } else {
                // Without login the box stays unchecked, a cancel event with act_type "0" is
                // logged and the login action runs; no wish request is sent.
                wishCheckbox.setChecked(false);
                Map<String, Object> map = new HashMap<>();
                map.put("act_type", "0");
                MovieStatistics.logClick(getContext(), MovieStatistics.getBid(getContext(), "BID_MOVIE_CINEMA_CLICK_MOIVE_CANCALE_WISH"), map, null);
                runLoginAction();
            }
        }
    }

    private void runLoginAction() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2220df6ab865c4dfb1777ece518d787f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2220df6ab865c4dfb1777ece518d787f");
            return;
        }
        // Does nothing until setLoginAction supplies an action.
        if (loginAction != null) {
            loginAction.call();
        }
    }

    public void setLoginAction(rx.functions.Action0 action) {
        this.loginAction = action;
    }

    private void setShareVisible(boolean isShareMoment) {
        if (PatchProxy.isSupport(new Object[]{isShareMoment ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "b582271f694c76a99f7b2d6a342642f9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{isShareMoment ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "b582271f694c76a99f7b2d6a342642f9");
            return;
        }
        // When true, it starts a record count request for movieId and the current user id, then
        // shows the rating row with its click handler; when false, it only hides the row.
        if (isShareMoment) {
            ILoginSession loginSession = ServiceLoaderFacade.load(getContext(), ILoginSession.class);
            // The login session is loaded again here instead of using the field. The subscription
            // is kept in subscriptions, which onDetachedFromWindow clears.
            subscriptions.add(MovieShareService
                    .create(getContext())
                    .getRecordCount2(movieId, loginSession.getUserId())
                    .compose(RxSchedulers.ioToMainTransformer())
                    .subscribe((MovieRecordCount count) -> onRecordCountLoaded(this, count),
                            (Throwable error) -> onRecordCountFailed(this, error)));
            ratingLayout.setVisibility(VISIBLE);
            ratingLayout.setOnClickListener(v -> onRatingClick(this, v));
        } else {
            ratingLayout.setVisibility(GONE);
        }
    }

    public static void onRecordCountLoaded(MovieInfoBlockBase base, MovieRecordCount count) {
        if (PatchProxy.isSupport(new Object[]{base, count}, null, changeQuickRedirect, true, "d40bc790d0a8c51e58b873edddfde8b9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{base, count}, null, changeQuickRedirect, true, "d40bc790d0a8c51e58b873edddfde8b9");
            return;
        }
        // Formats the share tip with the literal "我" and the returned markedCount; a failed
        // request shows the fixed share-wish text instead.
        base.shareTipText.setText(base.getContext().getString(R.string.movie_comment_share_count, "我", count.markedCount));
    }

    public static void onRecordCountFailed(MovieInfoBlockBase base, Throwable error) {
        if (PatchProxy.isSupport(new Object[]{base, error}, null, changeQuickRedirect, true, "2ce01bed8de1dcae7c0a8e96ad79aa98", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{base, error}, null, changeQuickRedirect, true, "2ce01bed8de1dcae7c0a8e96ad79aa98");
            return;
        }
        base.shareTipText.setText(base.getContext().getString(R.string.movie_share_wish_text));
    }

    public static void onRatingClick(MovieInfoBlockBase base, View view) {
        if (PatchProxy.isSupport(new Object[]{base, view}, null, changeQuickRedirect, true, "efeb46b4e2a4008531685b0d8980a859", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{base, view}, null, changeQuickRedirect, true, "efeb46b4e2a4008531685b0d8980a859");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // Logs movie_id as the long movieId before opening the wish share screen, with 0 as the
        // last argument.
        params.put("movie_id", base.movieId);
        MovieStatistics.logEvent(base.getContext(), "b_xkdk4dn5", params);
        base.getContext().startActivity(MovieRouter.movieWishShareIntent(base.getContext(), base.movieId, 0L));
    }

    private String getCategoryText(Movie movie) {
        if (PatchProxy.isSupport(new Object[]{movie}, this, changeQuickRedirect, false, "d3b7aaf180b3e648cd9d0220a8991e03", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{movie}, this, changeQuickRedirect, false, "d3b7aaf180b3e648cd9d0220a8991e03");
        }
        // TextUtils.isEmpty also covers null, so the text view gets "" rather than null for a
        // missing category.
        return TextUtils.isEmpty(movie.getCategory()) ? "" : movie.getCategory();
    }

    private void setIMax3DImage(Movie movie) {
        if (PatchProxy.isSupport(new Object[]{movie}, this, changeQuickRedirect, false, "e42d53bf8fd99a9c60f1bf907778d1e7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{movie}, this, changeQuickRedirect, false, "e42d53bf8fd99a9c60f1bf907778d1e7");
            return;
        }
        // An empty or null version returns early and leaves the icon as the layout set it.
        String version = movie.getVersion();
        if (TextUtils.isEmpty(version)) {
            return;
        }
        /********************************************************
         * 3D+imax 同时具备时，出
         * imax 对应的标识
         ********************************************************/
        if (version.contains("3D") && version.toUpperCase().contains("IMAX")) {
            // "3D" is matched case-sensitively, while IMAX is matched after upper-casing. So "imax
            // 3D" picks this icon, but "IMAX 3d" falls through to the IMAX 2D icon.
            imax3dIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.movie_ic_movie_list_lable_type_imax));
        } else {
            //其他情况下，imax不管考虑几维，都显示2D类型
            if (version.toUpperCase().contains("IMAX")) {
                imax3dIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.movie_ic_movie_list_lable_type_imax_2d));
            } else if (version.contains("杜比")) {
                // Checked only when IMAX is absent and before the 3D test, so "杜比 3D" gets the
                // dolby drawable rather than the 3D one.
                imax3dIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.movie_ic_movie_list_lable_type_dolby));
            } else if (version.contains("3D")) {
                imax3dIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.movie_ic_movie_list_lable_type_3d));
            } else {
                // Only this branch changes visibility; the branches above set a drawable but never
                // make a hidden icon visible again.
                imax3dIcon.setVisibility(GONE);
            }
        }
    }

    private void setTextSafe(TextView textView, String text) {
        if (PatchProxy.isSupport(new Object[]{textView, text}, this, changeQuickRedirect, false, "4da966ea283e06adfcd2a4a78ee44996", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{textView, text}, this, changeQuickRedirect, false, "4da966ea283e06adfcd2a4a78ee44996");
            return;
        }
        ViewUtils.setText(textView, text);
    }


    private void setTrailerIconVisibility(int visibility) {
        if (PatchProxy.isSupport(new Object[]{visibility}, this, changeQuickRedirect, false, "57ce0cd7de93c530a4e2e333dc4895d5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{visibility}, this, changeQuickRedirect, false, "57ce0cd7de93c530a4e2e333dc4895d5");
            return;
        }
        trailerIcon.setVisibility(visibility);
    }

    /**
     * Hides the share row, then sets the box from actType: 0 checks it with the wished text, any
     * other value unchecks it. Since toggleWish sends 0 to un-wish and 1 to wish, this restores
     * the pre-click state, provided the helper reports the actType it was sent. The movieId
     * argument is not read.
     */
    @Override
    public final void onFailure(long movieId, int actType) {
        if (PatchProxy.isSupport(new Object[]{movieId, actType}, this, changeQuickRedirect, false, "ce36f2dd03011e8b11effa6e34bf2733", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{movieId, actType}, this, changeQuickRedirect, false, "ce36f2dd03011e8b11effa6e34bf2733");
            return;
        }
        setShareVisible(false);
        boolean isWished = actType == 0;
        wishCheckBox.setChecked(isWished);

        if (isWished) {
            wishText.setText(CopyWriterManager.getInstance(getContext()).getText(R.string.movie_wished));
        } else {
            wishText.setText(CopyWriterManager.getInstance(getContext()).getText(R.string.movie_wish_people));
        }
    }

    @Override
    public void onAttachedToWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "dc353bcfc1a89abf83e5d7fcbfb81d8b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "dc353bcfc1a89abf83e5d7fcbfb81d8b");
            return;
        }
        super.onAttachedToWindow();
        // Emitted on every attach, so a re-attached block sends RESUME again after an earlier
        // DESTROY.
        lifecycleSubject.onNext(ApproveTransformerProvider.ViewEvent.RESUME);
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "eadf56abf5045cf2e70c582e56b36108", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "eadf56abf5045cf2e70c582e56b36108");
            return;
        }
        // Teardown order: the presenter is detached, both subscription sets are cleared,
        // DESTROY is emitted, and super runs last.
        if (wishPresenter != null) {
            wishPresenter.clearSubscriptions();
        }
        subscriptions.clear();
        // Clearing unsubscribes any pending blur, so its result no longer reaches
        // setBlurredBackground after detach.
        imageSubscriptions.clear();
        lifecycleSubject.onNext(ApproveTransformerProvider.ViewEvent.DESTROY);
        super.onDetachedFromWindow();
    }

    public LinearLayout getReleasedUgcLayout() {
        return releasedUgcLayout;
    }

    public ImageView getMovieTrailerIcon() {
        return trailerIcon;
    }

    public RelativeLayout getTrailerLayout() {
        return trailerLayout;
    }

    /**
     * Both static forwarders call setShareVisible with the same argument; toggleWish uses
     * setShareVisibleFlag after un-wishing and setShareVisibleStatic after wishing.
     */
    public static void setShareVisibleStatic(MovieInfoBlockBase instance, boolean isShareMoment) {
        instance.setShareVisible(isShareMoment);
    }

    public static void setShareVisibleFlag(MovieInfoBlockBase instance, boolean isShareMoment) {
        instance.setShareVisible(isShareMoment);
    }

}
