/*
 * Builds the comments block of a movie detail page: an ad banner, long reviews, a certification
 * entrance, a Q&A view and a pluggable short-comment component. The constructor subscribes to the
 * movie subject and registers event-bus observers. getContentView then inflates the layout and
 * creates the short-comment component, and onInit looks up the child views. fetchSource zips the
 * movie, banner, reviews and entrance into one value object, which onDataLoaded passes to bindVo.
 * The lifecycle subject created in getContentView carries RESUME and DESTROY to the short-comment
 * component, and that component's bundles are republished as CommentEvent values.
 */
package com.sankuai.movie.movie.moviedetail.block.moviecommentblock;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.gson.Gson;
import com.drarevel.android.adx.AdBannerView;
import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.analyse.AnalyseMapUtils;
import com.drarevel.android.business.viewinject.ApproveTransformerProvider;
import com.drarevel.android.business.viewinject.ComponentProvider;
import com.drarevel.android.business.viewinject.InjectedComponent;
import com.drarevel.android.common.model.Movie;
import com.drarevel.android.data.mc.bean.Comment;
import com.drarevel.android.monitor.codelog.CodeLogScene;
import com.drarevel.android.monitor.codelog.DrarevelCodeLog;
import com.drarevel.android.presentation.base.utils.RxObservers;
import com.drarevel.android.presentation.qanswer.block.movieDetail.QAnswerView;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.events.adapter.EventStreams;
import com.drarevel.events.adapter.model.QuickActionStatusModel;
import com.drarevel.events.adapter.model.TopicDeletePostModel;
import com.drarevel.events.bus.BusApiFactory;
import com.drarevel.rest.model.moviedetail.MovieDetailCommentBlockVO;
import com.drarevel.rest.model.moviedetail.MovieReviewList;
import com.drarevel.rest.model.moviedetail.TrueLoveCertificationEntrance;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.community.QuickActionStatus;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelBaseFragment;
import com.sankuai.movie.base.block.CachedRequestBlock;
import com.sankuai.movie.community.holder.PostHolder;
import com.sankuai.movie.data.MovieSnsRepository;
import com.sankuai.movie.main.controller.BooleanCallback;
import com.sankuai.movie.main.controller.CinemaHotBannerController;
import com.sankuai.movie.movie.MovieDetailActivity;
import com.sankuai.movie.movie.moviedetail.MovieLoveCertificationEntranceView;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func4;
import rx.subjects.BehaviorSubject;
import rx.subjects.Subject;

public class MovieDetailCommentBlock extends CachedRequestBlock<MovieDetailCommentBlockVO> implements LifecycleObserver {
    /**
     * Every method first asks PatchProxy whether a redirect is registered for it; if one is, the
     * call goes there with the packed arguments and the body below is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    private long movieId;
    private String movieName;
    private Movie movie;
    /**
     * Subscribed in the constructor; fetchSource also zips its stream as the first of its four
     * sources.
     */
    private Subject<Movie, Movie> movieSubject;
    private LongCommentContainerView longCommentContainer;
    MovieLoveCertificationEntranceView certificationEntranceView;
    FrameLayout certificationContainer;
    private View bannerDivider;
    private FrameLayout bannerContainer;
    private QAnswerView qAnswerView;
    private String cid;
    private boolean needRefresh;
    private MovieSnsRepository commentService;
    /**
     * Set only through setBindFragment; while it is null or not added, quick-action progress
     * events are ignored.
     */
    DrareVelBaseFragment bindFragment = null;
    /**
     * Created in getContentView, and onResume and clearListeners push events into it, so both rely
     * on getContentView having run first.
     */
    private BehaviorSubject<ApproveTransformerProvider.ViewEvent> lifecycleSubject;
    /**
     * Replaced on each fetchSource call, so clearListeners releases only the most recent
     * controller.
     */
    private CinemaHotBannerController movieLoader;
    private InjectedComponent shortCommentComponent;
    private View shortCommentView;
    /**
     * A BehaviorSubject, so it keeps the latest event built from a short-comment bundle.
     */
    private BehaviorSubject<CommentEvent> commentEventSubject = BehaviorSubject.create();

