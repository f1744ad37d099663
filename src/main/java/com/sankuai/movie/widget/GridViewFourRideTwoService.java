/*
 * Supplies the cells of a widget grid: the service hands the host a factory bound to the
 * application context, and the factory turns one entry of the inherited movie list into a
 * RemoteViews card. Each card carries its movie and position as a fill-in intent. The host merges
 * that intent into the broadcast template MovieFourRideTwoListWidget sets on gvList, so a tap
 * comes back to that provider as a MOVIE_CARD broadcast. The movie list and the score helpers come
 * from MovieListRemoteViewsFactory. This subclass only sets the display count and draws each cell,
 * loading posters through Glide before returning.
 */
package com.sankuai.movie.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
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

public class GridViewFourRideTwoService extends RemoteViewsService {
    public static ChangeQuickRedirect changeQuickRedirect;

    static final class GridViewFactory extends MovieListRemoteViewsFactory {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Application context handed in by onGetViewFactory; used for the package name, for Glide
         * and for the corner transformation.
         */
        public Context context;

        public GridViewFactory(Context context, Intent intent) {
            Object[] objArr = new Object[]{context, intent};
            ChangeQuickRedirect changeQuickRedirect = GridViewFactory.changeQuickRedirect;
            // When PatchProxy reports a replacement for this constructor, the call goes there and
            // neither field below is set.
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 5538506)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 5538506);
                return;
            }
            this.context = context;
            // displayCount is declared in MovieListRemoteViewsFactory; this grid sets it to 4.
            this.displayCount = 4;
        }

        @Override
        public final RemoteViews getViewAt(int i) {
            Object[] objArr = new Object[]{i};
            ChangeQuickRedirect changeQuickRedirect = GridViewFactory.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 207363)) {
                return (RemoteViews) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 207363);
            }
            RemoteViews remoteViews = new RemoteViews(this.context.getPackageName(), R.layout.movie_widget_four_ride_two_list_item);
            if (!CollectionUtils2.isEmpty(this.movies) && i >= 0 && i < this.movies.size()) {
                Movie movie = this.movies.get(i);
                // A null movie or id 0 is a placeholder. Name and score are hidden,
                // but the click intent is still attached. The widget's onReceive ignores id 0, so
                // tapping it does nothing.
                if (movie == null || movie.getId() == 0) {
                    remoteViews.setViewVisibility(R.id.flMovieNameBg, View.GONE);
                    remoteViews.setViewVisibility(R.id.tvMovieScore, View.GONE);
                    remoteViews.setViewVisibility(R.id.tvMovieName, View.GONE);
                } else {
                    remoteViews.setViewVisibility(R.id.flMovieNameBg, View.VISIBLE);
                    remoteViews.setViewVisibility(R.id.tvMovieName, View.VISIBLE);
                    remoteViews.setViewVisibility(R.id.tvMovieScore, View.VISIBLE);
                    remoteViews.setTextViewText(R.id.tvMovieName, movie.getNm());
                    // Score text and its size both come from inherited helpers. Unit 2 is
                    // TypedValue.COMPLEX_UNIT_SP, so the size is in scaled pixels.
                    remoteViews.setTextViewText(R.id.tvMovieScore, formatScore(movie.getScore()));
                    remoteViews.setTextViewTextSize(R.id.tvMovieScore, 2, scoreTextSize(movie.getScore()));
                }
                // The movie, which may be null, and the index go into the fill-in intent. Its
                // action matches the template's, and the provider's onReceive reads both keys
                // back.
                Bundle bundle = new Bundle();
                bundle.putSerializable("movie_card", movie);
                bundle.putInt("movie_card_index", i);
                Intent intent = new Intent();
                intent.setAction("com.sankuai.movie.action.MOVIE_CARD");
                intent.putExtras(bundle);
                remoteViews.setOnClickFillInIntent(R.id.rlMovieCard, intent);
                // A RemoteViewsFactory may do slow work synchronously in getViewAt, so the
                // blocking get() below waits for the bitmap. Any load or transform failure is
                // printed, and the cell keeps whatever image the layout defines.
                try {
                    RoundCornerTransformation transformation = new RoundCornerTransformation.Builder(this.context).setRadius(DimensionUtils.dpToPx(6.0f)).setCornerType(RoundCornerTransformation.CornerType.ALL).build();
                    // A movie with an image URL loads it resized to 69x97; a null movie or an
                    // empty URL decodes the placeholder drawable instead. Memory and disk caches
                    // are both bypassed, so every bind fetches again, and the bitmap is rounded on
                    // all corners with a 6dp radius.
                    remoteViews.setImageViewBitmap(R.id.ivMovie, Glide.with(this.context).load(movie != null && !TextUtils.isEmpty(movie.getImg()) ? ImageUrlUtils.getResizedUrl(movie.getImg(), 69, 97) : Integer.valueOf(R.drawable.icon_app_widget_movie_bg)).asBitmap().override(Integer.MIN_VALUE, Integer.MIN_VALUE).format(DecodeFormat.PREFER_ARGB_8888).transform(new BitmapTransformation[]{transformation}).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(69, 97).get());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return remoteViews;
        }
    }

    @Override
    public RemoteViewsService.RemoteViewsFactory onGetViewFactory(Intent intent) {
        Object[] objArr = new Object[]{intent};
        ChangeQuickRedirect changeQuickRedirect = GridViewFourRideTwoService.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11190415)) {
            return (RemoteViewsService.RemoteViewsFactory) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11190415);
        }
        return new GridViewFactory(getApplicationContext(), intent);
    }
}
