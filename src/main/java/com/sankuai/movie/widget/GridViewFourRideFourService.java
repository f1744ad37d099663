/*
 * Supplies the RemoteViewsFactory behind a collection widget of movie cards. Each row shows a
 * movie's name and score, or hides them for a placeholder entry, attaches a fill-in intent
 * carrying the movie and its position, and loads a rounded poster synchronously. The movie list,
 * displayCount and the score helpers come from MovieListRemoteViewsFactory, which this factory
 * extends.
 */
package com.sankuai.movie.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.drarevel.android.common.model.Movie;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.DimensionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.views.RoundCornerTransformation;
import com.sankuai.movie.R;

public class GridViewFourRideFourService extends RemoteViewsService {

    /**
     * As elsewhere, a PatchProxy match for the method id takes the call and the body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        if (PatchProxy.isSupport(new Object[]{intent}, this, changeQuickRedirect, 11615218)) {
            return (RemoteViewsFactory) PatchProxy.accessDispatch(new Object[]{intent}, this, changeQuickRedirect, 11615218);
        } else {
            // The application context is passed so the factory does not hold the service itself.
            return new MovieCardViewFactory(this.getApplicationContext(), intent);
        }
    }


    final static class MovieCardViewFactory extends MovieListRemoteViewsFactory {

        public static ChangeQuickRedirect changeQuickRedirect;
        public Context context;

        public MovieCardViewFactory(Context context, Intent intent) {
            if (PatchProxy.isSupport(new Object[]{context, intent}, this, changeQuickRedirect, 2390621)) {
                PatchProxy.accessDispatch(new Object[]{context, intent}, this, changeQuickRedirect, 2390621);
            } else {
                this.context = context;
                // Sets the inherited displayCount to 6.
                displayCount = 6;
            }
        }

        @Override
        public final RemoteViews getViewAt(int pos) {
            if (PatchProxy.isSupport(new Object[]{Integer.valueOf(pos)}, this, changeQuickRedirect, 30054)) {
                return (RemoteViews) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(pos)}, this, changeQuickRedirect, 30054);
            }
            // A fresh layout is built on each call; for an empty list or an out-of-range pos it is
            // returned without data.
            RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.movie_widget_four_ride_four_list_item);
            if (!CollectionUtils2.isEmpty(movies) && pos >= 0 && pos < movies.size()) {
                Movie movie = movies.get(pos);
                // A null entry or an id of 0 counts as a placeholder, so only the poster area
                // stays visible.
                if (movie == null || movie.getId() == 0) {
                    //如果是默认元素，则隐藏相关view
                    rv.setViewVisibility(R.id.flMovieNameBg, View.GONE);
                    rv.setViewVisibility(R.id.tvMovieScore, View.GONE);
                    rv.setViewVisibility(R.id.tvMovieName, View.GONE);
                } else {
                    //如果有数据，则显示各个view
                    rv.setViewVisibility(R.id.flMovieNameBg, View.VISIBLE);
                    rv.setViewVisibility(R.id.tvMovieName, View.VISIBLE);
                    rv.setViewVisibility(R.id.tvMovieScore, View.VISIBLE);
                    rv.setTextViewText(R.id.tvMovieName, movie.getNm());
                    rv.setTextViewText(R.id.tvMovieScore, formatScore(movie.getScore()));
                    // formatScore and scoreTextSize are inherited; the returned size is applied in
                    // sp.
                    rv.setTextViewTextSize(R.id.tvMovieScore, TypedValue.COMPLEX_UNIT_SP, scoreTextSize(movie.getScore()));
                }

                Bundle extras = new Bundle();
                // The movie is put in even when it is null, so a click on a placeholder carries a
                // null movie_card.
                extras.putSerializable("movie_card", movie);
                extras.putInt("movie_card_index", pos);
                Intent fillInIntent = new Intent();
                String action = "com.sankuai.movie.action.MOVIE_CARD";
                fillInIntent.setAction(action);
                fillInIntent.putExtras(extras);
                // Clicks on rlMovieCard use this intent as the per-row fill-in.
                rv.setOnClickFillInIntent(R.id.rlMovieCard, fillInIntent);
                // 同步加载海报，没有海报时使用默认图
                try {
                    final RoundCornerTransformation transformation = new RoundCornerTransformation.Builder(context).setRadius(DimensionUtils.dpToPx(6.0f)).setCornerType(RoundCornerTransformation.CornerType.ALL).build();
                    // get() blocks getViewAt until decoding ends; the URL is resized to 91 by 128
                    // to match into(91, 128), and the bundled drawable is used when no image URL
                    // exists.
                    Bitmap bitmap = Glide.with(context)
                            .load(movie != null && !TextUtils.isEmpty(movie.getImg())
                                    ? ImageUrlUtils.getResizedUrl(movie.getImg(), 91, 128)
                                    : Integer.valueOf(R.drawable.icon_app_widget_movie_bg))
                            .asBitmap()
                            .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                            .format(DecodeFormat.PREFER_ARGB_8888)
                            .transform(new BitmapTransformation[]{transformation})
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(91, 128).get();
                    rv.setImageViewBitmap(R.id.ivMovie, bitmap);
                } catch (Exception e) {
                    // Any load failure is printed and swallowed, so the row is still returned with
                    // ivMovie as the layout defines it.
                    e.printStackTrace();
                }
            }
            return rv;
        }

    }

}