    /**
     * Carries one snapshot of the user's own watched flag, score, comment id and parsed comment,
     * decoded from a short-comment bundle.
     */
    public static final class CommentEvent {
        public static ChangeQuickRedirect changeQuickRedirect;
        public boolean isWatched;
        public int score;
        public long commentId;
        public Comment comment;

        public CommentEvent(boolean isWatched, int score, long commentId, Comment comment) {
            // For the redirect arguments the boolean is packed as a byte and the long is boxed.
            Object[] args = {
                    isWatched ? (byte) 1 : (byte) 0, score, new Long(commentId), comment
            };
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, 10675487)) {
                PatchProxy.accessDispatch(args, this, changeQuickRedirect, 10675487);
            } else {
                this.isWatched = isWatched;
                this.score = score;
                this.commentId = commentId;
                this.comment = comment;
            }
        }
    }

    /**
     * Subscribes to movieSubject right away, then createErrorView registers event-bus observers
     * tied to the context's lifecycle.
     */
    public MovieDetailCommentBlock(
            Context context, long movieId, String movieName,
            Subject<Movie, Movie> movieSubject)
    {
        super(context);
        Object[] args = {context, new Long(movieId), movieName, movieSubject};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 12593050)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 12593050);
            return;
        }
        this.context = context;
        this.movieId = movieId;
        this.movieName = movieName;
        this.movieSubject = movieSubject;
        this.commentService = new MovieSnsRepository(getContext());
        // Each movie emission replaces this.movie. shortCommentComponent exists only after
        // getContentView, so emissions that arrive before it skip the restoreState step.
        this.movieSubject.subscribe(new Action1<Movie>() {
            @Override
            public void call(Movie movie) {
                MovieDetailCommentBlock.this.movie = movie;
                // The Q&A view loads only for movies whose isAbsMovie flag is set.
                if (MovieDetailCommentBlock.this.isAbsMovie()) {
                    MovieDetailCommentBlock.this.openQAnswer();
                }
                if (MovieDetailCommentBlock.this.shortCommentComponent != null && movie != null) {
                    // The bundle holds movieId, the movie's guideToWish flag under ready_show, and
                    // the lazily resolved cid.
                    Bundle bundle = new Bundle();
                    bundle.putLong("movieId", MovieDetailCommentBlock.this.movieId);
                    bundle.putBoolean("ready_show", movie.guideToWish);
                    bundle.putString("cid", getCid());
                    MovieDetailCommentBlock.this.shortCommentComponent.restoreState(bundle);
                }
            }
        });
        createErrorView();
    }

    private void bindCertificationEntrance(TrueLoveCertificationEntrance entrance) {
        Object[] args = {entrance};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 266685)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 266685);
            return;
        }
        // A null entrance or a false entrance flag hides the container and skips the analytics
        // view event.
        if (entrance == null || !entrance.entrance) {
            this.certificationContainer.setVisibility(View.GONE);
            return;
        }
        // The entrance object is stamped with this block's movieId before the view reads it.
        entrance.movieId = this.movieId;
        this.certificationContainer.setVisibility(View.VISIBLE);
        this.certificationEntranceView.setData(entrance);
        // Reads this.movie, which bindVo assigns just before it calls this method.
        Analyse.sendMge(Analyse.obtainMge().setAction("view").setEventId("b_movie_368a2ih8_mv").setExtras(
                AnalyseMapUtils.buildMap("movie_id", this.movie.getId())));
    }

    public Observable<CommentEvent> getMyCommentEvent() {
        Object[] args = {};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 5088637)) {
            return (Observable<CommentEvent>) PatchProxy.accessDispatch(args, this,
                    changeQuickRedirect, 5088637);
        }
        // Events come only from bundles emitted by the short-comment component, as wired in
        // initShortComment.
        return this.commentEventSubject.share();
    }

    private void initShortComment(Context context) {
        Object[] args = {context};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 247202)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 247202);
            return;
        }
        // When no ComponentProvider is found, shortCommentComponent stays null and the block has
        // no short-comment area; each later use checks for null first.
        ComponentProvider componentProvider = ServiceLoaderFacade.load(context, ComponentProvider.class);
        if (componentProvider != null) {
            this.shortCommentComponent = componentProvider.createMovieDetailShortComment(context);
            // Wraps the shared lifecycle stream, so both the component and the bundle subscription
            // below see the RESUME and DESTROY events pushed by onResume and clearListeners.
            ApproveTransformerProvider.FragmentLifecycle lifecycle =
                    new ApproveTransformerProvider.FragmentLifecycle(
                            lifecycleSubject.share());
            this.shortCommentComponent.setComponentListener(lifecycle);
            this.shortCommentComponent.getBundleObservable().compose(lifecycle.bindToLifecycle())
                    .subscribe(RxObservers.ofNext(new Action1<Bundle>() {
                        @Override
                        public void call(Bundle bundle) {
                            if (bundle != null) {
                                // Missing keys fall back to false, 0 and 0. A missing comment
                                // string makes Gson return null, so CommentEvent.comment can be
                                // null.
                                boolean isWatched = bundle.getBoolean("isWatched", false);
                                int score = bundle.getInt("score", 0);
                                long commentId = bundle.getLong("commentId", 0L);
                                String commentJson = bundle.getString("comment");
                                Comment comment = new Gson().fromJson(commentJson, Comment.class);
                                // Each non-null bundle yields one new CommentEvent on the subject;
                                // null bundles are dropped.
                                MovieDetailCommentBlock.this
                                        .commentEventSubject
                                        .onNext(
                                                new CommentEvent(
                                                        isWatched, score,
                                                        commentId, comment));
                            }
                        }
                    }));
        }
    }

    @Override
    public View getContentView() {
        Object[] args = {};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 3929047)) {
            return (View) PatchProxy.accessDispatch(args, this,
                    changeQuickRedirect, 3929047);
        }
        // Must exist before initShortComment runs, because that method wraps this subject.
        this.lifecycleSubject = BehaviorSubject.create();
        // Inflated with this block as the parent for layout parameters, but with attachToRoot
        // false, so the view is returned to the caller instead of being added here.
        LinearLayout container = (LinearLayout) this.layoutInflater.inflate(
                R.layout.block_movie_detail_comment,
                this,
                false);
        initShortComment(getContext());
        if (this.shortCommentComponent != null) {
            // The component's view goes inside shortcomment_container of the freshly inflated
            // layout, on a white background.
            this.shortCommentView =
                    this.shortCommentComponent.createView(container.getContext(), container);
            this.shortCommentView.setBackgroundColor(Color.WHITE);
            ((LinearLayout) container.findViewById(R.id.shortcomment_container))
                    .addView(this.shortCommentView);
            // This view analytics event is sent only when a short-comment component was created.
            Analyse.sendMge(Analyse.obtainMge().setAction("view").setEventId("b_movie_qrn67t13_mv"));
        }
        return container;
    }

    public View getBubble() {
        Object[] args = {};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 10840130)) {
            return (View) PatchProxy.accessDispatch(args, this,
                    changeQuickRedirect, 10840130);
        }
        // Returns null when there is no short-comment view, for example when no ComponentProvider
        // was found.
        return (this.shortCommentView != null) ? this.shortCommentView.findViewById(R.id.bubble) : null;
    }

    @Override
    public final void onInit() {
        Object[] args = {};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 1309788)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 1309788);
            return;
        }
        this.longCommentContainer =
                (LongCommentContainerView) this.findViewById(R.id.long_comment_container);
        this.certificationEntranceView =
                (MovieLoveCertificationEntranceView) this.findViewById(R.id.true_love_entrance);
        this.certificationContainer =
                (FrameLayout) this.findViewById(R.id.fl_certification_container);
        this.bannerDivider = this.findViewById(R.id.banner_divider);
        this.bannerContainer = (FrameLayout) this.findViewById(R.id.movie_banner_container);
        // Width changes of the banner container re-run updateBannerWidth through
        // onBannerLayoutChanged.
        this.bannerContainer.addOnLayoutChangeListener(this::onBannerLayoutChanged);
        this.qAnswerView = (QAnswerView) this.findViewById(R.id.askanswer);
    }

    // Re-sizes the banner whenever the container's width changes.
    void onBannerLayoutChanged(
            View view, int left, int top, int right, int bottom, int oldLeft, int oldTop,
            int oldRight, int oldBottom)
    {
        Object[] args = {view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 1446911)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 1446911);
            return;
        }
        // Only width changes count. A width going from 0 to 1080 triggers a resize; a change in
        // height alone does not. Posting defers the resize until after the current layout pass, so
        // getWidth reports the new value.
        if (right - left != oldRight - oldLeft) {
            view.post(this::updateBannerWidth);
        }
    }

    private void createErrorView() {
        Object[] args = {};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 2822462)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 2822462);
            return;
        }
        // Both observers are bound to the context's lifecycle, so they need a LifecycleOwner
        // context. Otherwise only an error log is written, and no delete or quick-action events
        // reach this block.
        if (context instanceof LifecycleOwner) {
            BusApiFactory.createProxy(EventStreams.class).observeTopicDeletePost().observe(
                    (LifecycleOwner) this.context, new Observer<TopicDeletePostModel>() {
                        @Override
                        public void onChanged(TopicDeletePostModel model) {
                            // Only deletions carried as a PostHolder with a non-null post remove a
                            // review, matched by the post id, from the long-comment list.
                            if (model.deletePostEvent instanceof PostHolder &&
                                ((PostHolder) model.deletePostEvent).getPost() !=
                                        null)
                            {
                                MovieDetailCommentBlock.this.longCommentContainer.removeReview(
                                        ((PostHolder) model.deletePostEvent)
                                                .getPost()
                                                .getId());
                            }
                        }
                    });
            BusApiFactory.createProxy(EventStreams.class).observeQuickActionStatus().observe(
                    (LifecycleOwner) context, new Observer<QuickActionStatusModel>() {
                        @Override
                        public void onChanged(QuickActionStatusModel model) {
                            if (model.quickActionStatusEvent instanceof
                                    QuickActionStatus)
                            {
                                QuickActionStatus actionStatus =
                                        (QuickActionStatus) model.quickActionStatusEvent;
                                // Progress is shown or dismissed only while a bound fragment is
                                // added and the host is at least RESUMED; in any other case the
                                // event is dropped.
                                if (MovieDetailCommentBlock.this.bindFragment == null ||
                                    !MovieDetailCommentBlock.this.bindFragment.isAdded()
                                    ||
                                    !((LifecycleOwner) MovieDetailCommentBlock.this
                                            .context)
                                            .getLifecycle()
                                            .getCurrentState()
                                            .isAtLeast(
                                                    Lifecycle.State.RESUMED))
                                {
                                    return;
                                }
                                // Status 4 shows progress with the event's message; any other
                                // status dismisses it.
                                if (actionStatus.status == 4) {
                                    MovieDetailCommentBlock.this.showProgress(
                                            actionStatus.message);
                                } else {
                                    MovieDetailCommentBlock.this.dismissProgress();
                                }
                            }
                        }
                    });
        } else {
            DrarevelCodeLog.e(
                    context, CodeLogScene.Movie.MOVIE_DETAIL, "MovieDetailCommentBlock",
                    "MovieDetailCommentBlock 没有用在 LifecycleOwner 的 Fragment" +
                            "/Activity");
        }
    }

    /**
     * Forwards visibility to the component through observeChange. setCurrentState passes false and
     * refresh passes true.
     */
    private void setShortCommentVisible(boolean visible) {
        Object[] args = {visible ? (byte) 1 : (byte) 0};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 5988627)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 5988627);
            return;
        }
        if (this.shortCommentComponent != null) {
            this.shortCommentComponent.observeChange(visible);
        }
    }

    @Override
    public final void onDataLoaded(MovieDetailCommentBlockVO vo) {
        // Reached once the zipped source from fetchSource has produced its value object.
        bindVo(vo);
    }

    @Override
    public final void setCurrentState(int state) {
        Object[] args = {state};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 16441031)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 16441031);
            return;
        }
        // Any state change through the parent hides the short-comment component, and refresh turns
        // it back on.
        super.setCurrentState(state);
        setShortCommentVisible(false);
    }

    @Override
    public final void refresh() {
        Object[] args = {};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 11137573)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 11137573);
            return;
        }
        // The parent refresh runs before the short-comment component is made visible again.
        super.refresh();
        setShortCommentVisible(true);
    }

    @Override
    public final Observable<? extends MovieDetailCommentBlockVO> fetchSource(final String requestType) {
        Object[] args = {requestType};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 9108446)) {
            return (Observable) PatchProxy.accessDispatch(args, this,
                    changeQuickRedirect, 9108446);
        }
        // A new banner controller is built for each fetch. Its callback shows the divider together
        // with the banner and posts a width update, so the new banner gets its height once it is
        // laid out.
        movieLoader = new CinemaHotBannerController(context, new BooleanCallback() {
            @Override
            public void onResult(boolean visible) {
                bannerDivider.setVisibility((visible) ? View.VISIBLE : View.GONE);
                if (visible) {
                    (bannerContainer).post(MovieDetailCommentBlock.this::updateBannerWidth);
                }
            }
        }, movieId);
        // zip emits a value object only after all four sources emit. Errors from reviews and
        // entrance become null, so a failed review call still yields a VO; errors from the movie
        // or banner stream are not caught here.
        return Observable.zip(
                (this.movieSubject == null) ? Observable.just(null) : movieSubject.asObservable(),
                movieLoader.getBannerObservable(1026),
                Observable.just(this.isAbsMovie()).flatMap(new Func1() {
                    @Override
                    public Object call(Object value) {
                        return this.fetchReviews((Boolean) value);
                    }

                    private Observable<MovieReviewList> fetchReviews(Boolean absMovie) {
                        // For movies without the flag, no request is made and null flows into the
                        // value object.
                        return absMovie ?
                                commentService.getMovieReviews2(movieId, requestType).onErrorResumeNext(
                                        throwable -> Observable.just(null))
                                : Observable.just(null);
                    }
                }),
                Observable.just(this.isAbsMovie()).flatMap(new Func1() {
                    @Override
                    public Object call(Object value) {
                        return this.fetchCertificationEntrance((Boolean) value);
                    }

                    private Observable<TrueLoveCertificationEntrance> fetchCertificationEntrance(
                            Boolean absMovie)
                    {
                        return absMovie ? commentService.getTrueLoveCertificationEntrance2(movieId)
                                .onErrorResumeNext(throwable -> Observable.just(null)) :
                                Observable.just(
                                        null);
                    }
                }),
                new Func4() {
                    @Override
                    public Object call(Object movie, Object banner, Object reviewList, Object entrance) {
                        // Casts the four zipped values positionally, in the same order as the
                        // sources above.
                        return createVo((Movie) movie, (View) banner, (MovieReviewList) reviewList,
                                (TrueLoveCertificationEntrance) entrance);
                    }
                });
    }

    static MovieDetailCommentBlockVO createVo(
            Movie movie, View banner, MovieReviewList reviewList,
            TrueLoveCertificationEntrance entrance)
    {
        Object[] args = {movie, banner, reviewList, entrance};
        // Because the method is static, PatchProxy receives null as the instance.
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 12606259)) {
            return (MovieDetailCommentBlockVO) PatchProxy.accessDispatch(args,
                    null, changeQuickRedirect, 12606259);
        }
        return new MovieDetailCommentBlockVO(movie, banner, reviewList, entrance);
    }

    private boolean isAbsMovie() {
        Object[] args = {};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 2320877)) {
            return (Boolean) PatchProxy.accessDispatch(args, this,
                    changeQuickRedirect, 2320877);
        }
        // False while no movie has arrived yet, which makes fetchSource skip both review and
        // entrance requests.
        return this.movie != null && this.movie.isAbsMovie();
    }

    private void bindVo(MovieDetailCommentBlockVO vo) {
        Object[] args = {vo};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 9031395)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 9031395);
            return;
        }
        // A null VO leaves the current views untouched.
        if (vo != null) {
            // The VO's movie overwrites the subject's value first, because
            // bindCertificationEntrance reads this.movie for its analytics id.
            this.movie = vo.movie;
            bindCertificationEntrance(vo.certificationEntrance);
            setBannerView(vo.banner);
            bindReviews(vo.movieReviewList, movie);
        }
    }

    public void setBindFragment(DrareVelBaseFragment fragment) {
        this.bindFragment = fragment;
    }

    private void setBannerView(View banner) {
        Object[] args = {banner};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 10548391)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 10548391);
            return;
        }
        // Clearing first keeps at most one banner in the container, so getChildAt(0) in
        // updateBannerWidth is the current banner.
        this.bannerContainer.removeAllViews();
        this.bannerContainer.addView(banner);
    }

    void updateBannerWidth() {
        Object[] args = {};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 3315525)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 3315525);
            return;
        }
        // Returns early when there is no child, when the child is not an AdBannerView, or when the
        // width is still 0 before layout; the next width change retries.
        if (this.bannerContainer == null || this.bannerContainer.getChildCount() == 0) {
            return;
        }
        final View childAt = this.bannerContainer.getChildAt(0);
        if (!(childAt instanceof AdBannerView)) {
            return;
        }
        // The height is 88*width/375 in integer math, multiplying first: a width of 375 gives 88,
        // and a width of 1080 gives 95040/375 = 253.
        final int width = this.bannerContainer.getWidth();
        if (width <= 0) {
            return;
        }
        ((AdBannerView) childAt).setBannerHeight(88 * width / 375);
    }

    private void bindReviews(MovieReviewList reviewList, Movie movie) {
        Object[] args = {reviewList, movie};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 9757219)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 9757219);
            return;
        }
        // The movie is passed along, so the review list sees the same movie that bindVo just
        // stored.
        this.longCommentContainer.setReviewData(reviewList, movie);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        Object[] args = {requestCode, resultCode, data};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 4698348)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 4698348);
            return;
        }
        // Request 100 refreshes only on RESULT_OK and otherwise clears needRefresh. Separately,
        // request 102 always refreshes, and request 1 refreshes when the account service reports a
        // login. So request 100 with OK refreshes once, and request 102 refreshes even when
        // cancelled.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 100) {
                this.refresh();
            }
        } else if (requestCode == 100) {
            this.needRefresh = false;
        }
        if (requestCode == 102 ||
            (requestCode == 1 && accountService.isLoggedIn()))
        {
            this.refresh();
        }
    }

    @Override
    public final void clearListeners() {
        Object[] args = {};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 3995214)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 3995214);
            return;
        }
        // DESTROY is sent before the parent's cleanup so the short-comment component and its
        // bundle subscription see it first. movieLoader is null if fetchSource never ran.
        lifecycleSubject.onNext(ApproveTransformerProvider.ViewEvent.DESTROY);
        super.clearListeners();
        if (movieLoader != null) {
            movieLoader.releaseAdLoader();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        Object[] args = {};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 2770341)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 2770341);
            return;
        }
        // Forwards the host's resume to the short-comment component through the shared lifecycle
        // stream.
        lifecycleSubject.onNext(ApproveTransformerProvider.ViewEvent.RESUME);
    }

    void openQAnswer() {
        Object[] args = {};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 442876)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 442876);
            return;
        }
        // Movie presence is checked, but the bundle is built from the block's own movieId and
        // movieName fields.
        if (movie == null) {
            return;
        }
        final Bundle bundle = new Bundle();
        bundle.putLong("movieId", movieId);
        bundle.putString("movieName", movieName);
        // getCid may resolve and cache the page name here.
        bundle.putString("cid", getCid());
        qAnswerView.setParam(bundle);
        qAnswerView.loadAnswers();
    }

    public String getCid() {
        Object[] args = {};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 1139137)) {
            return (String) PatchProxy.accessDispatch(args, this,
                    changeQuickRedirect, 1139137);
        }
        // cid is assigned only here. It is resolved from the MovieDetailActivity page name and
        // cached; in any other context it stays null and is recomputed on each call while empty.
        if (TextUtils.isEmpty(this.cid) && this.getContext() instanceof MovieDetailActivity) {
            this.cid = ((MovieDetailActivity) this.getContext()).getPageName();
        }
        return this.cid;
    }
}
