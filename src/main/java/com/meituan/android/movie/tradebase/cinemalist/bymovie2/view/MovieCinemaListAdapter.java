/*
 * Binds a list of cinemas for one movie into rows that show name, address, distance, price,
 * labels, and either a horizontal strip of recommended shows or a short run of recent show times.
 * Row clicks are pushed into a subject that fetchData exposes, and views, clicks and label taps
 * are logged through MovieStatistics. A long press on a row opens one shared collect overlay
 * inside that row; the overlay calls back into onCollect, which sends a collect or uncollect
 * request and stores the result per cinema id in collectStates. That map overrides the server flag
 * until setData or setCinemas clears it, and destroy cancels pending requests and overlay
 * animations.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie2.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.flexbox.FlexboxLayout;
import com.drarevel.android.base.copywriter.CopyWriterHelper;
import com.drarevel.android.common.view.PositionCallback;
import com.drarevel.android.common.view.recyclerview.holder.ChainViewHolder;
import com.drarevel.android.common.view.recyclerview.holder.RecyclerAdapter;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.option.RequestOptions;
import com.drarevel.android.monitor.codelog.CodeLogScene;
import com.drarevel.android.monitor.codelog.DrarevelCodeLog;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.DimensionUtils;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.cinema.model.MovieCollect;
import com.meituan.android.movie.tradebase.cinemalist.bymovie2.model.MovieCinema2;
import com.meituan.android.movie.tradebase.cinemalist.bymovie2.model.MovieShowDate2;
import com.meituan.android.movie.tradebase.cinemalist.bymovie2.view.collect.BaseMovieDetailFragment;
import com.meituan.android.movie.tradebase.cinemalist.bymovie2.view.collect.MovieItemRightStarView;
import com.meituan.android.movie.tradebase.common.RxSchedulers;
import com.meituan.android.movie.tradebase.common.SpacingItemDecoration;
import com.meituan.android.movie.tradebase.home.source.HomeDataSource;
import com.meituan.android.movie.tradebase.home.view.NestRecyclerView;
import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.meituan.android.movie.tradebase.service.MovieCinemaService;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.android.movie.tradebase.util.ListUtils;
import com.meituan.android.movie.tradebase.util.MovieSnackbarUtils;
import com.meituan.android.movie.tradebase.util.TradeViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Action2;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

/**
 * Row adapter that also serves as the overlay's collect listener and as a data source whose stream
 * is the sequence of clicked cinemas.
 */
final public class MovieCinemaListAdapter extends RecyclerAdapter<MovieCinema2> implements PositionCallback, BaseMovieDetailFragment.CollectListener, HomeDataSource<MovieCinema2> {

    /**
     * Movie id sent with every row view and click log entry.
     */
    public long movieId;
    /**
     * Passed to each show strip adapter and logged as click_type, 1 when true and 2 when false.
     */
    public boolean isCollectable;
    public Map<String, String> extraParams;
    public ImageLoader imageLoader;
    /**
     * Built once in the constructor with the memory cache turned off, and used for every image
     * label.
     */
    public RequestOptions imageOptions;
    public List<MovieShowDate2> showDates = new ArrayList<>();
    public CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Collect state set locally after a successful request, keyed by cinema id; it wins over the
     * server flag in isCollected.
     */
    public Map<Integer, Boolean> collectStates = new HashMap<>();
    /**
     * Each row click is emitted here; as a PublishSubject it reaches only subscribers present at
     * the time of the click.
     */
    public PublishSubject<MovieCinema2> cinemaClickSubject = PublishSubject.create();

    public MovieCinemaListAdapter(final Activity activity, final long movieId) {
        super(activity);
        this.movieId = movieId;
        imageLoader = ServiceLoaderFacade.load(activity, ImageLoader.class);
        imageOptions = new RequestOptions.Builder().disableMemoryCache().build();
        // One overlay instance is shared by all rows and moved into whichever row is long-pressed.
        starView = new BaseMovieDetailFragment(this.mContext);
        this.loginSession = ServiceLoaderFacade.load(activity.getApplicationContext(), ILoginSession.class);
    }

