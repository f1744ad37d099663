/*
 * Builds the cinema-list header that shows one movie: the poster, names, category, duration,
 * release text, format badge, wish and score buttons, trailer entry and an optional red-envelope
 * overlay. The static factory picks a subclass from the movie's release and score state, and the
 * constructor inflates the shared layout before calling the subclass's setupContent hook. Binding
 * fills the common views and then hands off to bindMovieData. Once the poster loads, it is
 * cropped, blurred off the main thread and laid under a tint as the block background. Attach and
 * detach push RESUME and DESTROY into a lifecycle subject that ends the envelope stream, while
 * detach also clears the image, rating and wish subscriptions.
 */
package com.drarevel.android.cinema.cinemalist.bymovie.movieinfo;

import android.view.Gravity;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.drarevel.android.base.copywriter.CopywriterProvider;
import com.drarevel.android.business.viewinject.ComponentProvider;
import com.drarevel.android.business.viewinject.ApproveTransformerProvider;
import com.drarevel.android.business.viewinject.InjectedComponent;
import com.drarevel.android.cinema.R;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.drarevel.android.cinema.model.Movie;
import com.drarevel.android.cinema.util.StringUtils2;
import com.drarevel.android.cinema.util.ViewUtils;
import com.drarevel.android.image.service.BitmapCallback;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.DimensionUtils;
import com.meituan.android.movie.tradebase.cinemalist.bymovie.movieinfo.MovieWishHelper;
import com.meituan.android.movie.tradebase.common.RxSchedulers;
import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.common.utils.BitmapBlurrer;
import com.sankuai.common.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public abstract class MovieInfoBlockBase extends FrameLayout implements MovieWishHelper.WishFailureListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ImageView posterImage;
    public LinearLayout rightLayout;
    public TextView nameText;
    public TextView englishNameText;
    public TextView categoryText;
    public TextView dateText;
    public TextView releaseTimeText;
    public ImageView imaxIcon;
    public ImageView arrowIcon;
    public RelativeLayout trailerLayout;
    public LinearLayout releasedLayout;
    public View ratingLayout;
    public LinearLayout wishLayout;
    public TextView wishText;
    public CheckedTextView wishCheck;
    public LinearLayout scoreLayout;
    public TextView scoreText;
    public CheckedTextView scoreCheck;
    public TextView shareTipText;
    public ImageView trailerIcon;
    /**
     * Id of the bound movie, set in bindMovie and read later by the detail, trailer, envelope and
     * share actions.
     */
    public long movieId;
    public MovieWishHelper wishPresenter;
    public ILoginSession loginSession;
    public FrameLayout envelopeContainer;
    public rx.functions.Action0 loginAction;
    public InjectedComponent envelopeProvider;
    /**
     * Holds the share-count request from updateRatingSection; it is cleared on detach.
     */
    public rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();
    /**
     * Carries the view's RESUME and DESTROY events; as a BehaviorSubject it replays the latest
     * event to each new subscriber, such as the envelope stream bound later.
     */
    public rx.subjects.BehaviorSubject<ApproveTransformerProvider.ViewEvent> lifecycleSubject = rx.subjects.BehaviorSubject.create();
    public ApproveTransformerProvider.FragmentLifecycle lifecycleObserver = new ApproveTransformerProvider.FragmentLifecycle(lifecycleSubject.asObservable());
    /**
     * Holds at most one blur job at a time, because it is cleared before each new job and again on
     * detach.
     */
    public rx.subscriptions.CompositeSubscription imageSubscriptions = new rx.subscriptions.CompositeSubscription();
    public BitmapCallback imageTarget = new BitmapCallback() {

        @Override
        public void onSuccess(final Bitmap bitmap) {
            // The unblurred poster is shown at once, and the background is derived later, after
            // layout, when this block's size is known.
            posterImage.setImageBitmap(bitmap);

            // The crop needs this block's real width and height, so the work waits for a global
            // layout pass instead of running in the callback.
            getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                @Override
                public void onGlobalLayout() {
                    try {
                        int layoutWidth = getWidth();
                        // Height-to-width ratio of the block, which is used as the height-to-width
                        // ratio of the crop band.
                        float wholeScale = getHeight() * 1.0f / layoutWidth;
                        int bitmapWidth = bitmap.getWidth();
                        int bitmapHeight = bitmap.getHeight();

                        // Worked example: a 1080x540 block gives a scale of 0.5, so a
                        // 440-pixel-wide bitmap gets a band of ceil(440*0.5)=220 rows.
                        int cutHeight = (int) Math.ceil(bitmapWidth * wholeScale);

                        // The band is capped at the bitmap's width and then at its height, so it
                        // is never taller than the square or than the image.
                        if (cutHeight > bitmapWidth) {
                            cutHeight = bitmapWidth;
                        }
                        if (cutHeight > bitmap.getHeight()) {
                            cutHeight = bitmap.getHeight();
                        }

                        // The offset is measured from the bitmap's width; with width 440 and band
                        // 220, top is 110.
                        int top = (bitmapWidth - cutHeight) / 2;

                                                final Bitmap cropedBitmap;
                        // If the band would run past the bottom, the whole bitmap is copied:
                        // 440x267 with band 220 and top 110 needs 330 rows, more than 267, so no
                        // crop is made. With 440x660 the crop covers rows 110 to 330.
                        if (cutHeight + top > bitmapHeight) {
                            cropedBitmap = bitmap.copy(bitmap.getConfig(), true);
                        } else {
                            Bitmap bitmapCrop = Bitmap.createBitmap(bitmap, 0, top, bitmapWidth, cutHeight);
                            cropedBitmap = bitmapCrop.copy(bitmapCrop.getConfig(), true);
                        }
                        if (cropedBitmap != null) {
                            // Cancels any blur still running from an earlier load, so an older
                            // result cannot overwrite the newer background.
                            imageSubscriptions.clear();
                            // The blur at radius 30 runs on the computation scheduler, and the
                            // result is drawn and set as the background on the main thread.
                            rx.Subscription subscribe = rx.Observable.just(cropedBitmap)
                                    .map(source -> new BitmapBlurrer(source).blur(30))
                                    .subscribeOn(rx.schedulers.Schedulers.computation())
                                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                                    .subscribe(new rx.functions.Action1<Bitmap>() {

                                        @Override
                                        public void call(Bitmap blurContent) {
                                            // Copying into a mutable ARGB_8888 bitmap lets a
                                            // Canvas draw over the blurred pixels.
                                            Bitmap bitmap = Bitmap.createBitmap(blurContent.copy(Bitmap.Config.ARGB_8888, true));
                                            Canvas canvas = new Canvas(bitmap);
                                            Paint paint = new Paint();
                                            paint.setColor(ContextCompat.getColor(getContext(), R.color.movie_color_8c000000));
                                            // Tints the area sized to the cropped source with the
                                            // same color resource that inflateViews uses as the
                                            // plain background.
                                            canvas.drawRect(0, 0, cropedBitmap.getWidth(), cropedBitmap.getHeight(), paint);
                                            BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), bitmap);
                                            // setBackground exists only from API 16, so older
                                            // devices use the deprecated setBackgroundDrawable.
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                                setBackground(bitmapDrawable);
                                            } else {
                                                setBackgroundDrawable(bitmapDrawable);
                                            }
                                        }
                                    }, rx.functions.Actions.empty());
                            imageSubscriptions.add(subscribe);
                        }
                    } catch (Exception e) {
                        // on failure the block keeps its plain background
                    } finally {
                        // Removing the listener in finally makes the crop run once per load, even
                        // when a step above throws.
                        getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
            });
        }

        // A failed load leaves the poster empty and the background set in inflateViews.
        @Override
        public void onError(Exception e) {

        }
    };
    public View.OnClickListener detailClickListener = v -> openDetail();
    /**
     * Construction inflates the views and runs the subclass's setupContent before the subclass's
     * own field initializers run, so those overrides cannot rely on such fields.
     */
    public MovieInfoBlockBase(Context context) {
        super(context);
        initDependencies();
    }

    /**
     * Cases: null gives a Release block that is returned without binding; a globally released
     * movie gives Release; otherwise a score above 0 gives PreShow, and 0 or less gives Wish.
     * Every non-null case is bound before it is returned.
     */
    public static MovieInfoBlockBase createFor(Context context, Movie movie) {

        if (movie == null) {
            return new MovieInfoBlockRelease(context);
        }

        MovieInfoBlockBase block = null;
        if (movie.isGlobalReleased()) {
            block = new MovieInfoBlockRelease(context);
        } else {
            if (movie.getScore() > 0) {//大于0时为预售可评分状态
                block = new MovieInfoBlockPreShow(context);
            } else {
                //预售不可评分
                block = new MovieInfoBlockWish(context);
            }
        }

        block.bindMovie(movie);
        return block;
    }

    /**
     * The login session must be loaded before inflation, because the click handlers set up later
     * read it; the wish helper reports failed requests back through onFailure.
     */
    private void initDependencies() {
        loginSession = ServiceLoaderFacade.load(getContext(), ILoginSession.class);
        inflateViews();

        wishPresenter = new MovieWishHelper(getContext());
        wishPresenter.setErrorCallback(this);
    }

    private void inflateViews() {
        // Passing this as the root attaches the inflated layout directly to the block, so each
        // lookup below searches the block's own children.
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.movie_info_header_block, this);

        posterImage = contentView.findViewById(R.id.image);
        rightLayout = contentView.findViewById(R.id.movie_information_layout_right);
        trailerLayout = contentView.findViewById(R.id.trailer_layout);

        nameText = contentView.findViewById(R.id.movie_name);
        categoryText = contentView.findViewById(R.id.category);
        dateText = contentView.findViewById(R.id.date_area);
        releaseTimeText = contentView.findViewById(R.id.comming_time);
        imaxIcon = contentView.findViewById(R.id.imax3d_icon);
        arrowIcon = contentView.findViewById(R.id.arrow);

        releasedLayout = contentView.findViewById(R.id.movie_released);

        wishLayout = (LinearLayout) contentView.findViewById(R.id.released_wish_layout);
        wishText = (TextView) contentView.findViewById(R.id.released_wish_text);
        wishCheck = (CheckedTextView) contentView.findViewById(R.id.released_wish);

        scoreLayout = (LinearLayout) contentView.findViewById(R.id.score_layout);
        scoreText = (TextView) contentView.findViewById(R.id.score_text);
        scoreCheck = (CheckedTextView) contentView.findViewById(R.id.score);

        trailerIcon = contentView.findViewById(R.id.trailer_icon);

        englishNameText = contentView.findViewById(R.id.english_name);

        ratingLayout = contentView.findViewById(R.id.ll_rating_layout);
        shareTipText = contentView.findViewById(R.id.tv_share_tip);
        envelopeContainer = contentView.findViewById(R.id.double_red_envelope_container);
        // Sets the default tinted background that stays in place until a blurred poster replaces
        // it.
        setBackgroundResource(R.color.movie_color_8c000000);
        setupContent();
    }

    public abstract void setupContent();

    private void updateScore(boolean isScored, String countStr) {
        scoreCheck.setChecked(isScored);
        scoreText.setText(countStr);
    }

    public abstract void bindMovieData(Movie movie);

    /**
     * Opens the movie detail screen for movieId, then logs a detail click; arrowIcon, rightLayout
     * and, for movies without video, trailerLayout all lead here.
     */
    private void openDetail() {
        getContext().startActivity(MovieRouter.movieDetailIntent2(getContext(), movieId, ""));
        Map<String, Object> map = new HashMap<>();
        map.put("module_name", "detail");
        MovieStatistics.logClick(getContext(),
                MovieStatistics.getBid(getContext(), "BID_MOVIE_CINEMA_CLICK_MOIVE_DETAIL"), map, null);
    }

    /**
     * Logs the preview click only while the arrow is visible; playTrailer calls it after starting
     * the trailer.
     */
    private void trackPreviewClick() {
        if (arrowIcon != null && arrowIcon.getVisibility() == VISIBLE) {
            Map<String, Object> map = new HashMap<>();
            map.put("module_name", "preview");
            MovieStatistics.logClick(getContext(),
                    MovieStatistics.getBid(getContext(), "BID_MOVIE_CINEMA_CLICK_MOIVE_PREVIEW"), map, null);
        }

    }

    private void bindMovie(Movie movie) {
        if (movie != null) {
            setVisibility(VISIBLE);
            movieId = movie.getId();

            //红包浮层
            if (envelopeProvider == null) {
                // The envelope component is created only once per block, from a ComponentProvider
                // if one is registered; if none is registered, the overlay is skipped.
                ComponentProvider componentProvider = ServiceLoaderFacade.load(getContext(), ComponentProvider.class);
                if (componentProvider != null) {
                    envelopeProvider = componentProvider.createMovieShowDoubleRedEnvolope(getContext(), movieId);
                }
            }
            if (envelopeProvider != null) {
                envelopeProvider.setComponentListener(lifecycleObserver);
                // bindToLifecycle ties the stream to lifecycleSubject, so the DESTROY sent on
                // detach ends it.
                envelopeProvider.observeChange(true).compose(lifecycleObserver.bindToLifecycle()).subscribe(new rx.functions.Action1<Object>() {

                    @Override
                    public void call(Object redEnvelopeEntry) {
                        View view = envelopeProvider.createView(getContext(), envelopeContainer);

                        // On each emission the view is added only if the container does not
                        // already hold it: it is removed from any other parent, the container is
                        // emptied, and the view is added full size, centered, with 15dp of padding
                        // on each side.
                        if (view.getParent() != envelopeContainer) {
                            if (view.getParent() != null) {
                                ((ViewGroup) view.getParent()).removeView(view);
                            }
                            envelopeContainer.removeAllViews();
                            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                            layoutParams.gravity = Gravity.CENTER;
                            view.setLayoutParams(layoutParams);
                            view.setPadding(DimensionUtils.dpToPx(15), 0, DimensionUtils.dpToPx(15), 0);

                            envelopeContainer.addView(view);
                        }
                        // drop the parent's bottom padding while the envelope is shown
                        if (envelopeContainer.getParent() != null && ((ViewGroup) envelopeContainer.getParent()).getPaddingBottom() > 0) {
                            ViewGroup parent1 = (ViewGroup) envelopeContainer.getParent();
                            parent1.setPadding(parent1.getPaddingLeft(), parent1.getPaddingTop(),
                                    parent1.getPaddingRight(), 0);
                        }
                        envelopeContainer.setVisibility(View.VISIBLE);
                    }
                });
            }
            // With video, the trailer area plays the trailer; without video, it opens the detail
            // screen and the trailer icon is hidden.
            if (movie.hasVideo()) {
                setTrailerIconVisibility(View.VISIBLE);
                trailerLayout.setOnClickListener(v -> playTrailer(movie));
            } else {
                setTrailerIconVisibility(View.GONE);
                trailerLayout.setOnClickListener(v -> openDetail());
            }

            if (!TextUtils.isEmpty(movie.getImg())) {
                // Requests a 440x267 resized poster, and imageTarget receives the result; a movie
                // with no image URL keeps the tinted background.
                ServiceLoaderFacade.load(getContext(), ImageLoader.class)
                        .loadTarget(ImageUrlUtils.getResizedUrl(movie.getImg(), 440, 267), imageTarget);
            }

            setTextOrHide(nameText, movie.getName());
            setTextOrHide(categoryText, getCategoryText(movie));
            setTextOrHide(englishNameText, movie.getEnglishName());
            setTextOrHide(dateText, movie.getCountyDurText(getContext(), getResources()));
            // Release text that is empty or the literal "null" in any letter case hides the view;
            // otherwise the view is shown and the text is set.
            if (isEmptyText(movie.getReleaseText(getContext()))) {
                releaseTimeText.setVisibility(View.GONE);
            } else {
                releaseTimeText.setVisibility(View.VISIBLE);
                setTextOrHide(releaseTimeText, movie.getReleaseText(getContext()));
            }
            setIMax3DImage(movie);
            setMovieWishInfo(movie);
            setMovieScoreInfo(movie);
            // The subclass hook runs after all common fields are filled, so its changes override
            // the defaults set above.
            bindMovieData(movie);
            arrowIcon.setOnClickListener(detailClickListener);
            rightLayout.setOnClickListener(detailClickListener);
        } else {
            setVisibility(GONE);
            Context context = getContext();
            String text = CopywriterProvider.getInstance(getContext()).getText(R.string.movie_loading_fail_try_afterwhile);
            ToastUtils.show(context, text, 0);
            Toast.makeText(context, text, Toast.LENGTH_SHORT);
        }
    }

    /**
     * Starts the trailer screen at position 0 and then logs the preview click; a movie without
     * video does nothing.
     */
    private void playTrailer(Movie movie) {
        if (movie == null) {
            return;
        }
        if (movie.hasVideo()) {
            Intent intent = MovieRouter.trailerIntent2(getContext(), movieId, 0L);
            getContext().startActivity(intent);
            trackPreviewClick();
        }
    }

    /**
     * Treats the literal string "null", in any letter case, as empty, as well as null and "".
     */
    private boolean isEmptyText(String text) {
        return TextUtils.isEmpty(text) || "null".equalsIgnoreCase(text);
    }

    private void setMovieScoreInfo(Movie movie) {
        if (movie == null) {
            return;
        }
        // A scored movie shows its score string; an unscored one shows the score-button label.
        boolean isScored = movie.isScored();
        String countStr;
        if (isScored) {
            countStr = movie.getScoreStr(getContext());
        } else {
            countStr = CopywriterProvider.getInstance(getContext()).getText(R.string.movie_score_btn);
        }
        // act_type is fixed at bind time as 1 for scored and 0 for unscored, and it does not
        // change until the block is bound again.
        int actType = isScored ? 1 : 0;
        updateScore(isScored, countStr);
        scoreLayout.setOnClickListener(v -> {
            // A logged-out user gets the login action instead of the review screen, and nothing is
            // logged.
            if (!loginSession.isLogin()) {
                runLoginAction();
                return;
            }
            getContext().startActivity(MovieRouter.createMovieReviewIntent(getContext(), movie.getId()));
            Map<String, Object> map = new HashMap<>();
            map.put("module_name", "score");
            map.put("act_type", actType);
            MovieStatistics.logClick(getContext(),
                    MovieStatistics.getBid(getContext(), "BID_MOVIE_CINEMA_CLICK_MOIVE_SCORE"), map, null);
        });

    }


    /**
     * Sets the wish check and its label from the movie and rebinds the click handler; a null movie
     * leaves both unchanged.
     */
    public void setMovieWishInfo(Movie movie) {
        if (movie == null) {
            return;
        }
        boolean isWished = movie.isMovieWished();

        if (isWished) {
            wishCheck.setChecked(true);
            wishText.setText(CopywriterProvider.getInstance(getContext()).getText(R.string.movie_wished));
        } else {
            wishCheck.setChecked(false);
            wishText.setText(CopywriterProvider.getInstance(getContext()).getText(R.string.movie_wish_people));
        }
        wishLayout.setOnClickListener(v -> toggleWish(wishCheck, wishText, movie));
    }


    /**
     * The UI changes at once, before the server replies; if the request fails, onFailure puts back
     * the previous state. A successful reply passes a flag to updateRatingSection that shows or
     * hides the share row.
     */
    private void toggleWish(CheckedTextView wishCheck, TextView wishText, Movie movie) {
        if (wishCheck.isChecked()) {
            wishCheck.setChecked(false);
            //取消想看
            String movieWish = CopywriterProvider.getInstance(getContext()).getText(R.string.movie_wish_people);
            wishText.setText(movieWish);
            Map<String, Object> map = new HashMap<>();
            map.put("act_type", "0");
            MovieStatistics.logClick(getContext(),
                    MovieStatistics.getBid(getContext(), "BID_MOVIE_CINEMA_CLICK_MOIVE_CANCALE_WISH"), map, null);
            //发起取消想看请求
            wishPresenter.updateWish(movie.getId(), 0, shown -> updateRatingSection(shown));
        } else {
            // Adding a wish needs login; when logged out, the check stays off, a cancel-wish click
            // is logged, and the login action runs instead of a request.
            if (loginSession.isLogin()) {
                String movieWisheds = CopywriterProvider.getInstance(getContext()).getText(R.string.movie_wished);
                wishText.setText(movieWisheds);
                Map<String, Object> map = new HashMap<>();
                map.put("act_type", "1");
                MovieStatistics.logClick(getContext(),
                        MovieStatistics.getBid(getContext(), "BID_MOVIE_CINEMA_CLICK_MOIVE_WISH"), map, null);
                wishCheck.setChecked(true);//先默认设置成功
                //登录后发起想看请求
                wishPresenter.updateWish(movie.getId(), 1, shown -> updateRatingSection(shown));
            } else {
                wishCheck.setChecked(false);
                Map<String, Object> map = new HashMap<>();
                map.put("act_type", "0");
                MovieStatistics.logClick(getContext(),
                        MovieStatistics.getBid(getContext(), "BID_MOVIE_CINEMA_CLICK_MOIVE_CANCALE_WISH"), map, null);
                runLoginAction();

            }
        }
    }

    /**
     * Does nothing if no login action has been set through setLoginAction.
     */
    private void runLoginAction() {
        rx.functions.Action0 action = loginAction;
        if (action != null) {
            action.call();
        }
    }

    public void setLoginAction(rx.functions.Action0 action) {
        loginAction = action;
    }

    /**
     * When shown, the share row asks for the user's record count and puts it in the tip; on error,
     * it shows the generic share text. When hidden, no request is made.
     */
    private void updateRatingSection(boolean displayControls) {
        if (displayControls) {
            ILoginSession iLoginSession = ServiceLoaderFacade.load(getContext(), ILoginSession.class);
            // The request is kept in subscriptions so that detaching the view cancels it before
            // its result can touch the views.
            subscriptions.add(MovieShareService.getInstance(getContext())
                    .fetchRecordCount(iLoginSession.getUserId())
                    .compose(RxSchedulers.<MovieRecordCount>ioToMainTransformer())
                    .subscribe((MovieRecordCount count) -> shareTipText.setText(getContext()
                                    .getString(R.string.movie_comment_share_count, "\u6211", Integer.valueOf(count.markedCount))),
                            (Throwable throwable) -> shareTipText.setText(getContext().getString(R.string.movie_share_wish_text))));
            ratingLayout.setVisibility(View.VISIBLE);
            ratingLayout.setOnClickListener(v -> {
                Map<String, Object> map = new HashMap<>();
                map.put("movie_id", movieId);
                MovieStatistics.logClick(getContext(), "b_xkdk4dn5", map, null);
                getContext().startActivity(MovieRouter.movieWishShareIntent(getContext(), movieId, 0L));
            });
        } else {
            ratingLayout.setVisibility(GONE);
        }
    }

    /**
     * A null or empty category becomes "", which is then passed to setTextOrHide.
     */
    private String getCategoryText(Movie movie) {
        if (!StringUtils2.isEmpty(movie.getCategory())) {
            return movie.getCategory();
        }
        return "";
    }

    /**
     * "3D" is matched case-sensitively and IMAX in any case: "IMAX 3D" gives the IMAX badge, "3D"
     * the 3D badge, "imax" the IMAX 2D badge, and "2D" hides the icon. An empty version returns
     * early and leaves the icon as it is.
     */
    private void setIMax3DImage(Movie movie) {
        String version = movie.getVersion();
        if (TextUtils.isEmpty(version)) {
            return;
        }
        if (version.contains("3D") && version.toUpperCase().contains("IMAX")) {
            imaxIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.movie_ic_movie_list_lable_type_imax));
        } else if (version.contains("3D")) {
            imaxIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.movie_ic_movie_list_lable_type_3d));
        } else if (version.toUpperCase().contains("IMAX")) {
            imaxIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.movie_ic_movie_list_lable_type_imax_2d));
        } else {
            imaxIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Delegates to ViewUtils.setText; this method adds no hide logic of its own.
     */
    private void setTextOrHide(TextView textView, String data) {
        ViewUtils.setText(textView, data);
    }

    private void setTrailerIconVisibility(int visibility) {
        trailerIcon.setVisibility(visibility);
    }

    /**
     * Called by the wish helper when a request fails: the share row is hidden, and state 0, a
     * failed cancel, puts back the wished state, while any other state puts back the unwished
     * state.
     */
    @Override
    public final void onFailure(long movieId, int state) {
        updateRatingSection(false);
        boolean isWish = state == 0;
        wishCheck.setChecked(isWish);
        if (isWish) {
            String movieWisheds = CopywriterProvider.getInstance(getContext()).getText(R.string.movie_wished);
            wishText.setText(movieWisheds);
        } else {
            String movieWish = CopywriterProvider.getInstance(getContext()).getText(R.string.movie_wish_people);
            wishText.setText(movieWish);
        }
    }

    public LinearLayout getReleasedUgcLayout() {
        return releasedLayout;
    }

    public ImageView getMovieTrailerIcon() {
        return trailerIcon;
    }

    public RelativeLayout getTrailerLayout() {
        return trailerLayout;
    }

    /**
     * Sends RESUME so that lifecycle-bound streams, such as the envelope stream, stay active while
     * the view is attached.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        lifecycleSubject.onNext(ApproveTransformerProvider.ViewEvent.RESUME);
    }

    @Override
    public void onDetachedFromWindow() {
        // Everything is cleared before DESTROY is sent, so no request or blur job still running
        // can update the detached views.
        if (wishPresenter != null) {
            wishPresenter.clearSubscriptions();
        }
        subscriptions.clear();
        imageSubscriptions.clear();
        lifecycleSubject.onNext(ApproveTransformerProvider.ViewEvent.DESTROY);
        super.onDetachedFromWindow();
    }
}
