/*
 * Renders one movie as a card: poster, title, genres, release text, a score or wish-count block
 * with an optional board-rank or reputation row, and an action button. The constructor inflates
 * the layout and caches child views. bind stores the movie and its analytics context in fields and
 * then draws the card. The button has four modes, checked in order: a server-supplied state
 * button, a long-video play or presale button, a viewed icon, and a wish toggle. Click callbacks
 * read the fields at click time through the static accessors, so they always act on the latest
 * bind. refreshWishState re-reads the locally stored wish flag and repaints only when the card is
 * in wish-toggle mode.
 */
package com.sankuai.movie.pgcandtrailer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.jakewharton.rxbinding.view.RxView;
import com.drarevel.android.common.model.MovieShowStateBtnModel;
import com.drarevel.android.common.view.RoundImageView;
import com.drarevel.android.common.view.shadow.ShadowColorUtils;
import com.drarevel.android.common.view.shadow.ShadowLayout;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.local.service.LocalWishProvider;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.presentation.base.SchedulerProvider;
import com.drarevel.android.presentation.base.utils.RxObservers;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.android.trailer.TrailerApi;
import com.drarevel.android.trailer.TrailerApiProvider;
import com.drarevel.android.trailer.usecase.ReportTrailerUseCase;
import com.drarevel.events.adapter.EventStreams;
import com.drarevel.events.adapter.model.MovieWishModel;
import com.drarevel.events.bus.BusApiFactory;
import com.drarevel.rest.model.pgc.MovieBoardVO;
import com.drarevel.rest.model.pgc.MovieModel;
import com.drarevel.rest.model.pgc.MovieReputationVO;
import com.drarevel.utils.MovieIntents;
import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.FeedAnalytics;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.common.utils.WishUiUtils;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.R;
import com.sankuai.movie.account.DrarevelLoginActivity;
import com.sankuai.movie.account.service.AccountService;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class MovieUnifiedView extends FrameLayout {
    /**
     * Passed to every PatchProxy.isSupport check in this class. When a check succeeds, the method
     * dispatches to PatchProxy instead, and most methods then return without running their own
     * body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public RelativeLayout contentLayout;
    public RoundImageView poster;
    public TextView titleView;
    public TextView descriptionView;
    public TextView timeView;
    public ImageView lookedIcon;
    public TextView actionText;
    public ImageView actionPlayIcon;
    public ConstraintLayout actionLayout;
    /**
     * Kept from the constructor. bind's card click and openMovieDetail cast it to Activity, so
     * they throw ClassCastException if the view was built with a non-Activity context.
     */
    public Context context;
    public View itemView;
    /**
     * The fields from movie down to pageName are written only by bind. Click handlers and async
     * callbacks read them later, so they see whichever movie was bound last.
     */
    public MovieModel movie;
    public long movieId;
    public long sourceId;
    public int pageType;
    public int position;
    public String pageName;
    public ShadowLayout shadowLayout;
    public ConstraintLayout contentContainer;
    public TextView myTitleView;
    public LinearLayout scoreLayout;
    public TextView scoreText;
    public RatingBar ratingBar;
    public TextView wishDescView;
    public LinearLayout scoreDownLayout;
    public TextView scoreDownText;
    public TextView wishDescDown;
    public RatingBar ratingBarDown;
    public LinearLayout scoreDownDescLayout;
    public ImageView scoreDownIcon;
    public TextView scoreDownDesc;
    public LinearLayout topArrowLayout;
    public TextView scoreDownTopDesc;
    /**
     * Loaded once in the constructor and reused on every bind to draw the poster.
     */
    public ImageLoader imageLoader;
    /**
     * toggleWish's success callback calls isAdded on this, so a null fragment makes a completed
     * wish request throw.
     */
    public Fragment fragment;

    public MovieUnifiedView(Context context) {
        // Chains to the three-argument constructor, which does the real setup. A patch dispatched
        // here runs after that setup, and no return is needed.
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 10102301)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 10102301);
        }
    }

    public MovieUnifiedView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 12844170)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 12844170);
        }
    }


    public MovieUnifiedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, 13441625)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, 13441625);
            return;
        }
        // Must be set before initViews, because later binding code uses this field rather than
        // getContext().
        this.context = context;
        imageLoader = ServiceLoaderFacade.load(context, ImageLoader.class);
        initViews(context);

    }

    private void initViews(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 628461)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 628461);
            return;
        }
        // With attachToRoot true, inflate returns the root, so itemView is this view itself. Each
        // findViewById below searches the inflated children.
        itemView = LayoutInflater.from(context).inflate(R.layout.layout_movie_card_info_item, this, true);
        contentLayout = itemView.findViewById(R.id.movie_content);
        poster = itemView.findViewById(R.id.movie_post);
        titleView = itemView.findViewById(R.id.movie_title);
        timeView = itemView.findViewById(R.id.movie_time);
        descriptionView = itemView.findViewById(R.id.movie_description);
        lookedIcon = itemView.findViewById(R.id.ivMovieLooked);
        actionText = itemView.findViewById(R.id.action);
        actionPlayIcon = itemView.findViewById(R.id.ivActionPlay);
        actionLayout = itemView.findViewById(R.id.cl_action);
        shadowLayout = itemView.findViewById(R.id.mShadowLayout);
        contentContainer = itemView.findViewById(R.id.clContent);
        myTitleView = itemView.findViewById(R.id.tvMyTitle);
        scoreLayout = itemView.findViewById(R.id.llMovieScore);
        scoreText = itemView.findViewById(R.id.tvScore);
        wishDescView = itemView.findViewById(R.id.tvWishDesc);
        ratingBar = itemView.findViewById(R.id.rating_bar);
        scoreDownLayout = itemView.findViewById(R.id.llMovieScoreDown);
        scoreDownText = itemView.findViewById(R.id.tvScoreDown);
        wishDescDown = itemView.findViewById(R.id.tvWishDescDown);
        ratingBarDown = itemView.findViewById(R.id.rating_bar_down);
        scoreDownDescLayout = itemView.findViewById(R.id.llMovieScoreDownDesc);
        scoreDownIcon = itemView.findViewById(R.id.ivMovieScoreDown);
        scoreDownDesc = itemView.findViewById(R.id.tvMovieScoreDescDown);
        topArrowLayout = itemView.findViewById(R.id.llTopArrow);
        scoreDownTopDesc = itemView.findViewById(R.id.tvMovieScoreDescDownTop);
    }

    /**
     * Binding entry point for a recycled card: store every argument first, then draw. A null movie
     * hides the content area and installs no click handlers.
     */
    public final void bind(MovieModel movie, int pageType, int position, long movieId, long sourceId, Fragment fragment, String pageName) {
        if (PatchProxy.isSupport(new Object[]{movie, pageType, position, new Long(movieId), new Long(sourceId), fragment, pageName}, this, changeQuickRedirect, 15333911)) {
            PatchProxy.accessDispatch(new Object[]{movie, pageType, position, new Long(movieId), new Long(sourceId), fragment, pageName}, this, changeQuickRedirect, 15333911);
            return;
        }
        this.movie = movie;
        this.pageType = pageType;
        this.position = position;
        this.movieId = movieId;
        this.sourceId = sourceId;
        this.fragment = fragment;
        this.pageName = pageName;
        // itemView is null only if initViews did not run, for example when it was dispatched to a
        // patch. In that case there are no child views to fill, so only the fields are updated.
        if (itemView == null) {
            return;
        }
        if (movie != null) {
            PgcTrailerAnalytics.logMovieView(pageType, pageName, true, position, movieId, sourceId);
            contentLayout.setVisibility(VISIBLE);
            /**
             * 初始化海报
             */
            poster.setRadiusDp(2);
            // Requests a 54 by 74 resized image. A placeholder drawable shows while loading and a
            // separate drawable shows on failure.
            imageLoader.loadWithPlaceHoderAndError(poster, ImageUrlUtils.getResizedUrl(movie.image, 54, 74), R.drawable.push_movie_poster_default, R.drawable.bg_default_load_fail);
            // Info is bound before the button, but the two are independent: bindMovieInfo fills
            // the text and score areas, and bindStateButton fills the action area.
            bindMovieInfo();
            bindStateButton();
            // throttleFirst passes the first click and drops any further clicks within 500 ms, so
            // a double tap opens the detail screen once.
            RxView.clicks(contentLayout).throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            // Uses the static accessors so the log and the route use the values
                            // from the latest bind, not the ones captured when this handler was
                            // created.
                            PgcTrailerAnalytics.logMovieClick(getPageType(MovieUnifiedView.this), pageName, true, position, getMovieId(MovieUnifiedView.this), getSourceId(MovieUnifiedView.this));
                            context.startActivity(MovieRouter.movieDetailIntent2(MovieApplication.getInstance(), getMovieId(MovieUnifiedView.this), getMovie(MovieUnifiedView.this).name));
                            FeedAnalytics.reportPageViewWhenReady((Activity) context, null);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                        }
                    });
        } else {
            contentLayout.setVisibility(GONE);
        }
    }

    /**
     * Fills the title, genres and release text, picks the heading above the score block, and then
     * binds either a score or a wish count. It dereferences movie, so callers must check it is
     * non-null.
     */
    private void bindMovieInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 584150)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 584150);
            return;
        }
        titleView.setText(movie.name);
        if (!TextUtils.isEmpty(movie.category)) {
            // Genres come comma-separated and at most three are shown. For "A,B,C,D" the loop
            // appends "A/", "B/" and then "C", giving "A/B/C". For "A,B" the replace branch gives
            // "A/B".
            String[] category = movie.category.split(",");
            if (category.length > 3) {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < 3; i++) {
                    String value = "/";
                    if (i == 2) {
                        value = category[2];
                    } else {
                        value = category[i] + value;
                    }
                    sb.append(value);
                }
                descriptionView.setText(sb.toString());
            } else {
                descriptionView.setText(movie.category.replace(",", "/"));
            }
        } else {
            descriptionView.setText("");
        }
        timeView.setText(movie.pubdesc);

        // The branches are tested in order. A released movie with a positive score, a code flag
        // and a valid label gets one of two strings, chosen by MovieUtils. A code flag with a
        // valid label otherwise gets the wish-look string. A showSt other than 1 with a positive
        // score gets the composite-score string. Everything else falls back to the wish-look
        // string.
        if (movie.globalReleased && movie.score > 0 && movie.hasSarftCode && isValidScoreLabel(movie.scoreLabel)) {
            if (MovieUtils.isShowDianYingScore(movie.scoreLabel)) {
                myTitleView.setText(context.getString(R.string.movie_card_wish_look));
            } else {
                myTitleView.setText(context.getString(R.string.movie_card_buy_score));
            }
        } else if (movie.hasSarftCode && isValidScoreLabel(movie.scoreLabel)) {
            myTitleView.setText(context.getString(R.string.movie_card_wish_look));
        } else if (movie.showSt != 1 && movie.score > 0) {
            myTitleView.setText(context.getString(R.string.movie_card_composite_score));
        } else {
            myTitleView.setText(context.getString(R.string.movie_card_wish_look));
        }
        // Any positive score wins over the wish count. A score of 0 or less shows wishes instead.
        if (movie.score > 0) {
            bindScore();
        } else {
            bindWishCount();
        }
    }

    /**
     * 绑定热门和口碑数据
     */
    private boolean bindTopOrReputation() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9081479)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9081479);
        }
        // Board data takes priority over reputation data. Returns true when one of them filled the
        // lower description row, which makes callers use the "down" score layout.
        if (movie.movieBoardVO != null && !TextUtils.isEmpty(movie.movieBoardVO.content)) {
            scoreDownDescLayout.setVisibility(VISIBLE);
            scoreDownIcon.setImageResource(R.drawable.icon_moive_top);
            scoreDownDesc.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            final MovieBoardVO boardVO = movie.movieBoardVO;
            final String title = boardVO.firstWord + boardVO.secondWord;
            scoreDownDesc.setText(title);
            scoreDownDesc.setTextColor(ContextCompat.getColor(context, R.color.hex_E96F69));

            // An off-screen TextView at 13sp is used only to measure how wide the full title text
            // would be. It is never attached to the window.
            final TextView tv = new TextView(context);
            tv.setTextSize(13f);
            tv.setText(title);
            final TextPaint paint = tv.getPaint();
            final float textWidth = Layout.getDesiredWidth(tv.getText().toString(), 0, tv.getText().length(), paint);
            // 文字宽度超过控件宽度时只显示第二段文字
            scoreDownDesc.post(new Runnable() {
                public void run() {
                    int measuredWidth = getScoreDownDesc(MovieUnifiedView.this).getMeasuredWidth();
                    if (textWidth > measuredWidth) {
                        getScoreDownDesc(MovieUnifiedView.this).setText(boardVO.secondWord);
                    } else {
                        getScoreDownDesc(MovieUnifiedView.this).setText(title);
                    }
                    // In the board branch the text is made visible only inside this posted task,
                    // after the final text is chosen. The reputation branch shows it immediately.
                    getScoreDownDesc(MovieUnifiedView.this).setVisibility(VISIBLE);
                }
            });

            scoreDownTopDesc.setText("Top" + boardVO.movieRank);
            topArrowLayout.setVisibility(VISIBLE);

            // One map holds the board name and rank, and it is shared by the view log and both
            // click logs below.
            final HashMap<String, Object> map = new HashMap<>();
            map.put("content_name", boardVO.content);
            map.put("rank", boardVO.movieRank);
            PgcTrailerAnalytics.logEventWithParams(pageName, "b_movie_z9pck9p2_mv", "view", false, position, movieId, sourceId, map);

            // The description row and the arrow each get an identical handler. Each logs the click
            // and opens jumperUrl only when it is non-empty.
            RxView.clicks(scoreDownDescLayout).throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            PgcTrailerAnalytics.logEventFull(getPageName(MovieUnifiedView.this), "b_movie_r1jzx2xr_mc", "click", false, getPosition(MovieUnifiedView.this), getMovieId(MovieUnifiedView.this),getSourceId(MovieUnifiedView.this), map, true);
                            if (!TextUtils.isEmpty(boardVO.jumperUrl)) {
                                MovieIntents.openUri(getHostContext(MovieUnifiedView.this), boardVO.jumperUrl);
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                        }
                    });

            RxView.clicks(topArrowLayout).throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            PgcTrailerAnalytics.logEventFull(getPageName(MovieUnifiedView.this), "b_movie_r1jzx2xr_mc", "click", false, getPosition(MovieUnifiedView.this), getMovieId(MovieUnifiedView.this),getSourceId(MovieUnifiedView.this), map, true);
                            if (!TextUtils.isEmpty(boardVO.jumperUrl)) {
                                MovieIntents.openUri(getHostContext(MovieUnifiedView.this), boardVO.jumperUrl);
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                        }
                    });
            return true;
        } else if (movie.reputationVO != null && !TextUtils.isEmpty(movie.reputationVO.content)) {
            scoreDownDescLayout.setVisibility(VISIBLE);
            scoreDownDesc.setVisibility(VISIBLE);

            final MovieReputationVO reputationVO = movie.reputationVO;
            final String content = reputationVO.content;
            final String count = reputationVO.count;
            scoreDownIcon.setImageResource(R.drawable.icon_moive_top_trump);
            scoreDownDesc.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            scoreDownDesc.setTextColor(ContextCompat.getColor(context, R.color.hex_666666));

            if (TextUtils.isEmpty(count)) {
                scoreDownDesc.setText(reputationVO.content);
            } else {
                // Bolds the first occurrence of count inside content. For content "12 like it" and
                // count "12", i is 0 and the span covers indices 0 to 2. If count is not found,
                // the text is shown plain.
                int i = content.indexOf(count);
                if (i == -1) {
                    scoreDownDesc.setText(reputationVO.content);
                } else {
                    StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
                    final SpannableString spannableString = new SpannableString(content);
                    spannableString.setSpan(styleSpan, i, i + count.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    scoreDownDesc.setText(spannableString);
                }
            }
            // The rank arrow belongs only to the board mode, so it is hidden here in case a
            // previous bind showed it.
            topArrowLayout.setVisibility(GONE);

            // Subscribes a no-op action, so in reputation mode a click on the row neither logs nor
            // navigates.
            RxView.clicks(scoreDownDescLayout).throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                        }
                    });
            return true;
        }
        // With neither board nor reputation content, the row is hidden and callers fall back to
        // the upper score layout.
        scoreDownDescLayout.setVisibility(GONE);
        return false;
    }

    /**
     * Shows the wish count only when MovieUtils accepts the number. Otherwise the whole score
     * container is hidden and bindTopOrReputation is not called.
     */
    private void bindWishCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16637044)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16637044);
            return;
        }
        int wishNum = WishUiUtils.getWishCount(movieId, movie.wish, context);
        boolean isShowWish = MovieUtils.isShowWishNumOver50(wishNum);
        if (isShowWish) {
            contentContainer.setVisibility(VISIBLE);
            // The placement depends on the lower row. If that row is shown, the count moves to the
            // down layout. Either way the rating bar is hidden and the wish caption is shown.
            boolean isDown = bindTopOrReputation();
            if (isDown) {
                scoreLayout.setVisibility(GONE);
                scoreDownLayout.setVisibility(VISIBLE);
                ratingBarDown.setVisibility(GONE);
                wishDescDown.setVisibility(VISIBLE);
                scoreDownText.setText(String.valueOf(wishNum));
            } else {
                scoreLayout.setVisibility(VISIBLE);
                scoreDownLayout.setVisibility(GONE);
                ratingBar.setVisibility(GONE);
                wishDescView.setVisibility(VISIBLE);
                scoreText.setText(String.valueOf(wishNum));
            }
        } else {
            contentContainer.setVisibility(GONE);
        }
    }

    /**
     * Always shows the container. The score text and a rating of score divided by 2 go into
     * whichever layout matches the lower row, so a score of 9 gives a rating of 4.5.
     */
    private void bindScore() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2545847)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2545847);
            return;
        }
        contentContainer.setVisibility(VISIBLE);
        boolean bindDw = bindTopOrReputation();
        if (bindDw) {
            scoreLayout.setVisibility(GONE);
            scoreDownLayout.setVisibility(VISIBLE);
            wishDescDown.setVisibility(GONE);
            ratingBarDown.setVisibility(VISIBLE);
            scoreDownText.setText(String.valueOf(movie.score));
            ratingBarDown.setRating((float) (movie.score / 2.0));
        } else {
            scoreLayout.setVisibility(VISIBLE);
            scoreDownLayout.setVisibility(GONE);
            ratingBar.setVisibility(VISIBLE);
            wishDescView.setVisibility(GONE);
            scoreText.setText(String.valueOf(movie.score));
            ratingBar.setRating((float) (movie.score / 2.0));
        }

    }

    /**
     * True for an empty or null label, or for any label other than the single fixed string
     * compared here.
     */
    private boolean isValidScoreLabel(String label) {
        if (PatchProxy.isSupport(new Object[]{label}, this, changeQuickRedirect, 13379804)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{label}, this, changeQuickRedirect, 13379804);
        }
        return TextUtils.isEmpty(label) || !TextUtils.equals(label, "猫眼综合评分");
    }

    private void bindStateButton() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11907138)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11907138);
            return;
        }
        // The four modes are checked in order, and the first match wins: a state-button model, a
        // non-zero longVideoStatus, viewedSt of 1, and otherwise the wish toggle.
        MovieShowStateBtnModel model = movie.showStateButton;
        if (model != null) {
            final int clickType;
            // The model's color is validated before Color.parseColor is called on it. An invalid
            // color hides both the icon and the button and installs no click handler.
            if (ShadowColorUtils.isValidColor(model.getColor())) {
                lookedIcon.setVisibility(GONE);
                shadowLayout.setVisibility(VISIBLE);
                actionPlayIcon.setVisibility(GONE);
                shadowLayout.setShadowColor(ShadowColorUtils.toColor(model.getColor()));
                shadowLayout.setStrokeColor(ShadowColorUtils.toColor(model.getColor()));
                actionLayout.setBackgroundColor(Color.parseColor(model.getColor()));
                actionText.setTextColor(Color.WHITE);
                actionText.setText(model.getContent());

                // The logged click type is 7 for a pre-show-only button. Otherwise it is 3 when
                // showSt is 3 and 4 for any other showSt.
                if (model.isOnlyPreShow()) {
                    clickType = 7;
                } else {
                    clickType = (movie.showSt == 3) ? 3 : 4;
                }
                PgcTrailerAnalytics.logTypedView(pageType, pageName, true, position, clickType, movieId, sourceId);

                RxView.clicks(actionLayout).throttleFirst(500, TimeUnit.MILLISECONDS)
                        .subscribe(new Action1<Void>() {
                            @Override
                            public void call(Void aVoid) {
                                PgcTrailerAnalytics.logTypedClick(pageType, pageName, true, position, clickType, movieId, sourceId);
                                // Guards against a movie cleared by a later bind before opening
                                // the schedule screen.
                                if (getMovie(MovieUnifiedView.this) != null) {
                                    openMovieDetailFrom(MovieUnifiedView.this);
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                            }
                        });
            } else {
                lookedIcon.setVisibility(GONE);
                shadowLayout.setVisibility(GONE);
            }
        } else if (movie.longVideoStatus != 0) {
            lookedIcon.setVisibility(GONE);
            actionPlayIcon.setVisibility(VISIBLE);
            shadowLayout.setVisibility(VISIBLE);

            // A status of 1 selects click type 6, the first color and the play label. Any other
            // non-zero status selects type 5, the second color and the presale label.
            final int clickType = movie.longVideoStatus == 1 ? 6 : 5;
            PgcTrailerAnalytics.logTypedView(pageType, pageName, true, position, clickType, movieId, sourceId);

            shadowLayout.setShadowColor(movie.longVideoStatus == 1 ? ShadowColorUtils.toColor("#FF943F") : ShadowColorUtils.toColor("#3C9FE6"));
            shadowLayout.setStrokeColor(movie.longVideoStatus == 1 ? ShadowColorUtils.toColor("#FF943F") : ShadowColorUtils.toColor("#3C9FE6"));

            actionLayout.setBackgroundColor(movie.longVideoStatus == 1 ? Color.parseColor("#FF943F") : Color.parseColor("#3C9FE6"));
            actionText.setTextColor(Color.WHITE);
            actionText.setText(movie.longVideoStatus == 1 ? "播放" : "预售");
            RxView.clicks(actionLayout).throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            // Recomputes the click type from the currently bound movie rather than
                            // using the captured value.
                            PgcTrailerAnalytics.logTypedClick(pageType, pageName, true, position, getMovie(MovieUnifiedView.this).longVideoStatus == 1 ? 6 : 5, movieId, sourceId);
                            if (!TextUtils.isEmpty(getMovie(MovieUnifiedView.this).longVideoSchema)) {
                                // Opens longVideoSchema with the view's own getContext(), and only
                                // when the schema is non-empty.
                                MovieIntents.openUri(getContext(), getMovie(MovieUnifiedView.this).longVideoSchema);
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                        }
                    });
        } else if (movie.viewedSt == 1) {
            // In the viewed state only the icon is shown. Type 2 is logged and no click handler is
            // installed.
            lookedIcon.setVisibility(VISIBLE);
            shadowLayout.setVisibility(GONE);
            PgcTrailerAnalytics.logTypedView(pageType, pageName, true, position, 2, movieId, sourceId);
        } else {
            lookedIcon.setVisibility(GONE);
            shadowLayout.setVisibility(VISIBLE);
            actionPlayIcon.setVisibility(GONE);
            // Logs type 1 if the movie is already wished, else type 0. updateWishButton then
            // paints the button to match wishst.
            int clickType = movie.wishst == 1 ? 1 : 0;
            PgcTrailerAnalytics.logTypedView(pageType, pageName, true, position, clickType, movieId, sourceId);
            updateWishButton();

            RxView.clicks(actionLayout).throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(RxObservers.ofNext((Void aVoid) -> toggleWishFor(this, aVoid)));
        }
    }

    /**
     * Sends the user to login when no one is logged in. Otherwise it requests the opposite of the
     * current wish state, with wish true unless wishst is 1.
     */
    private void toggleWish(Void aVoid) {
        if (PatchProxy.isSupport(new Object[]{aVoid}, this, changeQuickRedirect, 13053222)) {
            PatchProxy.accessDispatch(new Object[]{aVoid}, this, changeQuickRedirect, 13053222);
            return;
        }
        if (!AccountService.getInstance().isLoggedIn()) {
            context.startActivity(new Intent(context, DrarevelLoginActivity.class));
        } else {
            final int clickType = movie.wishst == 1 ? 1 : 0;
            PgcTrailerAnalytics.logTypedClick(pageType, pageName, true, position, clickType, movieId, sourceId);

            final boolean wish = movie.wishst != 1;
            // Captures the movie and its id at click time, so the response updates that movie even
            // if the view has been rebound to another one.
            final MovieModel requestMovie = movie;
            final long requestMovieId = movieId;
            TrailerApi.CommentRequest commentRequest = new TrailerApi.CommentRequest(movieId, wish, this.pageName, "b_movie_bysfpjts_mc");

            ReportTrailerUseCase trailerUseCase = new ReportTrailerUseCase(SchedulerProvider.INSTANCE, TrailerApiProvider.provideApi(context));
            trailerUseCase.execute2(new PageParams<>(commentRequest))
                    .subscribe(RxObservers.ofNext(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            onWishToggled(aVoid);
                        }

                        private void onWishToggled(Void aVoid) {
                            // Skips all updates when the fragment is no longer added. The local
                            // store and the event bus are then not updated either.
                            if (getFragment(MovieUnifiedView.this).isAdded()) {
                                boolean wishst = true;
                                // Flips the captured state: 0 becomes 1, and any other value
                                // becomes 0. wishst holds the new value for storage and the event.
                                if (requestMovie.wishst == 0) {
                                    requestMovie.wishst = 1;
                                    wishst = true;
                                } else {
                                    requestMovie.wishst = 0;
                                    wishst = false;
                                }
                                LocalWishProvider local = ServiceLoaderFacade.load(getHostContext(MovieUnifiedView.this), LocalWishProvider.class);
                                // Persists the new state so that refreshWishState on any card with
                                // this movie id reads the same value.
                                local.insertOrReplaceWishStatus(requestMovieId, wishst);
                                // Reference comparison: the card is repainted only if it still
                                // shows the very MovieModel that was toggled.
                                if (getMovie(MovieUnifiedView.this) == requestMovie) {
                                    updateWishButtonFrom(MovieUnifiedView.this);
                                    bindMovieInfoFrom(MovieUnifiedView.this);
                                }
                                MovieWishModel wishModel = new MovieWishModel();
                                wishModel.isWish = wishst;
                                wishModel.movieId = requestMovieId;
                                // Broadcasts the change as a MovieWishModel on the shared event
                                // bus for other listeners.
                                BusApiFactory.createProxy(EventStreams.class).observeMovieWish().post(wishModel);
                            }
                        }
                    }));
        }
    }

    /**
     * Re-syncs wishst from local storage. The early returns mirror the first three modes of
     * bindStateButton, so the button is repainted only in wish-toggle mode and not before bind.
     */
    public final void refreshWishState() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5139490)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5139490);
            return;
        }
        if (movie == null) {
            return;
        }
        if (movie.showStateButton != null) {
            return;
        }
        if (movie.longVideoStatus != 0) {
            return;
        }
        if (movie.viewedSt == 1) {
            return;
        }
        LocalWishProvider localWishProvider = ServiceLoaderFacade.load(getContext().getApplicationContext(), LocalWishProvider.class);
        boolean wished = localWishProvider.isWished(movieId);
        movie.wishst = wished ? 1 : 0;

        updateWishButton();
        // Rebinds the text and score area too, since bindMovieInfo reads the movie again after
        // wishst changes.
        bindMovieInfo();
    }

    private void updateWishButton() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16754494)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16754494);
            return;
        }
        // Safe to call before bind or with a null movie. It then does nothing.
        if (itemView == null || movie == null) {
            return;
        }
        // Picks one fixed set of shadow, stroke, background, label and text color when wishst is
        // 1, and another set for any other value.
        shadowLayout.setShadowColor(movie.wishst == 1 ? ShadowColorUtils.toColorWithAlpha("12", "#000000") : ShadowColorUtils.toColor("#FAAF00"));
        shadowLayout.setStrokeColor(movie.wishst == 1 ? ShadowColorUtils.toColorWithAlpha("12", "#000000") : ShadowColorUtils.toColor("#FAAF00"));
        actionLayout.setBackgroundColor(movie.wishst == 1 ? Color.parseColor("#FFFFFF") : Color.parseColor("#FAAF00"));
        actionText.setText(movie.wishst == 1 ? "已想看" : "想看");
        actionText.setTextColor(movie.wishst == 1 ? 0xFF666666 : 0xFFFFFFFF);
    }

    private void openMovieDetail() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9312419)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9312419);
            return;
        }
        // Opens the schedule screen, passing "reserve" when showSt is 4 and "all" otherwise.
        context.startActivity(MovieIntents.openMovieSchedule(movieId, movie.name, movie.showSt == 4 ? "reserve" : "all"));
        FeedAnalytics.reportPageViewWhenReady((Activity) context, null);
    }

    /**
     * The static accessors below let the anonymous callbacks reach the view's fields and private
     * methods, reading each value at call time.
     */
    public static long getMovieId(MovieUnifiedView view) {
        return view.movieId;
    }

    public static long getSourceId(MovieUnifiedView view) {
        return view.sourceId;
    }

    public static MovieModel getMovie(MovieUnifiedView view) {
        return view.movie;
    }

    public static Context getHostContext(MovieUnifiedView view) {
        return view.context;
    }

    public static TextView getScoreDownDesc(MovieUnifiedView view) {
        return view.scoreDownDesc;
    }

    /**
     * Target of the method-reference lambda in bindStateButton. It forwards the click to the
     * private toggleWish.
     */
    public static void toggleWishFor(MovieUnifiedView view, Void aVoid) {
        view.toggleWish(aVoid);
    }

    public static String getPageName(MovieUnifiedView view) {
        return view.pageName;
    }

    public static int getPosition(MovieUnifiedView view) {
        return view.position;
    }

    public static int getPageType(MovieUnifiedView view) {
        return view.pageType;
    }

    public static void openMovieDetailFrom(MovieUnifiedView view) {
        view.openMovieDetail();
    }

    public static Fragment getFragment(MovieUnifiedView view) {
        return view.fragment;
    }

    public static void updateWishButtonFrom(MovieUnifiedView view) {
        view.updateWishButton();
    }

    public static void bindMovieInfoFrom(MovieUnifiedView view) {
        view.bindMovieInfo();
    }
}
