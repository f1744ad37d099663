/*
 * Each item view is built in code rather than inflated, and each bind fills it with one Movie's
 * poster, name and wish count. A tap also records the item's position, and a later
 * refreshPendingItem call redraws only that position. upcomingAds is never read here.
 */
package com.sankuai.movie.main;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.adx.bean.UpCommingAd;
import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.common.model.Movie;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.utils.MovieIntents;
import com.sankuai.movie.base.recycler.DrarevelViewHolder;
import com.sankuai.movie.base.recycler.ViewHolderAdapter;

import java.util.List;

/**
 * The horizontal row of most expected movies: poster, name and wish count per movie. A tap opens
 * the movie's detail page and sends the click event named by bid.
 */
public class ExpectMovieAdapter extends ViewHolderAdapter<Movie> {
    /**
     * These ids are set on the child views in createItemView so that bindItemView can find the
     * same views again through the holder.
     */
    private static final int POSTER_ID = 1;
    private static final int NAME_ID = 2;
    private static final int WISH_ID = 3;

    public List<UpCommingAd> upcomingAds;
    public String bid;
    /**
     * Position of the last movie opened from this row, or -1 when there is none.
     */
    public int clickedPosition = -1;

    public ExpectMovieAdapter(Context context, String bid) {
        super(context);
        this.bid = bid;
    }

    @Override
    public View createItemView(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout item = new LinearLayout(context);
        item.setOrientation(LinearLayout.VERTICAL);
        item.setGravity(Gravity.CENTER_HORIZONTAL);
        // The item is 90 dp wide, 10 dp more than the 80 x 112 dp poster. At density 3, that gives
        // a 270 px item and a 240 x 336 px poster.
        item.setLayoutParams(new RecyclerView.LayoutParams((int) (90 * density), ViewGroup.LayoutParams.WRAP_CONTENT));
        ImageView poster = new ImageView(context);
        poster.setId(POSTER_ID);
        poster.setScaleType(ImageView.ScaleType.CENTER_CROP);
        item.addView(poster, new LinearLayout.LayoutParams((int) (80 * density), (int) (112 * density)));
        TextView name = new TextView(context);
        name.setId(NAME_ID);
        name.setSingleLine(true);
        item.addView(name);
        TextView wish = new TextView(context);
        wish.setId(WISH_ID);
        item.addView(wish);
        return item;
    }

    @Override
    public void bindItemView(DrarevelViewHolder holder, int position) {
        Movie movie = getItem(position);
        if (movie == null) {
            // A null item returns before anything in the view is changed.
            return;
        }
        if (imageLoader != null) {
            // 160 x 224 keeps the poster's 5:7 ratio at twice its dp size.
            imageLoader.load((ImageView) holder.findView(POSTER_ID), ImageUrlUtils.getResizedUrl(movie.getImg(), 160, 224));
        }
        holder.setText(NAME_ID, movie.getNm());
        holder.setText(WISH_ID, String.valueOf(movie.getWishNum()));
        // Views are recycled, so each bind replaces the listener with one that holds this bind's
        // movie and position.
        holder.getItemView().setOnClickListener(v -> onMovieClick(v, movie, position));
    }

    private void onMovieClick(View v, Movie movie, int position) {
        Intent intent = MovieIntents.openMovie(movie.getId(), movie.getNm(), movie.getEnm());
        MovieIntents.startIntentWithCallback(v.getContext(), intent, null);
        // The event sent under bid carries the movie id and the movie's index in the row.
        Analyse.sendViewEvent(v, bid, new Object[]{"movie_id", Long.valueOf(movie.getId()), "index", Integer.valueOf(position)});
        // The position is stored after the detail page is started, so refreshPendingItem can
        // redraw it.
        clickedPosition = position;
    }

    /**
     * Redraws the movie opened last, whose wish state may have changed on its detail page.
     */
    public void refreshPendingItem() {
        // -1 means nothing is pending. The reset after notifying makes a second call do nothing
        // until another tap.
        if (clickedPosition != -1) {
            notifyItemChanged(clickedPosition);
            clickedPosition = -1;
        }
    }
}
