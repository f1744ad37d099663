/*
 * Builds one movie list row from an inflated layout and fills it through bind, which the Action1
 * call entry point forwards to. bind runs in a fixed order: poster, title, badges and tags first,
 * then the wish button and trailer entry with their click logging, then the pluggable showing and
 * comment binders, and finally the divider. The status checker and the two binders are strategies
 * held in fields, so callers swap them with the chained setters before binding. The playable flag
 * set while binding is shared with touch handling, which then keeps touches from reaching child
 * views.
 */
package com.drarevel.android.component;

import com.drarevel.android.image.service.quality.ImageUrlUtils;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.common.model.Movie;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.MovieIntents;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.common.utils.WishUiUtils;
import com.sankuai.movie.ImageConfig;
import com.sankuai.movie.R;
import com.sankuai.movie.monitor.RateReporter;

import java.util.HashMap;
import java.util.Map;

import rx.functions.Action1;

/**
 * 默认电影 item view 样式，（海报 + mge + 上映时间 + 预告片入口 + 评论 + 想看 + 购票等）
 */
public class MovieItem2 extends FrameLayout implements Action1<MovieItem2.MovieItemData> {

    /**
     * Caches the child views looked up once in initViews, so each bind reuses them instead of
     * searching the layout again.
     */
    static final class ViewHolder {
        public ImageView poster;
        public TextView title;
        public TextView comment;
        public TextView showings;
        public ActionMovieSellWishView1 wishView;
        public TextView userActionTag;
        public TextView recommend;
        public View divider;

        // 预告片入口
        public View trailerIcon;
        public View trailerContainer;
    }

    /**
     * Logging context handed in with each row: params maps keys such as clickWishBtn and postClick
     * to page ids read by the click handlers below, and pageName and showDate go into the logged
     * events.
     */
    public static final class MgeInfo {
        public String pageName;
        public String showDate;
        public Map<String,String> params = new HashMap<>();
        public Map<String,Object> extras = new HashMap<>(5);

        public MgeInfo(){
        }
    }

    /**
     * Decides pre-sale and on-release state, which bindActions passes into the wish button's info;
     * swapping it changes how show status is read.
     */
    public interface ShowStatusChecker {
        boolean isPreSale(Movie movie);

        boolean isOnRelease(Movie movie);
    }

    public interface CommentBinder {
        void bindComment(TextView commentView, Movie movie);
    }

    public interface ShowingBinder {
        void bindShowing(TextView showingsView, Movie movie);
    }

    public static final class DefaultCommentBinder implements CommentBinder {
        @Override
        public final void bindComment(TextView commentView, Movie movie) {
            // Sets the description, or an empty string when it is null or empty.
            commentView.setText(TextUtils.isEmpty(movie.getDesc()) ? "" : movie.getDesc());
        }
    }

    public static final class DefaultShowingBinder implements ShowingBinder {

        @Override
        public final void bindShowing(TextView showingsView, Movie movie) {
            // Resets icons, text color, click listener and clickability on every bind, so state
            // left on a reused view by another ShowingBinder does not linger.
            showingsView.setText(movie.getShowInfo());
            showingsView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            showingsView.setTextColor(-10066330);
            showingsView.setOnClickListener(null);
            showingsView.setClickable(false);
        }
    }

    public static final class DefaultShowStatusChecker implements ShowStatusChecker {

        @Override
        public final boolean isPreSale(Movie movie) {
            // Pre-sale is read as show status value 3 and on-release as value 4; no other values
            // are checked.
            return movie.getShowst() == 3;
        }

        @Override
        public final boolean isOnRelease(Movie movie) {
            return movie.getShowst() == 4;
        }
    }

    /**
     * Argument bundle for bind: the movie, its list position, which is logged as the index, and
     * the optional logging info, which may be null.
     */
    public static final class MovieItemData{
        public Movie mMovie;
        public int pos;
        public MgeInfo mgeBean;

        public MovieItemData(Movie movie, int pos, MgeInfo mgeBean){
            this.mMovie = movie;
            this.pos = pos;
            this.mgeBean = mgeBean;
        }
    }

    /**
     * Looked up through the service loader with the application context in initViews.
     */
    public ImageLoader imageLoader;

    //标题右侧的padding。
    public int titlePaddingRight;