    // Dismiss the collect overlay when the touch falls outside it
    public final void dismissCollectViewIfOutside(float x, float y) {
        // The x and y arguments are compared with getLocationOnScreen, so callers must pass screen
        // coordinates rather than view-local ones.
        BaseMovieDetailFragment collectView = starView;
        if (collectView != null && collectView.getVisibility() == View.VISIBLE) {
            int[] location = new int[2];
            starView.getLocationOnScreen(location);
            // A touch inside the overlay's measured bounds, edges included, leaves it open; any
            // other touch resets it.
            if (x >= location[0] && x <= location[0] + starView.getMeasuredWidth() && y >= location[1] && y <= location[1] + starView.getMeasuredHeight()) {
                return;
            }
            starView.reset();
        }
    }

    @Override
    public void setData(final List<MovieCinema2> list) {
        // Local collect states are dropped on new data, so each cinema falls back to its server
        // flag in isCollected.
        collectStates.clear();
        super.setData(list);
    }

    @Override
    public View createItemView(final ViewGroup parent, final int viewType) {
        return mInflater.inflate(R.layout.movie_cinema_list_item_view, parent, false);
    }

    @Override
    public void bindItemView(final ChainViewHolder holder, final int position) {
        MovieCinema2 movieCinema = getItem(position);
        // A null item hides the whole row and skips all binding and logging for it.
        if (movieCinema == null) {
            holder.getRootView().setVisibility(View.GONE);
            return;
        } else {
            holder.getRootView().setVisibility(View.VISIBLE);
        }
        MovieCinemaListPriceBlock2 priceView = holder.findView(R.id.cinema_price_tv);
        TextView tvCinemaName = holder.findView(R.id.tv_cinema_name);
        TextView tvCinemaDistance = holder.findView(R.id.tv_cinema_distance);
        TextView tvCinemaAddress = holder.findView(R.id.tv_cinema_address);
        FlexboxLayout flexboxLayout = holder.findView(R.id.cells_flexbox_layout);
        NestRecyclerView recommendShowsRecyclerView = holder.findView(R.id.recommend_shows);
        recommendShowsRecyclerView.setNestedScrollingEnabled(false);
        // A new horizontal layout manager is set on every bind, so a recycled row does not keep
        // the previous cinema's scroll position in its manager.
        LinearLayoutManager manager = new LinearLayoutManager(holder.getRootView().getContext(), LinearLayoutManager.HORIZONTAL, false);
        recommendShowsRecyclerView.setLayoutManager(manager);
        // The tag marks a view that already has its spacing decoration; without the check each
        // rebind of a recycled row would add another 6 dp gap.
        if (recommendShowsRecyclerView.getTag() == null) {
            SpacingItemDecoration decoration = new SpacingItemDecoration(TradeViewUtils.dpToPx(holder.getRootView().getContext(), 6));
            recommendShowsRecyclerView.addItemDecoration(decoration);
            recommendShowsRecyclerView.setTag(decoration);
        }
        recommendShowsRecyclerView.setItemAnimator(null);
        LinearLayout recentShowsTipLayout = holder.findView(R.id.recent_shows_tip);
        LinearLayout vipContainer = holder.findView(R.id.cinema_vip_layout);
        ImageView iconVip = holder.findView(R.id.vip_icon);
        TextView vipDesc = holder.findView(R.id.vip_desc_tv);
        TextView recentShowTips = holder.findView(R.id.recent_shows_tv);
        View divider = holder.findView(R.id.cinema_list_divider);
        final MovieXuanfaLabelCell xuanfaLayoutTop = holder.findView(R.id.xuanfa_layout_top);
        final MovieXuanfaLabelCell xuanfaLayoutBottom = holder.findView(R.id.xuanfa_layout_bottom);
        TradeViewUtils.setTextOrGone(tvCinemaName, movieCinema.name);
        TradeViewUtils.setTextOrGone(tvCinemaAddress, movieCinema.addr);
        TradeViewUtils.setTextOrGone(tvCinemaDistance, movieCinema.distance);
        priceView.updatePriceData(false, "", movieCinema.priceDesc, "");

        bindLabels(flexboxLayout, movieCinema);
        // The result decides the layout below: with recommended shows the VIP block and the top
        // label cell are used, and without them the recent-times tip and the bottom label cell are
        // used.
        boolean hasRecommendShows = bindRecommendShows(recommendShowsRecyclerView, movieCinema);

        //判断hasRecommendShows确定显示位置
        if (hasRecommendShows) {
            // The VIP icon is yellow when the user owns the VIP flag and gray otherwise; the whole
            // block shows only when the cinema has the flag.
            vipContainer.setVisibility(movieCinema.isVipFlag() ? View.VISIBLE : View.GONE);
            TradeViewUtils.setTextOrGone(vipDesc, movieCinema.getVipDesc());
            iconVip.setImageResource(
                    movieCinema.isVipFlagOwner() ? R.drawable.movie_vip_yellow_icon : R.drawable.movie_vip_gray_icon);

            recentShowsTipLayout.setVisibility(View.GONE);
            xuanfaLayoutTop.setVisibility(View.VISIBLE);
            xuanfaLayoutBottom.setVisibility(View.GONE);
            xuanfaLayoutTop.setData(movieCinema.cinemaNameLabelResource);
        } else {
            vipContainer.setVisibility(View.GONE);
            //最近场次
            if (movieCinema.hasLastShowTimes()) {
                recentShowsTipLayout.setVisibility(View.VISIBLE);
                recentShowTips.setVisibility(View.VISIBLE);
                SpannableStringBuilder mLastBuilder = new SpannableStringBuilder(movieCinema.lastShowTimesPrefix);
                int showCount = 0;
                // At most four times are shown. A separator follows every appended time except the
                // last one shown, e.g. three times show as "a | b | c".
                for (int i = 0; i < movieCinema.lastShowTimes.size() && showCount < 4; i++) {
                    mLastBuilder.append(movieCinema.lastShowTimes.get(i));
                    // The showCount check ends the separators at the fourth time even when more
                    // remain, so six times show as "t1 | t2 | t3 | t4" with no trailing separator.
                    if (i != movieCinema.lastShowTimes.size() - 1 && showCount < 3) {
                        int start = mLastBuilder.length();
                        // A single space is appended and an ImageSpan covers exactly that
                        // character, drawing the divider image in its place.
                        mLastBuilder.append(' ');
                        ImageSpan imageSpan = new ImageSpan(mContext, R.drawable.movie_cinema_divider_horizontal_5_8);
                        mLastBuilder.setSpan(imageSpan, start, start + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    showCount++;
                }
                recentShowTips.setText(mLastBuilder);
            } else {
                recentShowTips.setVisibility(View.GONE);
            }
            xuanfaLayoutTop.setVisibility(View.GONE);
            xuanfaLayoutBottom.setVisibility(View.VISIBLE);
            xuanfaLayoutBottom.setData(movieCinema.cinemaNameLabelResource);
        }

        //收藏
        bindStarView(holder, movieCinema, position);

        //item点击事件
        holder.getRootView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                onCinemaClick(movieCinema, position, v);
            }
        });

