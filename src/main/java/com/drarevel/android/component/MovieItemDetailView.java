package com.drarevel.android.component;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.common.model.Movie;
import com.drarevel.android.common.model.MovieExtraRoadShowVOModel;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.MovieIntents;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.common.utils.WishUiUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.metrics.WishRateReporter;

import java.util.HashMap;
import java.util.Map;

import rx.functions.Action1;

/**
 * 带操作按钮和路演标签的电影列表项详情布局
 */
public class MovieItemDetailView extends FrameLayout implements Action1<MovieItemDetailView.MovieItemData> {

    public final MovieItemDetailView setDrawableArray(SparseArray<Drawable> drawableArray) {
        return this;
    }

    @Override
    public void call(MovieItemData data) {
        bind(data);
    }

    public static final class MgeBean {
        public Map<String, String> eventNames;
        public Map<String, Object> extraParams;
        public String categoryId;
        public String showDate;      //演出时间
        public static ChangeQuickRedirect changeQuickRedirect;

        public MgeBean() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6974155)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6974155);
                return;
            }
            eventNames = new HashMap();
            extraParams = new HashMap(5);
        }
    }

    public static final class MovieItemData {
        public Movie mMovie;
        public int pos;
        public MgeBean mgeBean;
        public static ChangeQuickRedirect changeQuickRedirect;

        public MovieItemData(Movie movie, int pos, MgeBean mgeBean) {
            Object[] objArr = {movie, new Integer(pos), mgeBean};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9415547)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9415547);
                return;
            }
            this.mMovie = movie;
            this.pos = pos;
            this.mgeBean = mgeBean;
        }

    }

    public boolean dividerVisible;
    public ShowStateChecker showStateChecker;
    public ShowInfoBinder showInfoBinder;
    public DescBinder descBinder;
    public ViewHolder holder;
    public ImageLoader imageLoader;

    public int titlePadding;
    public int cornerRadius;
    public boolean touchIntercepted;

    public static ChangeQuickRedirect changeQuickRedirect;

    public MovieItemDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Object[] objArr = {context, attrs};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3840897)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3840897);
            return;
        }
        this.touchIntercepted = false;
        this.showStateChecker = new MovieItemDetailView.DefaultShowStateChecker();
        this.showInfoBinder = new MovieItemDetailView.DefaultShowInfoBinder();
        this.descBinder = new MovieItemDetailView.DefaultDescBinder();
        this.cornerRadius = DimensionUtils.dpToPx(5.0f);
        initView(context);
    }

    public MovieItemDetailView(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 12188519)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 12188519);
        }
    }

    private void initView(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14970596)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14970596);
            return;
        }
        inflate(context, R.layout.movie_item_detail_view, this);
        this.imageLoader = ServiceLoaderFacade.load(context.getApplicationContext(), ImageLoader.class);
        this.holder = new ViewHolder();
        this.holder.posterView = (ImageView) findViewById(R.id.image);
        this.holder.titleView = (TextView) findViewById(R.id.title);
        this.holder.commentView = (TextView) findViewById(R.id.comment);
        this.holder.showingsView = (TextView) findViewById(R.id.showings);
        this.holder.trailerPlayIconView = findViewById(R.id.iv_trailer_play);
        this.holder.trailerPlayView = findViewById(R.id.fl_trailer_play);
        this.holder.actionView = (MovieActionSellWishView) findViewById(R.id.fl_action);
        this.holder.userActionTagView = (TextView) findViewById(R.id.user_action_tag);
        this.holder.recommendView = (TextView) findViewById(R.id.recommend);
        this.holder.dividerView = findViewById(R.id.divider);

        this.holder.roadShowLayout = findViewById(R.id.rl_roadshow);
        this.holder.headlineTagView = findViewById(R.id.tv_headline_tag);
        this.holder.roadShowContentLayout = findViewById(R.id.rl_roadshow_content);
        this.holder.headlineTitleView = findViewById(R.id.tv_headline_title);
        this.holder.headlineArrowView = findViewById(R.id.iv_headline_arrow);
        if (this.titlePadding <= 0) {
            this.titlePadding = context.getResources().getDisplayMetrics().widthPixels / 10;
        }
    }

    public final MovieItemDetailView setDividerVisible(boolean dividerVisible) {
        this.dividerVisible = dividerVisible;
        return this;
    }

    public final MovieItemDetailView setShowStateChecker(ShowStateChecker showStateChecker) {
        Object[] objArr = {showStateChecker};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11053975)) {
            return (MovieItemDetailView) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11053975);
        } else if (showStateChecker == null) {
            return this;
        } else {
            this.showStateChecker = showStateChecker;
            return this;
        }
    }

    public final MovieItemDetailView setShowInfoBinder(ShowInfoBinder showInfoBinder) {
        Object[] objArr = {showInfoBinder};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12323737)) {
            return (MovieItemDetailView) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12323737);
        } else if (showInfoBinder == null) {
            return this;
        } else {
            this.showInfoBinder = showInfoBinder;
            return this;
        }
    }

    public final MovieItemDetailView setDescBinder(DescBinder descBinder) {
        this.descBinder = descBinder;
        return this;
    }

    public final void bind(MovieItemData itemData) {
        Object[] objArr = {itemData};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3711957)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3711957);
            return;
        }
        bindMovieInfo(itemData.mMovie, itemData.pos);
        bindRoadShow(itemData.mMovie, itemData.mgeBean);
        bindAction(itemData.mMovie, itemData.pos, itemData.mgeBean);
        this.showInfoBinder.bindShowInfo(this.holder.showingsView, itemData.mMovie);
        this.descBinder.bindDesc(this.holder.commentView, itemData.mMovie);
        this.holder.dividerView.setVisibility(this.dividerVisible ? View.VISIBLE : View.INVISIBLE);
    }

    private void bindMovieInfo(Movie movie, int pos) {
        Object[] objArr = {movie, new Integer(pos)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6274374)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6274374);
            return;
        }
        if (TextUtils.isEmpty(movie.getImg())) {
            this.imageLoader.load(this.holder.posterView, R.drawable.bg_default_cat_gray);
        } else {
            this.imageLoader.loadWithPlaceHoderAndError(this.holder.posterView, ImageUrlUtils.getResizedUrl(movie.getImg(), 57, 80), R.drawable.bg_default_cat_gray, R.drawable.bg_default_load_fail);
        }
        this.holder.titleView.setPadding(0, 0, this.titlePadding, 0);
        this.holder.titleView.setText(movie.getNm());
        this.holder.titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, MovieUtils.getTypeIconWithLimit(getContext(), 2, true, movie.getMovieType(), this.cornerRadius, Integer.MAX_VALUE, movie.getPreShow() ? R.drawable.pre_show : 0, movie.isRevival() ? R.drawable.icon_revival : 0), null);
        DimensionUtils.setMargins(this.holder.showingsView, -3, -3, -3, DimensionUtils.dpToPx(3.0f));
        MovieUtils.setRecommendTxt(this.holder.recommendView, movie);
        if (movie.personalityLabel == null || TextUtils.isEmpty(movie.personalityLabel)) {
            this.holder.userActionTagView.setVisibility(View.GONE);
            return;
        }
        this.holder.userActionTagView.setVisibility(View.VISIBLE);
        if ("".equals(movie.personalityLabel)) {
            this.holder.userActionTagView.setText("");
            this.holder.userActionTagView.setTextColor(getResources().getColor(R.color.hex_A55C00));
            this.holder.userActionTagView.setBackgroundResource(R.drawable.movie_item2_usertag_wish);
            return;
        }
        this.holder.userActionTagView.setText(movie.personalityLabel);
        this.holder.userActionTagView.setTextColor(getResources().getColor(R.color.hex_ff5c46));
        this.holder.userActionTagView.setBackgroundResource(R.drawable.movie_item2_usertag_coupon);
    }

    private void bindRoadShow(final Movie movie, final MgeBean mgeBean) {
        int i;
        Object[] objArr = {movie, mgeBean};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11582297)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11582297);
        } else if (movie == null || movie.movieExtraVO == null || movie.movieExtraVO.roadShow == null) {
            this.holder.roadShowLayout.setVisibility(View.GONE);
        } else {
            final MovieExtraRoadShowVOModel roadShowVOModel = movie.movieExtraVO.roadShow;
            if (TextUtils.isEmpty(roadShowVOModel.displayUrl) || TextUtils.isEmpty(roadShowVOModel.displayTagText) || TextUtils.isEmpty(roadShowVOModel.displayText)) {
                this.holder.roadShowLayout.setVisibility(View.GONE);
                return;
            }
            this.holder.roadShowLayout.setVisibility(View.VISIBLE);
            this.holder.roadShowLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v.getContext() != null) {
                        MovieIntents.openUri(v.getContext(), roadShowVOModel.displayUrl);
                        MovieItemDetailView.this.trackEvent(movie.getId(), roadShowVOModel.displayTagText, mgeBean.categoryId, "", "click", true);
                    }
                }
            });

            int startColor;
            try {
                startColor = Color.parseColor(roadShowVOModel.tagBackgroundColorFrom);
            } catch (Exception e) {
                startColor = Color.parseColor("");
            }
            try {
                i = Color.parseColor(roadShowVOModel.tagBackgroundColorTo);
            } catch (Exception e2) {
                i = Color.parseColor("#FFEBE0");
            }
            int tagTextColor;
            try {
                tagTextColor = Color.parseColor(roadShowVOModel.tagTextColor);
            } catch (Exception e3) {
                tagTextColor = Color.parseColor("");
            }

            int[] colors = {startColor, i};
            GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
            int dpToPx = DimensionUtils.dpToPx(3.0f);
            gradientDrawable.setCornerRadii(new float[]{(float) dpToPx, (float) dpToPx, 0.0f, 0.0f, 0.0f, 0.0f, (float) dpToPx, (float) dpToPx});
            this.holder.headlineTagView.setBackground(gradientDrawable);
            this.holder.headlineTagView.setTextColor(tagTextColor);
            this.holder.headlineTagView.setText(roadShowVOModel.displayTagText);

            int textBackgroundColor;
            try {
                textBackgroundColor = Color.parseColor(roadShowVOModel.textBackgroundColor);
            } catch (Exception e4) {
                textBackgroundColor = Color.parseColor("");
            }
            GradientDrawable gradientDrawable2 = new GradientDrawable();
            gradientDrawable2.setCornerRadii(new float[]{0.0f, 0.0f, (float) dpToPx, (float) dpToPx, (float) dpToPx, (float) dpToPx, 0.0f, 0.0f});
            gradientDrawable2.setColor(textBackgroundColor);
            this.holder.roadShowContentLayout.setBackground(gradientDrawable2);

            int textColor;
            try {
                textColor = Color.parseColor(roadShowVOModel.textColor);
            } catch (Exception e5) {
                textColor = Color.parseColor("");
            }
            this.holder.headlineTitleView.setText(roadShowVOModel.displayText);
            this.holder.headlineTitleView.setTextColor(textColor);
            if (TextUtils.isEmpty(roadShowVOModel.iconUrl)) {
                this.imageLoader.load(this.holder.headlineArrowView, R.drawable.ic_road_arrow);
            } else {
                this.imageLoader.loadWithPlaceHoderAndError(this.holder.headlineArrowView, ImageUrlUtils.getResizedUrl(roadShowVOModel.iconUrl, 12, 12), R.drawable.bg_default_cat_gray, R.drawable.ic_road_arrow);
            }
            trackEvent(movie.getId(), roadShowVOModel.displayTagText, mgeBean.categoryId, "", "view", false);
        }
    }

    private void trackEvent(long movieid, String tagName, String pageName, String pageId, String actionName, boolean immediate) {
        if (!PatchProxy.isSupport(new Object[]{new Long(movieid), tagName, pageName, pageId, actionName, new Byte(immediate ? (byte) 1 : 0)}, this, changeQuickRedirect, 2633821)) {
            Map<String, Object> map = new HashMap<>();
            map.put("movie_id", movieid);
            map.put("tag_name", tagName);
            IAnalyseClient.AnalyseEvent event = new IAnalyseClient.AnalyseEventBuilder().setEventName(actionName).setPageName(pageName).setPageId(pageId).setImmediate(immediate).setParams(map).build();
            ServiceLoaderFacade.load(getContext(), IAnalyseClient.class).advancedLogMge(event);
            return;
        }
        PatchProxy.accessDispatch(new Object[]{new Long(movieid), tagName, pageName, pageId, actionName, new Byte(immediate ? (byte) 1 : 0)}, this, changeQuickRedirect, 2633821);
    }

    private void bindAction(final Movie movie, final int position, final MgeBean mgeBean) {
        Object[] objArr = {movie, new Integer(position), mgeBean};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10824602)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10824602);
            return;
        }
        this.touchIntercepted = movie.getShowst() == 0 && movie.vodPlay;
        this.holder.actionView.setVisibility(View.VISIBLE);
        String labelType = "";
        if (TextUtils.isEmpty(movie.personalityLabel)) {
            if (!TextUtils.isEmpty(movie.getMovieType())) {
                labelType = "other";
            }
        } else if ("".equals(movie.personalityLabel)) {
            labelType = "mark";
        } else {
            labelType = "coupon";
        }

        MovieActionSellWishView.MovieActionData actionData1 = new MovieActionSellWishView.MovieActionData(movie.getId(), this.showStateChecker.isPreSale(movie), this.showStateChecker.isFinished(movie), true, movie.getNm(), position, movie.vodPlay, labelType, mgeBean, movie.getShowStateButton());

        this.holder.actionView.setWishResultListener(new WishUiUtils.WishResultCallback() {
            @Override
            public void onWishError(Throwable throwable, boolean willWish) {
                WishRateReporter.reportWish(willWish, false);
                MovieUtils.setRecommendTxt(MovieItemDetailView.this.holder.recommendView, movie);
            }

            @Override
            public void onWishResult(boolean wishSuccess, boolean wish) {
                WishRateReporter.reportWish(wish, true);
                MovieUtils.setRecommendTxt(MovieItemDetailView.this.holder.recommendView, movie);
            }
        }).setWishClickListener(new WishUiUtils.WishClickCallback.EmptyWishClickCallback() {
            @Override
            public void onWishUpdated(boolean success) {
                if (!(actionData1.mgeInfo == null || actionData1.mgeInfo.eventNames == null || TextUtils.isEmpty(actionData1.mgeInfo.eventNames.get("clickWishBtn")))) {
                    Map<String, Object> eventParamMap = new HashMap<>();
                    eventParamMap.put("show_date", actionData1.mgeInfo.showDate);
                    eventParamMap.put("movie_id", actionData1.movieId);
                    eventParamMap.put("index", actionData1.position);
                    IAnalyseClient.AnalyseEvent event = new IAnalyseClient.AnalyseEventBuilder().setEventName("click").setPageName(actionData1.mgeInfo.categoryId).setPageId(actionData1.mgeInfo.eventNames.get("clickWishBtn")).setParams(eventParamMap).build();
                    ServiceLoaderFacade.load(MovieItemDetailView.this.getContext(), IAnalyseClient.class).advancedLogMge(event);
                }
            }
        }).bind(actionData1);

        if (TextUtils.isEmpty(movie.getVideourl())) {
            this.holder.trailerPlayIconView.setVisibility(View.GONE);
            this.holder.trailerPlayView.setOnClickListener(null);
            return;
        }
        this.holder.trailerPlayIconView.setVisibility(View.VISIBLE);
        this.holder.trailerPlayView.setTag(movie);
        this.holder.trailerPlayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Movie tagMovie = (Movie) v.getTag();
                Intent intent = MovieIntents.openMovieVideo(tagMovie.getNm(), tagMovie.getId(), 0L);
                Bundle bundle = new Bundle();
                bundle.putDouble("score", tagMovie.getScore());
                intent.putExtras(bundle);
                Analyse.sendViewEvent(v, "", new Object[0]);
                if (!(mgeBean == null || mgeBean.eventNames == null || mgeBean.eventNames.size() <= 0)) {
                    Map<String, Object> eventParamMap = new HashMap<>();
                    eventParamMap.put("index", Integer.valueOf(position));
                    eventParamMap.put("movie_id", Long.valueOf(tagMovie.getId()));
                    MovieStatistics.logEvent(MovieItemDetailView.this.getContext(), mgeBean.eventNames.get("postClick"), eventParamMap, mgeBean.categoryId, true);
                }
                MovieIntents.startIntentWithCallback(MovieItemDetailView.this.getContext(), intent, null);
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (PatchProxy.isSupport(new Object[]{ev}, this, changeQuickRedirect, 13551510)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{ev}, this, changeQuickRedirect, 13551510)).booleanValue();
        } else if (this.touchIntercepted) {
            return true;
        } else {
            return super.onInterceptTouchEvent(ev);
        }
    }

    static final class ViewHolder {
        public ImageView posterView;
        public TextView titleView;
        public TextView commentView;
        public TextView showingsView;
        public View trailerPlayIconView;
        public View trailerPlayView;
        public MovieActionSellWishView actionView;
        public TextView userActionTagView;
        public TextView recommendView;
        public View dividerView;

        public RelativeLayout roadShowLayout;
        public TextView headlineTagView;
        public RelativeLayout roadShowContentLayout;
        public TextView headlineTitleView;
        public ImageView headlineArrowView;

        public static ChangeQuickRedirect changeQuickRedirect;

        public ViewHolder() {
        }

    }

    public interface DescBinder {
        void bindDesc(TextView textView, Movie movie);
    }

    public interface ShowInfoBinder {
        void bindShowInfo(TextView textView, Movie movie);
    }

    public interface ShowStateChecker {
        boolean isFinished(Movie movie);

        boolean isPreSale(Movie movie);
    }

    public static final class DefaultDescBinder implements DescBinder {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public final void bindDesc(TextView textView, Movie movie) {
            Object[] objArr = {textView, movie};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9773764)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9773764);
                return;
            }
            textView.setText(TextUtils.isEmpty(movie.getDesc()) ? "" : movie.getDesc());
        }
    }

    public static final class DefaultShowInfoBinder implements ShowInfoBinder {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public final void bindShowInfo(TextView textView, Movie movie) {
            Object[] objArr = {textView, movie};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11821838)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11821838);
                return;
            }
            textView.setText(movie.getShowInfo());
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            textView.setTextColor(-10066330);
            textView.setOnClickListener(null);
            textView.setClickable(false);
        }
    }

    public static final class DefaultShowStateChecker implements ShowStateChecker {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public final boolean isPreSale(Movie movie) {
            if (PatchProxy.isSupport(new Object[]{movie}, this, changeQuickRedirect, 10705166)) {
                return ((Boolean) PatchProxy.accessDispatch(new Object[]{movie}, this, changeQuickRedirect, 10705166)).booleanValue();
            }
            return movie.getShowst() == 3;
        }

        @Override
        public final boolean isFinished(Movie movie) {
            if (PatchProxy.isSupport(new Object[]{movie}, this, changeQuickRedirect, 8178921)) {
                return ((Boolean) PatchProxy.accessDispatch(new Object[]{movie}, this, changeQuickRedirect, 8178921)).booleanValue();
            }
            return movie.getShowst() == 4;
        }
    }
}