    /**
     * Read only in bind, so changing it after binding has no effect until the next bind.
     */
    public boolean dividerVisible;

    public ShowStatusChecker statusChecker = new DefaultShowStatusChecker();
    public CommentBinder commentBinder = new DefaultCommentBinder();
    public ShowingBinder showingBinder = new DefaultShowingBinder();

    public ViewHolder viewHolder;

    public SparseArray<Drawable> drawables;

    /**
     * Gap between the title's type icons, 5 dp converted to pixels once per instance.
     */
    public int iconPadding = DimensionUtils.dpToPx(5f);

    /**
     * Set in bindActions and read by onInterceptTouchEvent; true only when show status is 0 and
     * vodPlay is set.
     */
    public boolean playable = false;

    public MovieItem2(Context context) {
        this(context, null);
    }

    /**
     * Both constructors end in initViews, so the layout and view holder exist before any setter or
     * bind call.
     */
    public MovieItem2(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        // Attaches the layout to this FrameLayout; the lookups below depend on these ids existing
        // in it, otherwise a cast fails or a holder field stays null.
        inflate(context, R.layout.movie_list_item_new, this);
        imageLoader = ServiceLoaderFacade.load(context.getApplicationContext(), ImageLoader.class);
        viewHolder = new ViewHolder();
        viewHolder.poster = (ImageView) findViewById(R.id.image);
        viewHolder.title = (TextView) findViewById(R.id.title);
        viewHolder.comment = (TextView) findViewById(R.id.comment);
        viewHolder.showings = (TextView) findViewById(R.id.showings);
        viewHolder.trailerIcon = findViewById(R.id.iv_trailer_play);
        viewHolder.trailerContainer = findViewById(R.id.fl_trailer_play);
        viewHolder.wishView = (ActionMovieSellWishView1) findViewById(R.id.action);
        viewHolder.userActionTag = (TextView) findViewById(R.id.user_action_tag);
        viewHolder.recommend = (TextView) findViewById(R.id.recommend);
        viewHolder.divider = findViewById(R.id.divider);
        // Field initializers leave this at zero here, so the padding always becomes one tenth of
        // the screen width, e.g. 1080 px wide gives 108 px; assigning the public field later
        // overrides it.
        if (this.titlePaddingRight <= 0){
            this.titlePaddingRight = context.getResources().getDisplayMetrics().widthPixels / 10;
        }

    }

    /**
     * Setters return this so configuration can be chained before binding.
     */
    public final MovieItem2 setDrawables(SparseArray<Drawable> drawables){
        this.drawables = drawables;
        return this;
    }

    // 根据参数显示或隐藏分隔线
    public final MovieItem2 setDividerVisible(boolean visible) {
        this.dividerVisible = visible;
        return this;
    }

    /**
     * A null checker is ignored and the current one kept, so statusChecker stays non-null for
     * bindActions.
     */
    public final MovieItem2 setStatusChecker(ShowStatusChecker checker) {
        if (checker == null) {
            return this;
        }
        statusChecker = checker;

        return this;
    }

    /**
     * A null binder is ignored here too, keeping showingBinder non-null for bind.
     */
    public final MovieItem2 setShowingBinder(ShowingBinder binder) {
        if (binder == null) {
            return this;
        }
        showingBinder = binder;

        return this;
    }

    public final MovieItem2 setCommentBinder(CommentBinder binder) {
        commentBinder = binder;
        return this;
    }

    @Override
    public void call(MovieItemData item) {
        bind(item);
    }

    /**
     * Requires the item and its movie to be non-null; mgeBean may be null because every handler
     * that reads it checks it first.
     */
    public final void bind(MovieItemData item){
        bindMovieInfo(item.mMovie, item.pos);
        bindActions(item.mMovie, item.pos, item.mgeBean);
        // The showing binder runs after bindMovieInfo has already set the showings margins.
        showingBinder.bindShowing(viewHolder.showings, item.mMovie);
        commentBinder.bindComment(viewHolder.comment, item.mMovie);

        // INVISIBLE rather than GONE keeps the divider's space, so row height does not change with
        // the flag.
        viewHolder.divider.setVisibility(dividerVisible ? VISIBLE : View.INVISIBLE);
    }

