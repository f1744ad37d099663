/*
 * Provider contract for the "want to see" feature. It records wish data for a movie list and
 * decides from a release time whether the wish control shows. It binds wish data to a movie row in
 * one of two layouts and formats a wish count as text.
 */
package com.meituan.android.movie.tradebase.bridge;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarevel.android.adx.bean.UpCommingAd;
import com.drarevel.android.serviceloader.IProvider;
import com.meituan.android.movie.tradebase.home.view.MovieItem1;
import com.meituan.android.movie.tradebase.home.view.MovieItemWishImageView;
import com.meituan.android.movie.tradebase.model.Movie;
import com.meituan.android.movie.tradebase.model.MovieTBExtraVOModel;
import com.meituan.android.movie.tradebase.view.shadow.ShadowLayoutMY;

import java.util.List;

/**
 * 想看相关业务
 */
public interface MovieWishConfig extends IProvider {
     void insertWishDataByMovieList(Context context,List<Movie> movieList);

     boolean isShowWish(Context context, long movieReleaseMillis);

     void bindWishData(Movie movie, int position, String tag, TextView tvWish,
                      MovieItem1 movieItem, ShadowLayoutMY vg_wish_movie,
                       UpCommingAd upCommingAd, MovieTBExtraVOModel tbExtraVOModel, MovieItemWishImageView ivWishImage);

    /**
     * Alternative to bindWishData that binds into a root View and an ImageView instead of a
     * TextView and shadow layout. The other arguments match.
     */
    void bindWishDataB(Movie movie, int position, String tag, View rl_wish_root,
                      ImageView tv_wish_movie, MovieItem1 movieItem,
                       UpCommingAd upCommingAd, MovieTBExtraVOModel tbExtraVOModel, MovieItemWishImageView ivWishImage);


    CharSequence getWishText(long wish, Context context);
}
