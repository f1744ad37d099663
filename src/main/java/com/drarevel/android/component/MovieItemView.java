package com.drarevel.android.component;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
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
 * 电影列表中的电影条目
 */
public final class MovieItemView extends FrameLayout implements Action1 {

    private static final int IV_POSTER_WIDTH_DP = 57;
    private static final int IV_POSTER_HEIGHT_DP = 80;

    public static ChangeQuickRedirect changeQuickRedirect;

    public MovieItemViewHolder holder;
    public ImageLoader imageLoader;

    public MovieStateChecker stateChecker;
    public RecommendTextSetter recommendSetter;

    // 可点播的影片拦截子视图的触摸事件
    public boolean interceptTouch;
    public boolean wishEnabled;

    public int typeIconLimit;
    public int rightPadding;

    protected MovieItemView() {
        super(null);
    }

    public final MovieItemView enableWish(boolean enable) {
        wishEnabled = enable;
        return this;
    }

    public final MovieItemView setStateChecker(final MovieStateChecker stateChecker) {
        if (!PatchProxy.isSupport(new Object[]{stateChecker}, this, changeQuickRedirect, 15231973)) {
            if (stateChecker == null) {
                return this;
            }
            this.stateChecker = stateChecker;
            return this;
        } else {
            return (MovieItemView) PatchProxy.accessDispatch(new Object[]{stateChecker}, this, changeQuickRedirect, 15231973);
        }
    }

    public final MovieItemView setRecommendSetter(final RecommendTextSetter recommendSetter) {
        if (!PatchProxy.isSupport(new Object[]{recommendSetter}, this, changeQuickRedirect, 15012592)) {
            if (recommendSetter == null) {
                return this;
            }
            this.recommendSetter = recommendSetter;
            return this;
        } else {
            return (MovieItemView) PatchProxy.accessDispatch(new Object[]{recommendSetter}, this, changeQuickRedirect, 15012592);
        }
    }

    public final MovieItemView setTypeIcons(final SparseArray<Drawable> typeIcons) {
        return this;
    }

    @Override
    public final void call(final Object movie) {
        bind((MovieItemModel) movie);
    }

    public final void bind(final MovieItemModel movieItem) {
        if (!PatchProxy.isSupport(new Object[]{movieItem}, this, changeQuickRedirect, 9443874)) {
            bindMovie(movieItem.mMovie, movieItem.pos);
            bindWish(movieItem.mMovie, movieItem.pos, movieItem.mgeBean);
            recommendSetter.setRecommendText(holder.scoreView, movieItem.mMovie);
            holder.wishContainer.setVisibility(wishEnabled ? VISIBLE : INVISIBLE);
        } else {
            PatchProxy.accessDispatch(new Object[]{movieItem}, this, changeQuickRedirect, 9443874);
        }
    }