    private void bindMovieInfo(Movie movie, int pos) {
        //poster
        if (!TextUtils.isEmpty(movie.getImg())) {
            // Loads a resized poster URL with a gray placeholder while loading and a failure image
            // on error; without a URL only the placeholder is shown.
            imageLoader.loadWithPlaceHoderAndError(viewHolder.poster,
                    ImageUrlUtils.getResizedUrl(movie.getImg(), ImageConfig.POSTER_SIZE),
                    R.drawable.bg_default_cat_gray, R.drawable.bg_default_load_fail);
        } else {
            imageLoader.load(viewHolder.poster, R.drawable.bg_default_cat_gray);
        }

        //title
        viewHolder.title.setPadding(0, 0, titlePaddingRight, 0);
        viewHolder.title.setText(movie.getNm());
        // Up to two extra badges, pre-show and revival, with 0 meaning none; both go with the
        // movie type into one combined drawable placed right of the title.
        int presaleTag = movie.getPreShow() ? R.drawable.pre_show : 0;
        int isreleasedTag = movie.isRevival() ? R.drawable.icon_revival : 0;
        Drawable drawable = MovieUtils.getTypeIconWithLimit(getContext(), 2, true,
                movie.getMovieType(), iconPadding, Integer.MAX_VALUE, presaleTag, isreleasedTag);
        viewHolder.title.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);

        //showings
        DimensionUtils.setMargins(viewHolder.showings, -3, -3, -3, DimensionUtils.dpToPx(3f));

        //推荐标签
        MovieUtils.setRecommendTxt(viewHolder.recommend,movie);

