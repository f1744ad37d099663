/*
 * Renders one movie card with a poster, title, release text, a two-part description line and a
 * bottom action button, and sends taps to the detail, purchase or web pages. The constructors load
 * the image, login and router services and inflate the layout. Callers then call bind with a
 * movie, and bind fills the views through updateDescription and updateActionButton. The action
 * button takes one of four modes from the movie: a server state button, a long-video button, a
 * viewed mark or a wish toggle. Wish state is shared with a local wish store, so refreshWishState
 * can later redraw the toggle and the wish count from that store.
 */
package com.drarevel.android.presentation.mc.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.jakewharton.rxbinding.view.RxView;
import com.drarevel.android.common.view.RoundImageView;
import com.drarevel.android.common.view.shadow.ShadowColorUtils;
import com.drarevel.android.common.view.shadow.ShadowLayout;
import com.drarevel.android.data.mc.bean.MCMovieModel;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.local.service.LocalWishProvider;
import com.drarevel.android.presentation.base.SchedulerProvider;
import com.drarevel.android.presentation.base.utils.RxObservers;
import com.drarevel.android.presentation.comment.R;
import com.drarevel.android.presentation.mc.analytics.MovieEventLogger;
import com.drarevel.android.router.medium.ActivityLauncher;
import com.drarevel.android.router.medium.MediumRouter;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.android.trailer.TrailerApi;
import com.drarevel.android.trailer.TrailerApiProvider;
import com.drarevel.android.trailer.usecase.ReportTrailerUseCase;
import com.drarevel.events.adapter.EventStreams;
import com.drarevel.events.adapter.model.MovieWishModel;
import com.drarevel.events.bus.BusApiFactory;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class MovieCardHotView extends FrameLayout {
    /**
     * Static hook checked at the top of every constructor and method. When PatchProxy.isSupport
     * reports a redirect, the call is dispatched through PatchProxy, and in methods that return
     * early the rest of the body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public TextView actionText;
    public ConstraintLayout actionLayout;
    public ImageView actionPlayIcon;
    public Context context;
    public Fragment fragment;
    public long channelId;
    public long movieId;
    public ImageLoader imageLoader;
    public TextView title;
    /**
     * Movie from the last bind. It may be null. Its wishst field is changed in place by the wish
     * toggle's success handler and by refreshWishState.
     */
    public MCMovieModel movie;
    public RoundImageView poster;
    public TextView time;
    public TextView description;
    public TextView descriptionSecond;
    public ConstraintLayout movieLayout;
    public ShadowLayout shadowLayout;
    public String pageName;
    public ImageView lookedIcon;
    /**
     * Result of inflating the layout. bind and updateWishStyle return early while it is null.
     */
    public View rootView;
    public ILoginSession loginSession;

    public MovieCardHotView(Context context) {
        this(context, null);
        // The one- and two-argument constructors chain down to the three-argument one, so services
        // are loaded and views inflated before this check runs.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 3259603)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 3259603);
        }
    }

    public MovieCardHotView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 13186218)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 13186218);
        }
    }

    public MovieCardHotView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, 11954521)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, 11954521);
            return;
        }
        // Services are loaded before initViews, so they exist by the time bind uses them. The
        // router is assigned here even though its field is declared below the constructor.
        this.context = context;
        this.imageLoader = ServiceLoaderFacade.load(context, ImageLoader.class);
        this.loginSession = ServiceLoaderFacade.load(getContext(), ILoginSession.class);
        this.router = ServiceLoaderFacade.load(context, MediumRouter.class);
        initViews(context);
    }

    public MediumRouter router;

    private void initViews(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 800333)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 800333);
            return;
        }
        // With attachToRoot set to true, the layout's children are added to this FrameLayout and
        // the returned view is this card. Every findViewById below therefore searches the card's
        // own tree.
        this.rootView = LayoutInflater.from(context).inflate(R.layout.drarevel_mc_layout_movie_card_view, this, true);
        this.movieLayout = this.rootView.findViewById(R.id.rlMovie);
        this.poster = this.rootView.findViewById(R.id.movie_post);
        this.title = this.rootView.findViewById(R.id.movie_title);
        this.time = this.rootView.findViewById(R.id.movie_time);
        this.description = this.rootView.findViewById(R.id.movie_description);
        this.descriptionSecond = this.rootView.findViewById(R.id.movie_description_second);
        this.lookedIcon = this.rootView.findViewById(R.id.ivMovieLooked);
        this.shadowLayout = this.rootView.findViewById(R.id.mShadowLayout);
        this.actionLayout = rootView.findViewById(R.id.cl_action);
        this.actionPlayIcon = rootView.findViewById(R.id.ivActionPlay);
        this.actionText = rootView.findViewById(R.id.action);
    }

    /**
     * Stores every argument before any check, so refreshWishState and the click handlers see the
     * latest movie, ids, fragment and page name. A null movie hides the card. movieId is passed
     * separately from movie.id: logging, wish requests and the buy page use the field, while the
     * detail page uses movie.id.
     */
    public final void bind(MCMovieModel movie, long movieId, long channelId, Fragment fragment, String pageName) {
        if (PatchProxy.isSupport(new Object[]{movie, movieId, Long.valueOf(channelId), fragment, pageName}, this, changeQuickRedirect, 7139075)) {
            PatchProxy.accessDispatch(new Object[]{movie, movieId, Long.valueOf(channelId), fragment, pageName}, this, changeQuickRedirect, 7139075);
            return;
        }
        this.movie = movie;
        this.channelId = channelId;
        this.movieId = movieId;
        this.fragment = fragment;
        this.pageName = pageName;
        if (rootView == null) {
            return;
        }
        if (movie == null) {
            movieLayout.setVisibility(GONE);
            return;
        }

        // A view event is logged on every bind, including rebinds of the same movie.
        MovieEventLogger.logMovieTopic(getContext(), pageName, "b_movie_jqveggu9_mv", movieId, channelId, "view", false);
        movieLayout.setVisibility(VISIBLE);
        poster.setRadiusDp(2.0F);
        // The same default poster drawable serves as both placeholder and error image, so a failed
        // load still leaves a poster-shaped image.
        imageLoader.loadWithPlaceHoderAndError(poster, ImageUrlUtils.getResizedUrl(movie.img, 54, 74),
                R.drawable.drarevel_mc_push_movie_poster_default, R.drawable.drarevel_mc_push_movie_poster_default);
        title.setText(movie.nm);
        updateDescription();
        time.setText(movie.pubDesc);
        updateActionButton();
        // throttleFirst lets the first tap in each 500 ms window through and drops the rest, so a
        // fast double tap opens one detail page.
        RxView.clicks(movieLayout).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(RxObservers.ofNext(new Action1<Void>() {
                    @Override
                    public void call(Void v) {
                        // 上报click
                        MovieEventLogger.logMovieTopic(getContext(), pageName, "b_movie_jqveggu9_mc", MovieCardHotView.this.movieId, MovieCardHotView.this.channelId, "click", false);
                        MediumRouter.MovieDetailParams movieDetailParams = new MediumRouter.MovieDetailParams();
                        movieDetailParams.movieName = MovieCardHotView.this.movie.nm;
                        movieDetailParams.movieId = MovieCardHotView.this.movie.id;
                        ActivityLauncher.startActivitySafely(getContext(), router.movieDetail(movieDetailParams));
                    }
                }));
    }

    /**
     * Chooses one of three description layouts in priority order: a positive score, then a wish
     * count of at least 50, then up to three categories. Example: sc 0, wish 49 and a local wish
     * mark give a count of 50, so the second branch shows "50" followed by the wanted-by label.
     * Another: sc 0, wish 10 and cat "a,b,c,d" show "a/b/c" with the second view hidden.
     */
    private void updateDescription() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 7227271)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 7227271);
            return;
        }
        // Each branch sets size, colour and visibility on both views, because a rebound card keeps
        // whatever the previous movie left.
        if (movie.sc > 0) {
            description.setTextSize(13);
            description.setTextColor(Color.parseColor("#666666"));
            description.setText("橙果评分");
            descriptionSecond.setVisibility(View.VISIBLE);
            descriptionSecond.setTextColor(Color.parseColor("#FAAF00"));
            descriptionSecond.setTextSize(16);
            descriptionSecond.setText(String.valueOf(movie.sc));
        } else if (getWishCount(this.movieId, movie.wish, context) >= 50) {
            description.setTextSize(16);
            description.setTextColor(Color.parseColor("#FAAF00"));
            description.setText(String.valueOf(getWishCount(this.movieId, movie.wish, context)));
            descriptionSecond.setVisibility(View.VISIBLE);
            descriptionSecond.setTextColor(Color.parseColor("#666666"));
            descriptionSecond.setTextSize(13);
            descriptionSecond.setText("人想看");
        } else {
            descriptionSecond.setVisibility(GONE);
            description.setTextSize(13);
            description.setTextColor(Color.parseColor("#666666"));
            if (!TextUtils.isEmpty(movie.cat)) {
                // Up to three categories are shown with their commas replaced by slashes. With
                // more than three, only the first three are joined.
                String[] catSplit = movie.cat.split(",");
                if (catSplit.length <= 3) {
                    description.setText(movie.cat.replace(",", "/"));
                } else {
                    StringBuilder builder = new StringBuilder();
                    for (int i = 0; i < 3; i++) {
                        // The third piece is appended without a trailing slash, so "a,b,c,d"
                        // becomes "a/b/c".
                        builder.append(i == 2 ? catSplit[2] : catSplit[i] + "/");
                    }
                    description.setText(builder.toString());
                }
            } else {
                // Clears the text so a previous movie's categories do not remain.
                description.setText("");
            }
        }
    }


    /**
     * 底部按钮：服务端下发的状态按钮、长视频按钮、已看标记或想看按钮
     */
    private void updateActionButton() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 6213307)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 6213307);
            return;
        }
        // Modes are checked in order: a server state button when present, otherwise long video
        // when longVideoStatus is non-zero, otherwise the viewed mark when viewedSt is 1,
        // otherwise the wish toggle. Each mode sets its own visibilities, because a reused card
        // may still show the previous mode.
        if (movie.showStateButton != null) {
            // A state button whose colour fails validation hides both the viewed mark and the
            // button, and no click handler is set.
            if (ShadowColorUtils.isValidColor(movie.showStateButton.getColor())) {
                lookedIcon.setVisibility(View.GONE);
                shadowLayout.setVisibility(View.VISIBLE);
                actionPlayIcon.setVisibility(View.GONE);
                shadowLayout.setShadowColor(ShadowColorUtils.toColor(movie.showStateButton.getColor()));
                shadowLayout.setStrokeColor(ShadowColorUtils.toColor(movie.showStateButton.getColor()));
                actionLayout.setBackgroundColor(Color.parseColor(movie.showStateButton.getColor()));
                actionText.setTextColor(Color.parseColor("#FFFFFF"));
                actionText.setText(movie.showStateButton.getContent());
                // Event type logged for the button: 7 when isOnlyPreShow is true, 3 when showSt is
                // 3, and 4 otherwise. finalType copies it, because the anonymous click handler can
                // only capture a final value.
                int type = 0;
                if (movie.showStateButton.isOnlyPreShow()) {
                    type = 7;
                } else {
                    if (movie.showSt == 3) {
                        type = 3;
                    } else {
                        type = 4;
                    }
                }
                MovieEventLogger.logTopicView(getContext(), pageName, movieId, channelId, type, false);
                final int finalType = type;
                RxView.clicks(actionLayout).throttleFirst(500, TimeUnit.MILLISECONDS)
                        .subscribe(RxObservers.ofNext(new Action1<Void>() {
                            @Override
                            public void call(Void v) {
                                MovieEventLogger.logTopicClick(getContext(), pageName, movieId, channelId, finalType, false);
                                // The buy page reads movie.showSt, so the tap is ignored if movie
                                // has become null.
                                if (movie != null) {
                                    openBuyPage();
                                }
                            }
                        }));
            } else {
                lookedIcon.setVisibility(View.GONE);
                shadowLayout.setVisibility(GONE);
            }
        } else {
            // A longVideoStatus of 1 gives an orange "play" button logged as type 6. Any other
            // non-zero value gives a blue "presale" button logged as type 5. Both view and click
            // events log channel id 0 here.
            if (movie.longVideoStatus != 0) {
                lookedIcon.setVisibility(View.GONE);
                actionPlayIcon.setVisibility(View.VISIBLE);
                shadowLayout.setVisibility(View.VISIBLE);
                MovieEventLogger.logTopicView(getContext(), pageName, movieId, 0, movie.longVideoStatus == 1 ? 6 : 5, false);
                shadowLayout.setShadowColor(movie.longVideoStatus == 1 ? ShadowColorUtils.toColor("#FF943F") : ShadowColorUtils.toColor("#3C9FE6"));
                shadowLayout.setStrokeColor(movie.longVideoStatus == 1 ? ShadowColorUtils.toColor("#FF943F") : ShadowColorUtils.toColor("#3C9FE6"));
                actionLayout.setBackgroundColor(movie.longVideoStatus == 1 ? Color.parseColor("#FF943F") : Color.parseColor("#3C9FE6"));
                actionText.setTextColor(Color.parseColor("#FFFFFF"));
                actionText.setText(movie.longVideoStatus == 1 ? "播放" : "预售");
                RxView.clicks(actionLayout).throttleFirst(500, TimeUnit.MILLISECONDS)
                        .subscribe(RxObservers.ofNext(new Action1<Void>() {
                            @Override
                            public void call(Void v) {
                                MovieEventLogger.logTopicClick(getContext(), pageName, movieId, 0, movie.longVideoStatus == 1 ? 6 : 5, false);
                                MediumRouter.WebParams webParams = new MediumRouter.WebParams();
                                // The tap opens a web page at the movie's longVideoSchema through
                                // the router.
                                webParams.url = movie.longVideoSchema;
                                ActivityLauncher.startActivitySafely(getContext(), router.web(webParams));
                            }
                        }));
            } else if (movie.viewedSt == 1) {
                // Viewed mode shows only the mark and installs no click handler.
                lookedIcon.setVisibility(View.VISIBLE);
                shadowLayout.setVisibility(View.GONE);
                MovieEventLogger.logTopicView(getContext(), pageName, movieId, channelId, 2, false);
            } else {
                actionPlayIcon.setVisibility(View.GONE);
                lookedIcon.setVisibility(View.GONE);
                shadowLayout.setVisibility(View.VISIBLE);
                MovieEventLogger.logTopicView(getContext(), pageName, movieId, channelId, movie.wishst == 1 ? 1 : 0, false);
                updateWishStyle();
                // RxView.clicks works by setting the view's click listener, so clearing it drops
                // any handler an earlier bind left on actionLayout. This mode listens on
                // actionText instead.
                actionLayout.setOnClickListener(null);
                RxView.clicks(actionText).throttleFirst(500, TimeUnit.MILLISECONDS)
                        .subscribe(RxObservers.ofNext(new Action1<Void>() {
                            @Override
                            public void call(Void v) {
                                // A logged-out user is sent to the login flow, and no wish request
                                // is made for that tap.
                                if (loginSession.isLogin()) {
                                    MovieEventLogger.logTopicClick(getContext(), pageName, movieId, channelId, movie.wishst == 1 ? 1 : 0, false);
                                    String page = pageName;
                                    // Captures the movie object and id at tap time, so the
                                    // response is applied to the tapped movie even if the card is
                                    // rebound while the request is running.
                                    final MCMovieModel requestMovie = movie;
                                    final long requestMovieId = movieId;
                                    // The boolean sent is the new desired state: true when the
                                    // movie is not currently wished, false when wishst is 1.
                                    new ReportTrailerUseCase(SchedulerProvider.INSTANCE, TrailerApiProvider.provideApi(context)).execute2(new PageParams<>(new TrailerApi.CommentRequest(movieId,
                                            movie.wishst != 1,
                                            page,
                                            "b_movie_bysfpjts_mc")))
                                            .subscribe(RxObservers.ofNext(
                                                    new Action1<Void>() {
                                                        @Override
                                                        public void call(Void v) {
                                                            // Nothing is updated once the hosting fragment is no
                                                            // longer added.
                                                            if (fragment.isAdded()) {
                                                                boolean isWish;
                                                                // State flips only after a successful response.
                                                                // wishst 0 becomes 1 with isWish true; any other
                                                                // value becomes 0 with isWish false.
                                                                if (requestMovie.wishst == 0) {
                                                                    isWish = true;
                                                                    requestMovie.wishst = 1;
                                                                } else {
                                                                    isWish = false;
                                                                    requestMovie.wishst = 0;
                                                                }
                                                                LocalWishProvider provider = ServiceLoaderFacade.load(context,
                                                                        LocalWishProvider.class);
                                                                // The result is persisted locally, so getWishCount
                                                                // and refreshWishState reflect it on later redraws.
                                                                provider.insertOrReplaceWishStatus(requestMovieId, isWish);
                                                                // The card is redrawn only if it is still bound to
                                                                // the same movie object that was tapped.
                                                                if (movie == requestMovie) {
                                                                    updateWishStyle();
                                                                    updateDescription();
                                                                }
                                                                MovieWishModel movieWishModel = new MovieWishModel();
                                                                movieWishModel.isWish = isWish;
                                                                movieWishModel.movieId = requestMovieId;
                                                                // The change is posted on the movie-wish event
                                                                // stream, so other listeners can update their own
                                                                // state.
                                                                BusApiFactory.createProxy(EventStreams.class).observeMovieWish().post(movieWishModel);
                                                            }
                                                        }
                                                    }));
                                }else{
                                    loginSession.login(getContext(),null);
                                }
                            }
                        }));
            }
        }
    }

    /**
     * Acts only when the card is in wish-toggle mode, using the same conditions as the branch
     * order in updateActionButton. It reloads wishst from the local store, then redraws the button
     * and the description.
     */
    public final void refreshWishState() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 12762766)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 12762766);
            return;
        }
        if (context == null) {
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
        // The lookup uses the movieId field, matching the id the wish toggle stores under.
        this.movie.wishst = ServiceLoaderFacade.load(context.getApplicationContext(), LocalWishProvider.class).isWished(movieId) ? 1 : 0;
        updateWishStyle();
        updateDescription();
    }




    /**
     * wishst 1 draws a white button with grey "already wanted" text and a translucent black shadow
     * and stroke. Any other value draws an amber fill with white "want" text.
     */
    private void updateWishStyle() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 7401446)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 7401446);
            return;
        }
        if (rootView == null || movie == null) {
            return;
        }
        shadowLayout.setShadowColor(movie.wishst == 1 ? ShadowColorUtils.toColorWithAlpha("12", "#000000") : ShadowColorUtils.toColor("#FAAF00"));
        shadowLayout.setStrokeColor(movie.wishst == 1 ? ShadowColorUtils.toColorWithAlpha("12", "#000000") : ShadowColorUtils.toColor("#FAAF00"));
        actionLayout.setBackgroundColor(movie.wishst == 1 ? Color.parseColor("#FFFFFF") : Color.parseColor("#FAAF00"));
        actionText.setText(movie.wishst == 1 ? "已想看" : "想看");
        actionText.setTextColor(movie.wishst == 1 ? 0xFF666666 : 0xFFFFFFFF);
    }

    private void openBuyPage() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 12301178)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 12301178);
            return;
        }
        MediumRouter.MovieDetailBuyParams params = new MediumRouter.MovieDetailBuyParams();
        params.movieId = movieId;
        // Source is "reserve" when showSt is 4 and "all" otherwise. The id comes from the movieId
        // field, not movie.id.
        params.source = movie.showSt == 4 ? "reserve" : "all";
        ActivityLauncher.startActivitySafely(getContext(), router.movieDetailBuy(params));
    }

    // 本地已标记想看时计数加一
    private static int getWishCount(long movieId, int wish, Context context) {
        if (PatchProxy.isSupport(new Object[]{movieId, Integer.valueOf(wish), context}, null, changeQuickRedirect, 7504343)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{movieId, Integer.valueOf(wish), context}, null, changeQuickRedirect, 7504343);
        }
        // Example: wish 120 with a local wish mark returns 121; without the mark it returns 120.
        // The method is static, so it takes the context explicitly and queries the store through
        // the application context.
        return ServiceLoaderFacade.load(context.getApplicationContext(), LocalWishProvider.class).isWished(movieId) ? wish + 1 : wish;
    }
}