    private void bindWish(final Movie movie, final int pos, final MovieItemView.MgeBean mgeBean) {
        if (!PatchProxy.isSupport(new Object[]{movie, pos, mgeBean}, this, changeQuickRedirect, 16531177)) {
            final boolean shouldIntercept = movie.getShowst() == 0 && movie.vodPlay;
            interceptTouch = shouldIntercept;
            holder.wishView.setVisibility(VISIBLE);
            String personalityLabel = "";
            if (!TextUtils.isEmpty(movie.personalityLabel)) {
                personalityLabel = "".equals(movie.personalityLabel) ? "mark" : "coupon";
            } else if (!TextUtils.isEmpty(movie.getMovieType())) {
                personalityLabel = "other";
            }
            final ActionMovieSellWishView1.MovieWishInfo wishInfo = new ActionMovieSellWishView1.MovieWishInfo(movie.getId(), stateChecker.isWished(movie), stateChecker.isSeen(movie), true, movie.getNm(), pos, movie.vodPlay, true, personalityLabel, mgeBean);
            holder.wishView
                    .setWishListener(new WishUiUtils.WishResultCallback() {
                        @Override
                        public void onWishResult(final boolean needToast, final boolean wish) {
                            WishRateReporter.reportWish(wish, true);
                            MovieUtils.setRecommendTxt(holder.recommendView, movie);
                        }

                        @Override
                        public void onWishError(final Throwable e, final boolean wish) {
                            WishRateReporter.reportWish(wish, false);
                            MovieUtils.setRecommendTxt(holder.recommendView, movie);
                        }
                    })
                    .setToggleListener(new WishUiUtils.WishClickCallback.EmptyWishClickCallback() {
                        @Override
                        public void onWishUpdated(final boolean isWish) {
                            if (wishInfo.mgeInfo != null && wishInfo.mgeInfo.tags != null && !TextUtils.isEmpty(wishInfo.mgeInfo.tags.get("clickWishBtn"))) {
                                final Map<String, Object> map = new HashMap<String, Object>();
                                map.put("show_date", wishInfo.mgeInfo.showDate);
                                map.put("movie_id", wishInfo.movieId);
                                map.put("index", wishInfo.position);
                                final IAnalyseClient.AnalyseEvent analyseEvent = new IAnalyseClient.AnalyseEventBuilder().setEventName("click").setPageName(wishInfo.mgeInfo.category).setPageId(wishInfo.mgeInfo.tags.get("clickWishBtn")).setParams(map).build();
                                ServiceLoaderFacade.load(MovieItemView.this.getContext(), IAnalyseClient.class).advancedLogMge(analyseEvent);
                            }
                        }
                    }).bind(wishInfo);
            if (TextUtils.isEmpty(movie.getVideourl())) {
                holder.videoIcon.setVisibility(GONE);
                holder.clickView.setOnClickListener(null);
            } else {
                holder.videoIcon.setVisibility(VISIBLE);
                holder.clickView.setTag(movie);
                holder.clickView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View view) {
                        final Movie movie = (Movie) view.getTag();
                        final Intent intent = MovieIntents.openMovieVideo(movie.getNm(), movie.getId(), 0L);
                        final Bundle bundle = new Bundle();
                        bundle.putDouble("score", movie.getScore());
                        intent.putExtras(bundle);
                        Analyse.sendViewEvent(view, "", new Object[0]);
                        if ((mgeBean != null) && (mgeBean.tags != null) && (mgeBean.tags.size() > 0)) {
                            final HashMap<String, Object> feedHashMap = new HashMap<String, Object>();
                            feedHashMap.put("index", pos);
                            feedHashMap.put("movie_id", movie.getId());
                            MovieStatistics.logClick(MovieItemView.this.getContext(), mgeBean.tags.get("postClick"), feedHashMap, mgeBean.category, true);
                        }
                        MovieIntents.startIntentWithCallback(MovieItemView.this.getContext(), intent, null);
                    }
                });
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{movie, pos, mgeBean}, this, changeQuickRedirect, 16531177);
        }
    }

    private void bindMovie(final Movie movie, final int pos) {
        if (!PatchProxy.isSupport(new Object[]{movie, pos}, this, changeQuickRedirect, 1225911)) {
            if (TextUtils.isEmpty(movie.getImg())) {
                imageLoader.load(holder.posterView, R.drawable.bg_default_cat_gray);
            } else {
                imageLoader.loadWithPlaceHoderAndError(holder.posterView, com.drarevel.android.image.service.quality.ImageUrlUtils.getResizedUrl(movie.getImg(),
                        IV_POSTER_WIDTH_DP,
                        IV_POSTER_HEIGHT_DP), R.drawable.bg_default_cat_gray, R.drawable.bg_default_load_fail);

            }
            holder.nameView.setPadding(0, 0, rightPadding, 0);
            holder.nameView.setText(movie.getNm());
            final int preSellDrawable = movie.getPreShow() ? R.drawable.pre_show : 0;
            final int reissueDrawable = movie.isRevival() ? R.drawable.icon_revival : 0;
            final Drawable icon = MovieUtils.getTypeIconWithLimit(getContext(), 2, true, movie.getMovieType(), typeIconLimit, 2147483647, preSellDrawable, reissueDrawable);
            holder.nameView.setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null);
            DimensionUtils.setMargins(holder.scoreView, -3, -3, -3, DimensionUtils.dpToPx(3.0F));
            MovieUtils.setRecommendTxt(holder.recommendView, movie);
            if ((movie.personalityLabel != null) && !TextUtils.isEmpty(movie.personalityLabel)) {
                holder.personalityLabel.setVisibility(VISIBLE);
                if ("".equals(movie.personalityLabel)) {
                    holder.personalityLabel.setText("");
                    holder.personalityLabel.setTextColor(getResources().getColor(R.color.hex_A55C00));
                    holder.personalityLabel.setBackgroundResource(R.drawable.movie_item2_usertag_wish);
                } else {
                    holder.personalityLabel.setText(movie.personalityLabel);
                    holder.personalityLabel.setTextColor(getResources().getColor(R.color.hex_ff5c46));
                    holder.personalityLabel.setBackgroundResource(R.drawable.movie_item2_usertag_coupon);
                }
            } else {
                holder.personalityLabel.setVisibility(GONE);
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{movie, pos}, this, changeQuickRedirect, 1225911);
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!PatchProxy.isSupport(new Object[]{ev}, this, changeQuickRedirect, 7414021)) {
            if (interceptTouch)
                return true;
            return super.onInterceptTouchEvent(ev);
        } else {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{ev}, this, changeQuickRedirect, 7414021);
        }
    }

    public interface MovieStateChecker {
        boolean isWished(Movie movie);

        boolean isSeen(Movie movie);
    }

    public interface RecommendTextSetter {
        void setRecommendText(TextView textView, Movie movie);
    }

    public static final class MgeBean {
        public static ChangeQuickRedirect changeQuickRedirect;

        public String category;
        public String showDate;
        public Map<String, String> tags;
        public Map<String, Object> extras;

        public MgeBean() {
            if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10709434)) {
                tags = new HashMap<String, String>();
                extras = new HashMap<String, Object>(5);
            } else {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10709434);
            }
        }
    }

    public static final class MovieItemModel {
        public static ChangeQuickRedirect changeQuickRedirect;

        public Movie mMovie;
        public int pos;
        public MgeBean mgeBean;

        public MovieItemModel(Movie movie,
                              final int pos,
                              MgeBean mgeBean) {
            if (!PatchProxy.isSupport(new Object[]{movie, pos, mgeBean}, this, changeQuickRedirect, 16119641)) {
                this.mMovie = movie;
                this.pos = pos;
                this.mgeBean = mgeBean;
            } else {
                PatchProxy.accessDispatch(new Object[]{movie, pos, mgeBean}, this, changeQuickRedirect, 16119641);
            }
        }
    }

    static final class MovieItemViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;

        public ActionMovieSellWishView1 wishView;
        public ImageView posterView;
        public TextView nameView;
        public TextView scoreView;
        public TextView recommendView;
        public View wishContainer;
        public View videoIcon;
        public View clickView;
        public TextView personalityLabel;
    }
}