        //散户标签
        if(movie.personalityLabel != null && !TextUtils.isEmpty(movie.personalityLabel)){
            // A non-empty label shows the tag; the exact text 已想看 gets the wish styling and any
            // other text the coupon styling.
            viewHolder.userActionTag.setVisibility(VISIBLE);

            if(movie.personalityLabel.equals("已想看")){
                viewHolder.userActionTag.setText("已想看");
                viewHolder.userActionTag.setTextColor(getResources().getColor(R.color.hex_A55C00));
                viewHolder.userActionTag.setBackgroundResource(R.drawable.movie_item2_usertag_wish);
            }else {
                viewHolder.userActionTag.setText(movie.personalityLabel);
                viewHolder.userActionTag.setTextColor(getResources().getColor(R.color.hex_ff5c46));
                viewHolder.userActionTag.setBackgroundResource(R.drawable.movie_item2_usertag_coupon);
            }
        }else {
            // GONE hides the tag and frees its space when the movie has no label.
            viewHolder.userActionTag.setVisibility(GONE);
        }


    }

    private void bindActions(final Movie movie,final int position, final MgeInfo mgeInfo) {

        // Recomputed on every bind, so a reused row stops intercepting touches once bound to a
        // movie that isn't playable.
        playable = movie.getShowst() == 0 && movie.vodPlay;

        //想看按钮
        viewHolder.wishView.setVisibility(VISIBLE);

        // Label type sent with the wish info: mark for 已想看, coupon for any other label, other when
        // there is no label but a movie type, otherwise empty.
        String labelType = "";
        if(!TextUtils.isEmpty(movie.personalityLabel)){
            if(movie.personalityLabel.equals("已想看")){
                labelType = "mark";
            } else{
                labelType = "coupon";
            }
        }else if(!TextUtils.isEmpty(movie.getMovieType())) {
            labelType = "other";
        }

        // Built once per bind; the toggle listener below reads movieId and position back from it
        // when logging.
        final ActionMovieSellWishView1.MovieWishInfo wishParams = new ActionMovieSellWishView1.MovieWishInfo(
                    movie.getId(),
                    statusChecker.isOnRelease(movie),
                    statusChecker.isPreSale(movie),
                    true,
                    movie.getNm(),
                    position,
                    movie.vodPlay,
                    true,
                    labelType,
                    null
            );
        
        // After a wish or cancel request succeeds or fails, reports to the matching rate key and
        // then refreshes the recommend text from the captured movie.
        viewHolder.wishView.setWishListener(new WishUiUtils.WishResultCallback() {
                    @Override
                    public void onWishResult(boolean oldStatus, boolean is2Wish) {
                        if(is2Wish){
                            RateReporter.INSTANCE.reportSuccess("drarevel_wish_success_rate");
                        } else {
                            RateReporter.INSTANCE.reportSuccess("drarevel_wish_cancel_success_rate");
                        }
                        MovieUtils.setRecommendTxt(getViewHolder(MovieItem2.this).recommend,movie);
                    }
                    @Override
                    public void onWishError(Throwable e, boolean is2Wish) {
                        if(is2Wish){
                            RateReporter.INSTANCE.reportFailure(-1001,"drarevel_wish_success_rate");
                        } else {
                            RateReporter.INSTANCE.reportFailure(-1001,"drarevel_wish_cancel_success_rate");
                        }
                        MovieUtils.setRecommendTxt(getViewHolder(MovieItem2.this).recommend,movie);
                    }
                }).setToggleListener(new WishUiUtils.WishClickCallback(){
                    @Override
                    public void onWishInit(boolean wish) {
                    }

                    // Logs a click only when clickWishBtn maps to a non-empty page id; show date
                    // and page name come from the info captured at bind time.
                    @Override
                    public void onWishUpdated(boolean wish) {
                        //点击想看埋点
                        if(mgeInfo != null && mgeInfo.params != null && !TextUtils.isEmpty(mgeInfo.params.get("clickWishBtn"))){
                            Map<String,Object> values = new HashMap<>();
                            values.put("show_date",mgeInfo.showDate);
                            values.put("movie_id",wishParams.movieId);
                            values.put("index",wishParams.position);
                            IAnalyseClient.AnalyseEvent builder = new IAnalyseClient.AnalyseEventBuilder()
                                    .setEventName("click")
                                    .setPageName(mgeInfo.pageName)
                                    .setPageId(mgeInfo.params.get("clickWishBtn"))
                                    .setParams(values)
                                    .build();
                            // The analytics client is looked up again on each click.
                            ServiceLoaderFacade.load(MovieItem2.this.getContext(), IAnalyseClient.class).advancedLogMge(builder);
                        }
                    }
                }).bind(wishParams);

        //播放预告片
        if (TextUtils.isEmpty(movie.getVideourl())) {
            // Without a video URL the icon hides and the click listener is cleared, so a reused
            // row does not keep opening an earlier movie's trailer.
            viewHolder.trailerIcon.setVisibility(GONE);
            viewHolder.trailerContainer.setOnClickListener(null);
        } else {
            viewHolder.trailerIcon.setVisibility(VISIBLE);
            // The movie travels in the tag and onClick reads it back from the view, while position
            // and mgeInfo come from this bind's closure.
            viewHolder.trailerContainer.setTag(movie);
            viewHolder.trailerContainer.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Movie movie = (Movie) v.getTag();
                    // Opens the video page with the movie's name, id and 0L; the score rides along
                    // in a bundle of extras.
                    Intent intent = MovieIntents.openMovieVideo(movie.getNm(), movie.getId(), 0L);
                    Bundle bundle = new Bundle();
                    bundle.putDouble("score", movie.getScore());
                    intent.putExtras(bundle);
                    movie.getShow();
                    // Sends the view event with movie id and index on every click, whether or not
                    // mgeInfo is present.
                    Analyse.sendViewEvent(v, "b_5rrra3l7", new Object[]{"movie_id", movie.getId(), "index", position});

                    // Extra click logging runs only when params is non-empty; the page id is
                    // whatever postClick maps to, which may be null.
                    if (mgeInfo != null && mgeInfo.params != null && mgeInfo.params.size() > 0) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("index", position);
                        map.put("movie_id", movie.getId());
                        MovieStatistics.logClick(MovieItem2.this.getContext(), mgeInfo.params.get("postClick"), map, mgeInfo.pageName, true);
                    }

                    // Starts the video page with no callback.
                    MovieIntents.startIntentWithCallback(getContext(), intent, null);

                }
            });
        }
    }

    /**
     * Static accessor used by the wish callbacks to reach this row's holder.
     */
    public static ViewHolder getViewHolder(MovieItem2 item){
        return item.viewHolder;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While playable, every touch is taken before children see it and handled by this view's
        // own onTouchEvent, so the wish button and trailer entry receive none.
        if (playable) {
            // 可播放时拦截子 View 的触摸事件
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

}
