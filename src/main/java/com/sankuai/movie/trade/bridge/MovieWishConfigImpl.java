package com.sankuai.movie.trade.bridge;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarevel.android.adx.bean.UpCommingAd;
import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.component.ActionMovieSellWishView1;
import com.drarevel.android.component.MovieItemView;
import com.drarevel.android.local.service.LocalWishProvider;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.android.movie.tradebase.bridge.MovieWishConfig;
import com.meituan.android.movie.tradebase.home.view.MovieItem1;
import com.meituan.android.movie.tradebase.home.view.MovieItemWishImageView;
import com.meituan.android.movie.tradebase.model.Movie;
import com.meituan.android.movie.tradebase.model.MovieTBExtraVOModel;
import com.meituan.android.movie.tradebase.view.shadow.ShadowLayoutMY;
import com.sankuai.common.utils.FeedAnalytics;
import com.sankuai.common.utils.WishUiUtils;
import com.sankuai.movie.main.ScoreTextFormatter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MovieWishConfigImpl implements MovieWishConfig {

    @Override
    public void init(Context context) {
    }

    @Override
    public void bindWishData(
            final Movie movie,final int i, String upcomingFrom, final TextView wishBtn,
            final MovieItem1 movieItem, final ShadowLayoutMY wishShadowView,final UpCommingAd upCommingAd,
            final MovieTBExtraVOModel extraVOModel,final MovieItemWishImageView movieItemWishImageView) {
        final MovieItemView.MgeBean mgeBean = new MovieItemView.MgeBean();
        mgeBean.showDate = movie.start;
        Map<String, String> tags = new HashMap<String, String>();
        tags.put("viewWishBtn", "");
        tags.put("clickPreBtn", "");
        tags.put("clickWishBtn", "");
        tags.put("viewPreBtn", "");
        mgeBean.tags = tags;
        mgeBean.category = "";
        mgeBean.extras.put("type", upcomingFrom);
        final ActionMovieSellWishView1.MovieWishInfo wishInfo = new ActionMovieSellWishView1.MovieWishInfo(movie.getId(), false,
                movie.getShowst() == 4, true, movie.getName(), i, mgeBean);
        WishUiUtils.bindWishShadowButton(movie.getId(), wishBtn, wishShadowView, "", "", null, new WishUiUtils.WishResultCallback() {
            @Override
            public void onWishError(Throwable e, boolean wish) {
            }

            @Override
            public void onWishResult(boolean success, boolean wish) {
                if (!success) {
                    Analyse.sendViewEvent(wishBtn, "", new Object[]{});
                    if (upcomingFrom.equals("manual") && upCommingAd != null) {
                        FeedAnalytics.reportUpcomingAdClick(upCommingAd);
                    }
                }

                if (success) {
                    movieItemWishImageView.setWishData(extraVOModel, wish);
                }

                movieItem.getButtom().setText(ScoreTextFormatter.getScoreText(new ScoreTextFormatter.ScoreInfo(movie.globalReleased, movie.getScore(), movie.getId(), movie.scoreLabel), movieItem.getContext()));
            }
        }, new WishUiUtils.WishClickCallback() {
            @Override
            public void onWishInit(boolean wishing) {
                HashMap<String, Object> args = new HashMap<>(1);
                args.put("click_type", wishing ? "unlike" : "like");

                ActionMovieSellWishView1.sendMgeEvent(wishInfo, "viewWishBtn", args, "view_list");
            }

            @Override
            public void onWishUpdated(boolean wishing) {
                HashMap<String, Object> args = new HashMap<>(1);
                args.put("click_type", wishing ? "unlike" : "like");

                ActionMovieSellWishView1.sendMgeEventFlagged(wishInfo, "clickWishBtn", args, "click", true);
            }
        });
    }
    @Override
    public void bindWishDataB (
            final Movie movie, final int i, String upcomingFrom, final View wishArea,
            final ImageView wishBtn,
            final MovieItem1 movieItem, final UpCommingAd upCommingAd,
            final MovieTBExtraVOModel extraVOModel, final MovieItemWishImageView movieItemWishImageView) {

        final MovieItemView.MgeBean mgeBean = new MovieItemView.MgeBean();
        mgeBean.showDate = movie.start;
        Map<String, String> tags = new HashMap<String, String>();
        tags.put("viewWishBtn", "");
        tags.put("clickPreBtn", "");
        tags.put("clickWishBtn", "");
        tags.put("viewPreBtn", "");
        mgeBean.tags = tags;
        mgeBean.category = "";
        mgeBean.extras.put("type", upcomingFrom);
        final ActionMovieSellWishView1.MovieWishInfo wishInfo = new ActionMovieSellWishView1.MovieWishInfo(movie.getId(), false,
                movie.getShowst() == 4, true, movie.getName(), i, mgeBean);
        WishUiUtils.bindWishImage(movie.getId(), wishArea, wishBtn, "", "", null, new WishUiUtils.WishResultCallback() {
            @Override
            public void onWishError(Throwable e, boolean wish) {

            }

            @Override
            public void onWishResult(boolean success, boolean wish) {
                if (!success) {
                    Analyse.sendViewEvent(wishBtn, "", new Object[]{});
                    if (upcomingFrom.equals("manual") && upCommingAd != null) {
                        FeedAnalytics.reportUpcomingAdClick(upCommingAd);
                    }
                }

                if (success) {
                    movieItemWishImageView.setWishData(extraVOModel, wish);
                }

                movieItem.getButtom().setText(ScoreTextFormatter.getScoreText(new ScoreTextFormatter.ScoreInfo(movie.globalReleased, movie.getScore(), movie.getId(), movie.scoreLabel), movieItem.getContext()));
            }
        }, new WishUiUtils.WishClickCallback() {
            @Override
            public void onWishInit(boolean wishing) {
                HashMap<String, Object> args = new HashMap<>(1);
                args.put("click_type", wishing ? "unlike" : "like");

                ActionMovieSellWishView1.sendMgeEvent(wishInfo, "viewWishBtn", args, "view_list");
            }

            @Override
            public void onWishUpdated(boolean wishing) {
                HashMap<String, Object> args = new HashMap<>(1);
                args.put("click_type", wishing ? "unlike" : "like");

                ActionMovieSellWishView1.sendMgeEventFlagged(wishInfo, "clickWishBtn", args, "click", true);
            }
        });
    }

    @Override
    public CharSequence getWishText(long count, Context context) {
        return ScoreTextFormatter.getWishText(count, context);
    }

    @Override
    public void insertWishDataByMovieList(Context context, List<Movie> movieList) {
        LocalWishProvider localWishProvider = ServiceLoaderFacade.load(context, LocalWishProvider.class);
        Map<Long, Boolean> wishMap = new HashMap<Long, Boolean>();
        Map<Long, Integer> wishCountMap = new HashMap<Long, Integer>();
        for (Movie movie : movieList) {
            if (movie == null) {
                break;
            }
            wishMap.put(movie.getId(), movie.wishst == 1 ? true : false);
            if (movie.wish != 0) {
                wishCountMap.put(movie.getId(), (int) movie.wish);
            }
        }
        localWishProvider.insertOrReplaceWishStatus(wishMap);
        localWishProvider.insertOrReplaceWishCount(wishCountMap);
    }

    @Override
    public boolean isShowWish(Context context, long movieId) {
        LocalWishProvider localWishProvider = ServiceLoaderFacade.load(context, LocalWishProvider.class);

        return localWishProvider.isWished(movieId);
    }

}
