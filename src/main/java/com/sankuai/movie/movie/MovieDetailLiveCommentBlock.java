/*
 * Shows a movie's live comments as a band of five horizontal rows that scroll sideways by
 * themselves, next to an icon that fades. showLiveComments loads the background and icon images,
 * starts a one-second timer and fills a DanmuAdapter. fadeIcon animates the icon's alpha, and 50
 * ms intervals drive the 10 px scroll steps. Every timer goes into one CompositeSubscription that
 * is cleared when the view leaves the window. The static invoke methods let code holding a block
 * call the package-private callbacks.
 */
package com.sankuai.movie.movie;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.drarevel.android.common.model.Movie;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.option.RequestOptions;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.rest.model.moviedetail.MovieLiveCommentListModel;
import com.meituan.android.movie.tradebase.common.RxSchedulers;
import com.meituan.android.movie.tradebase.util.ListUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.functions.Actions;
import rx.subscriptions.CompositeSubscription;

public class MovieDetailLiveCommentBlock extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set to null on detach; showLiveComments creates a new one when it finds it missing.
     */
    public DanmuAdapter adapter;
    public ObjectAnimator fadeAnimator;
    public Subscription hideSubscription;
    public ImageView liveIconView;
    public StaggeredGridLayoutManager mLayoutManager;
    public ImageLoader movieImgLoader;
    public Subscription scrollSubscription;
    /**
     * False until the first list of more than five items is shown; it decides whether
     * showLiveComments only fills the list or also resets and restarts scrolling.
     */
    public boolean started;
    /**
     * Created once in the constructor; clear() on detach empties it but leaves it able to accept
     * the subscriptions added later.
     */
    public CompositeSubscription subscriptions;
    public ImageView bgView;
    public RecyclerView danmakuRecyclerView;

    public MovieDetailLiveCommentBlock(Context context) {
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4764930)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4764930);
        }
    }

    public MovieDetailLiveCommentBlock(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4535684)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4535684);
        }
    }

    public MovieDetailLiveCommentBlock(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Object[] objArr = {context, attributeSet, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16579334)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16579334);
            return;
        }
        this.subscriptions = new CompositeSubscription();
        this.started = false;
        inflate(context, R.layout.movie_detail_live_comment_layout, this);
        this.movieImgLoader = ServiceLoaderFacade.load(context.getApplicationContext(), ImageLoader.class);
        this.liveIconView = (ImageView) findViewById(R.id.live_comment_text_icon);
        this.bgView = (ImageView) findViewById(R.id.live_comment_bg);
        this.danmakuRecyclerView = (RecyclerView) findViewById(R.id.danmakuRecyclerView);
        // Five rows laid out horizontally, so items flow left to right across five lanes.
        this.mLayoutManager = new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.HORIZONTAL);
        this.danmakuRecyclerView.setLayoutManager(this.mLayoutManager);
        this.danmakuRecyclerView.addItemDecoration(new ItemSpacingDecoration());
        this.adapter = new DanmuAdapter(getContext());
        this.danmakuRecyclerView.setAdapter(this.adapter);
        // With no item animator, items replaced by setItems appear without add or change
        // animations.
        this.danmakuRecyclerView.setItemAnimator(null);
        // Swallow touches so the comments cannot be scrolled by hand
        this.danmakuRecyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override // androidx.recyclerview.widget.RecyclerView.OnItemTouchListener
            public final boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
                return true;
            }
        });
    }

    @Override
    public void onDetachedFromWindow() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11819910)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11819910);
            return;
        }
        super.onDetachedFromWindow();
        // Dropping the adapter and animator lets them go with the view; clear() below unsubscribes
        // the hide timer and any scroll interval so no tick reaches a detached view.
        this.adapter = null;
        this.fadeAnimator = null;
        if (this.subscriptions != null) {
            this.subscriptions.clear();
        }
    }

    public final void showLiveComments(Movie movie, MovieLiveCommentListModel movieLiveCommentListModel) {
        Object[] objArr = {movie, movieLiveCommentListModel};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3548876)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3548876);
        } else if (movieLiveCommentListModel == null || movie == null) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
            // Each image loads only when its URL is non-empty, with the memory cache turned off.
            if (!(movie.movieExtraVO == null || movie.movieExtraVO.liveComment == null)) {
                String bgImg = movie.movieExtraVO.liveComment.bgImg;
                if (!TextUtils.isEmpty(bgImg)) {
                    this.movieImgLoader.advanceLoad(this.bgView, bgImg, new RequestOptions.Builder().disableMemoryCache().build());
                }
                String bgTheme = movie.movieExtraVO.liveComment.bgTheme;
                if (!TextUtils.isEmpty(bgTheme)) {
                    this.movieImgLoader.advanceLoad(this.liveIconView, bgTheme, new RequestOptions.Builder().disableMemoryCache().build());
                }
            }
            // The icon is reset to fully opaque each time, undoing any earlier fade.
            this.liveIconView.setAlpha(1.0f);
            // Cancelling the previous timer first means repeated calls restart the one-second
            // countdown instead of stacking timers.
            if (this.hideSubscription != null) {
                this.hideSubscription.unsubscribe();
            }
            this.hideSubscription = Observable.timer(1, TimeUnit.SECONDS).compose(RxSchedulers.ioToMainTransformer()).subscribe(new HideCommentsAction(this), Actions.empty());
            this.subscriptions.add(this.hideSubscription);
            MovieLiveCommentListModel.LiveCommentItemBean liveCommentItemBean = null;
            // A guide item is built only when guide text exists; mine = 2 sets it apart from the
            // user's own comment, which gets mine = 1.
            if (!TextUtils.isEmpty(movieLiveCommentListModel.guideCommentContent)) {
                MovieLiveCommentListModel.LiveCommentItemBean guideBean = new MovieLiveCommentListModel.LiveCommentItemBean();
                guideBean.avatar = movieLiveCommentListModel.guideCommentIcon;
                guideBean.bgColor = movieLiveCommentListModel.guideCommentBgColor;
                guideBean.comment = movieLiveCommentListModel.guideCommentContent;
                guideBean.mine = 2;
                liveCommentItemBean = guideBean;
            }
            List<MovieLiveCommentListModel.LiveCommentItemBean> list = movieLiveCommentListModel.liveComments;
            // Lists of five or fewer comments, or none, leave the adapter untouched. The
            // insertions change the model's own list: with six comments and both extras, the
            // user's comment lands at index 3 and the guide item at index 4, pushing the old index
            // 3 to 5 and giving eight items.
            if (!ListUtils.isListEmpty(list) && list.size() > 5) {
                if (movieLiveCommentListModel.myLiveComment != null) {
                    movieLiveCommentListModel.myLiveComment.mine = 1;
                    list.add(3, movieLiveCommentListModel.myLiveComment);
                }
                if (liveCommentItemBean != null) {
                    list.add(4, liveCommentItemBean);
                }
                if (this.adapter == null) {
                    this.adapter = new DanmuAdapter(getContext());
                    this.danmakuRecyclerView.setAdapter(this.adapter);
                }
                // The first qualifying call only fills the list; scrolling starts when
                // startDanmaku is called.
                if (!this.started) {
                    this.adapter.setItems(list);
                    this.started = true;
                } else {
                    // Later calls stop the running scroll, jump back to the first item, swap in
                    // the new list and start a fresh 50 ms interval.
                    if (this.scrollSubscription != null) {
                        this.scrollSubscription.unsubscribe();
                    }
                    RecyclerView.LayoutManager layoutManager = this.danmakuRecyclerView.getLayoutManager();
                    if (layoutManager instanceof StaggeredGridLayoutManager) {
                        ((StaggeredGridLayoutManager) layoutManager).scrollToPositionWithOffset(0, 0);
                    }
                    this.adapter.setItems(list);
                    // At 10 px per 50 ms tick the list moves about 200 px per second;
                    // take(Integer.MAX_VALUE) ends it only after about 2.1 billion ticks, roughly
                    // three and a half years.
                    this.scrollSubscription = Observable.interval(50, TimeUnit.MILLISECONDS).take(Integer.MAX_VALUE).compose(RxSchedulers.ioToMainTransformer()).subscribe(new ScrollTickAction(this), Actions.empty());
                    this.subscriptions.add(this.scrollSubscription);
                }
            }
        }
    }

    void fadeIcon(Long l) {
        Object[] objArr = {l};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7062473)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7062473);
            return;
        }
        // Fades the icon from fully opaque to 24% alpha over two seconds; the animator is kept in
        // a field so detach can drop it.
        this.fadeAnimator = ObjectAnimator.ofFloat(this.liveIconView, "alpha", 1.0f, 0.24f);
        this.fadeAnimator.setDuration(2000L);
        this.fadeAnimator.start();
    }

    void scrollStep(Long l) {
        Object[] objArr = {l};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7528705)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7528705);
            return;
        }
        // Each call scrolls the rows 10 px horizontally.
        this.danmakuRecyclerView.smoothScrollBy(10, 0);
    }

    public final void startDanmaku() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8192627)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8192627);
            return;
        }
        // onBackpressureLatest keeps only the newest tick when the receiver falls behind, so a
        // slow receiver gets no burst of queued scroll steps.
        this.scrollSubscription = Observable.interval(50, TimeUnit.MILLISECONDS).onBackpressureLatest().take(Integer.MAX_VALUE).compose(RxSchedulers.ioToMainTransformer()).subscribe(new ScrollTickLatestAction(this), Actions.empty());
        this.subscriptions.add(this.scrollSubscription);
    }

    void scrollTick(Long l) {
        Object[] objArr = {l};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2747260)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2747260);
            return;
        }
        // Same 10 px step as scrollStep.
        this.danmakuRecyclerView.smoothScrollBy(10, 0);
    }

    public final void stopDanmaku() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9914307)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9914307);
            return;
        }
        // Only the scroll interval stops; the list stays at its current position, and a later
        // startDanmaku continues from there.
        if (this.scrollSubscription != null) {
            this.scrollSubscription.unsubscribe();
        }
    }

    /**
     * Static bridges to the package-private callbacks; each takes the block and the tick value and
     * forwards both.
     */
    public static void invokeFadeIcon(MovieDetailLiveCommentBlock block, Long l) {
        block.fadeIcon(l);
    }

    public static void invokeScrollStep(MovieDetailLiveCommentBlock block, Long l) {
        block.scrollStep(l);
    }

    public static void invokeScrollTick(MovieDetailLiveCommentBlock block, Long l) {
        block.scrollTick(l);
    }
}