        int listCount = this.getItemCount();

        listCount -= getFooterCount();

        // Footers are left out of the count, so with 10 cinemas and 1 footer getItemCount is 11,
        // listCount is 10, and only position 9 hides its divider.
        if (position == listCount - 1) {//列表最后一个item分割线不显示
            divider.setVisibility(View.INVISIBLE);
        } else {
            divider.setVisibility(View.VISIBLE);
        }


        if (movieCinema != null) {
            Map<String, Object> valLab = new HashMap<>();
            valLab.put("cinemaid", movieCinema.id);
            valLab.put("click_type", (isCollectable ? 1 : 2));
            valLab.put("index", position);
            valLab.put("label", movieCinema.userFeature);
            valLab.put("movie_id", movieId);
            valLab.put("tag_name", movieCinema.getLabelString());
            // The view event is logged on every bind, so a row scrolled back into view is logged
            // again.
            MovieStatistics.logView(mContext, "b_movie_t0uvh3uy_mv", valLab, this.mContext.getString(R.string.movie_cinema_cid_new));
        }
    }

    void onCinemaClick(MovieCinema2 movieCinema, int position, View v) {
        // The click is emitted before logging, even when the cinema is null.
        cinemaClickSubject.onNext(movieCinema);
        if (movieCinema != null) {
            Map<String, Object> valCid = new HashMap<>();
            valCid.put("cinemaid", movieCinema.id);
            valCid.put("click_type", (isCollectable ? 1 : 2));
            valCid.put("index", position);
            valCid.put("label", movieCinema.userFeature);
            valCid.put("movie_id", movieId);
            // Unlike the view log, the click log also carries the extra parameters given to
            // setCinemas.
            valCid.put("item", extraParams);
            valCid.put("tag_name", movieCinema.getLabelString());
            MovieStatistics.logClick(mContext, "b_movie_t0uvh3uy_mc", valCid, this.mContext.getString(R.string.movie_cinema_cid_new));
        }
    }

    private boolean bindRecommendShows(NestRecyclerView recyclerView, MovieCinema2 cinema) {
        // A cinema with a null or empty cellShows list gets a hidden strip and keeps the strip's
        // previous adapter.
        boolean hasRecommendShow = !ListUtils.isListEmpty(cinema.cellShows);
        if (hasRecommendShow) {
            MovieCinemaShowAdapter adapter = new MovieCinemaShowAdapter(recyclerView.getContext(), cinema, isCollectable,movieId,extraParams);
            recyclerView.setAdapter(adapter);
            // Each bind installs a fresh show adapter and a fresh item-show listener built on it.
            recyclerView.setOnNewItemShowListener(new ScrollPageListener(adapter));
        }
        recyclerView.setVisibility(hasRecommendShow ? View.VISIBLE : View.GONE);
        return hasRecommendShow;
    }

    /**
     * Null-safe helper that asks a show adapter to center the given card position.
     */
    static void applyCellShowPosition(final MovieCinemaShowAdapter showAdapter, final int cardPosition) {
        if (showAdapter != null) {
            showAdapter.scrollToCenter(cardPosition);
        }
    }


    private void bindLabels(FlexboxLayout flexboxLayout, MovieCinema2 cinema) {
        boolean hasLabels;
        // Views from the previous binding of this recycled row are removed before the labels are
        // rebuilt.
        flexboxLayout.removeAllViews();
        hasLabels = cinema.hasLabels();
        TradeViewUtils.setViewVisible(flexboxLayout, hasLabels);

        if (cinema.hasLabels()) {
            // Only types 1 and 0 produce a view; labels of any other type are skipped.
            for (MovieCinema2.LabelVO labelVO : cinema.cinemaLabelResource) {
                // type 1: text label, type 0: image label
                if (labelVO.type == 1) {
                    LinearLayout textLayout = (LinearLayout) View.inflate(flexboxLayout.getContext(), R.layout.movie_cinema_list_item_hall_textview3, null);
                    TextView descTv = textLayout.findViewById(R.id.cinema_desc_tv);
                    TextView contentTv = textLayout.findViewById(R.id.cinema_content_tv);
                    View divider = textLayout.findViewById(R.id.cinema_label_divider);
                    // mutate() gives this inflated background its own drawable state, so setting
                    // the stroke does not change other labels built from the same resource.
                    GradientDrawable gradientDrawable = (GradientDrawable) textLayout.getBackground().mutate();
                    try {
                        // A color that fails to parse, whether malformed or null, falls back to
                        // gray and is logged; the same fallback is used for each color below.
                        gradientDrawable.setStroke(1, Color.parseColor(labelVO.frameColor));
                    } catch (Exception e) {
                        gradientDrawable.setStroke(1, Color.parseColor("#666666"));
                        DrarevelCodeLog.e(mContext, CodeLogScene.Movie.CINEMA, "textLayout.setStroke fail", e);
                    }
                    descTv.setText(labelVO.desc);
                    try {
                        // The label's color field colors the description, the content and the
                        // divider, while frameColor is used only for the border.
                        descTv.setTextColor(Color.parseColor(labelVO.color));
                    } catch (Exception e) {
                        descTv.setTextColor(Color.parseColor("#666666"));
                        DrarevelCodeLog.e(mContext, CodeLogScene.Movie.CINEMA, "descTv.setTextColor fail", e);
                    }
                    // With no content, both the divider and the content text are hidden, leaving
                    // only the description inside the frame.
                    if (TextUtils.isEmpty(labelVO.content)) {
                        divider.setVisibility(View.GONE);
                        contentTv.setVisibility(View.GONE);
                    } else {
                        divider.setVisibility(View.VISIBLE);
                        contentTv.setVisibility(View.VISIBLE);
                        contentTv.setText(labelVO.content);
                        try {
                            contentTv.setTextColor(Color.parseColor(labelVO.color));
                        } catch (Exception e) {
                            contentTv.setTextColor(Color.parseColor("#666666"));
                            DrarevelCodeLog.e(mContext, CodeLogScene.Movie.CINEMA, "contentTv.setTextColor fail", e);
                        }
                        try {
                            divider.setBackgroundColor(Color.parseColor(labelVO.color));
                        } catch (Exception e) {
                            divider.setBackgroundColor(Color.parseColor("#666666"));
                            DrarevelCodeLog.e(mContext, CodeLogScene.Movie.CINEMA, "divider.setBackgroundColor fail", e);
                        }
                    }
                    flexboxLayout.addView(textLayout);
                } else if (labelVO.type == 0) {
                    Map<String, Object> valLab2 = new HashMap<>();
                    valLab2.put("position", "mark");
                    // The logged click_type is the string "null" when the label has no link and
                    // "click" when it has one.
                    valLab2.put("click_type", TextUtils.isEmpty(labelVO.jumpUrl) ? "null" : "click");
                    ImageView markView = new ImageView(this.mContext);
                    // Image labels have a fixed size of 58 by 15 dp, whatever the size of the
                    // loaded image.
                    int markH = DimensionUtils.dpToPx(15F);
                    int markW = DimensionUtils.dpToPx(58F);
                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(markW, markH);
                    // The image is loaded and its view is logged only when a picture URL is
                    // present; otherwise an empty view still takes the label's place.
                    if (!TextUtils.isEmpty(labelVO.getPicImgUrl())) {
                        imageLoader.advanceLoad(markView, labelVO.getPicImgUrl(), imageOptions);
                        MovieStatistics.logView(mContext, "b_movie_t6u8u9x6_mv", valLab2, this.mContext.getString(R.string.movie_cinema_cid_new));
                    }
                    markView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openLabelLink(labelVO, v);
                        }
                    });
                    // This must come after setOnClickListener, which makes the view clickable, so
                    // that labels without a jump URL end up not clickable.
                    markView.setClickable(TextUtils.isEmpty(labelVO.jumpUrl) ? false : true);
                    flexboxLayout.addView(markView, params);
                }
            }
        }
    }


    /**
     * Logs the label click and then opens its jump URL in a web page through MovieRouter.
     */
    void openLabelLink(MovieCinema2.LabelVO labelVO, View v) {
        Map<String, Object> valLab3 = new HashMap<>();
        valLab3.put("position", "mark");
        MovieStatistics.logClick(mContext, "b_movie_t6u8u9x6_mc", valLab3, this.mContext.getString(R.string.movie_cinema_cid_new));
        mContext.startActivity( MovieRouter.webPageIntent2(mContext.getApplicationContext(),labelVO.jumpUrl));
    }

    /**
     * Replaces the data like setData, clearing local collect states, and also stores the
     * collectable flag and extra parameters used by later binds and logs.
     */
    public void setCinemas(List<MovieCinema2> cinema, final boolean isCollectable, Map<String, String> extraParams) {
        collectStates.clear();
        super.setData(cinema);
        this.isCollectable = isCollectable;
        this.extraParams = extraParams;
    }

    /**
     * Resets the shared overlay without the position check that dismissCollectViewIfOutside
     * performs.
     */
    public final void dismissCollectView() {
        BaseMovieDetailFragment collectView = starView;
        if (collectView != null) {
            collectView.reset();
        }
    }

    public BaseMovieDetailFragment starView;
    public ILoginSession loginSession;
    /**
     * Touch-down coordinates from the last row pressed, in that row's local space; the long-press
     * handler reads them.
     */
    public float touchX;
    public float touchY;
    /**
     * Refreshes a row's star from the current collect state; passed to the overlay so it can
     * rebind the star when it hides or finishes its animation.
     */
    public Action2<MovieItemRightStarView, MovieCinema2> starBinder = new Action2<MovieItemRightStarView, MovieCinema2>() {
        @Override public void call(MovieItemRightStarView movieItemView, MovieCinema2 cinema) {
            movieItemView.updateStar(cinema, isCollected(cinema));
        }
    };

    /**
     * clear() unsubscribes pending collect requests while leaving the composite usable for later
     * ones.
     */
    public final void destroy() {
        if (subscriptions != null) {
            subscriptions.clear();
        }
        if (starView != null) {
            starView.stopAnimations();
        }
    }


    private void bindStarView(final ChainViewHolder holder, final MovieCinema2 cinema, final int adapterPosition) {
        final MovieItemRightStarView movieItemView = (MovieItemRightStarView) holder.findView(R.id.item_star_view);
        movieItemView.updateStar(cinema, isCollected(cinema));
        final FrameLayout animationContainer = (FrameLayout) holder.findView(R.id.animation_container);
        // Only records where the finger went down; returning false lets the event go on to the
        // long-press and click handlers.
        holder.setOnTouchListener(R.id.item_parent, new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    touchX = event.getX();
                    touchY = event.getY();
                }
                return false;
            }
        });
        holder.setOnLongClickListener(R.id.item_parent, new View.OnLongClickListener() {
            @Override public boolean onLongClick(View v) {
                // Any earlier use of the shared overlay is reset before it is bound to this row
                // and added to this row's container.
                if (starView != null) {
                    starView.reset();
                }
                starView.bind(movieItemView, cinema, adapterPosition, isCollected(cinema));
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                starView.setLayoutParams(params);
                // The overlay is added to the container as invisible, and show decides how it
                // appears.
                starView.setVisibility(View.INVISIBLE);
                animationContainer.addView(starView);
                int width = holder.itemView.getMeasuredWidth();
                int height = holder.itemView.getMeasuredHeight();
                // The radius is the distance from the touch point to the row's bottom-right
                // corner; for a 1000 by 300 row pressed at (200, 100) it is sqrt(800² + 200²),
                // about 824.6.
                float x = width - touchX;
                float y = height - touchY;
                float radius = (float) Math.sqrt(x * x + y * y);
                starView.show(radius, MovieCinemaListAdapter.this);
                reportCinemaExposure(cinema.id);
                // Returning true consumes the long press, so the row's click listener does not
                // also fire.
                return true;
            }
        });
    }

    @Override public void onCollect(BaseMovieDetailFragment starView) {
        MovieCinema2 cinema = starView.getCinema();
        // Nothing happens without a cinema on the overlay, without a login session, or when the
        // context is not an Activity, since the login route below needs one.
        if (cinema == null || loginSession == null || !(mContext instanceof Activity)) {
            return;
        }
        // A logged-out user is sent to the router's default target, and the overlay closes without
        // sending a request.
        if (!loginSession.isLogin()) {
            MovieRouter.openDefaultTarget((Activity) this.mContext);
            starView.hide(starBinder);
            return;
        }
        // The request toggles the current state; it is logged as type 1 for collect and type 2 for
        // uncollect.
        final boolean isCollect = !isCollected(cinema);
        reportCollectClick(cinema.id, isCollect ? 1 : 2);
        // The request runs on the IO scheduler and delivers on the main thread; its subscription
        // is kept so destroy can cancel it.
        Subscription subscription = MovieCinemaService.create(this.mContext.getApplicationContext())
                .setCinemaCollect(cinema.id, cinema.poiId, cinema.shopId, isCollect)
                .compose(RxSchedulers.ioToMainTransformer())
                .subscribe(new CollectSuccessAction(this, starView, cinema, isCollect), new CollectErrorAction(this, starView));
        subscriptions.add(subscription);
    }

    /**
     * An error message is shown and then the overlay hides. On success the state is stored, and a
     * new collect plays its animation while an uncollect hides. A failure without a message leaves
     * the overlay as it is.
     */
    void onCollectResult(final BaseMovieDetailFragment starView, final MovieCinema2 cinema, boolean isCollect, final MovieCollect output) {
        if (!TextUtils.isEmpty(output.errMsg)) {
            MovieSnackbarUtils.showSnackbar(this.mContext, output.errMsg);
        } else if (output.success) {
            collectStates.put(cinema.id, isCollect);
            if (isCollect) {
                // Returning here leaves hiding and star rebinding to the animation, which receives
                // starBinder.
                starView.collectWithAnimation(starBinder);//动画结束后绑定数据
                return;
            }
        } else {
            return;
        }
        starView.hide(starBinder);
    }

    /**
     * Any request error closes the overlay and shows a localized network-error message;
     * collectStates is not changed.
     */
    void onCollectError(BaseMovieDetailFragment starView, Throwable throwable) {
        starView.hide(starBinder);
        MovieSnackbarUtils.showSnackbar(this.mContext, CopyWriterHelper.getInstance(this.mContext.getApplicationContext()).getLocalizedString(R.string.movie_net_error_tips));
    }


    /**
     * A stored local state wins; otherwise a cinema counts as collected only when userFeature
     * equals 1.
     */
    private boolean isCollected(MovieCinema2 cinema) {
        boolean isCollect;
        if (collectStates.containsKey(cinema.id)) {
            isCollect = collectStates.get(cinema.id);
        } else {
            isCollect = cinema.userFeature == 1;
        }
        return isCollect;
    }

    /**
     * Part of the PositionCallback contract; here it does nothing and every position can be
     * selected.
     */
    @Override public void scrollToCenter(int position) {

    }

    @Override public boolean canSelect(int position) {
        return true;
    }

    public void setShowDates(List<MovieShowDate2> showDates) {
        // A null list is replaced with an empty one, so showDates is never null after this call.
        this.showDates = showDates == null ? new ArrayList<MovieShowDate2>() : showDates;
    }

    /**
     * The stream of clicked cinemas serves as this data source's output.
     */
    @Override public Observable<MovieCinema2> fetchData() {
        return cinemaClickSubject;
    }

    /**
     * Logged each time the collect overlay is opened on a cinema.
     */
    private void reportCinemaExposure(long cinemaId) {
        Map<String, Object> val = new HashMap<>();
        val.put("cinemaid", cinemaId);
        MovieStatistics.logView(mContext, "b_movie_nezpnffo_mv", val, mContext.getString(R.string.movie_cinema_cid_new));
    }

    private void reportCollectClick(long cinemaId, int type) {
        Map<String, Object> val = new HashMap<>();
        val.put("cinemaid", cinemaId);
        val.put("type", type);
        MovieStatistics.logClick(mContext, "b_movie_nezpnffo_mc", val, mContext.getString(R.string.movie_cinema_cid_new));
    }

}
