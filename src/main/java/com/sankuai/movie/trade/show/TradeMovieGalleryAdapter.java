/*
 * Adapts a list of movies to poster ImageViews for the custom Gallery. setMovies and
 * setSelectedPosition each store their value and redraw every item. getView marks the item at the
 * selected position as selected. It also loads the movie's image through the ImageLoader from the
 * service loader, when one was found.
 */
package com.sankuai.movie.trade.show;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.android.movie.tradebase.model.Movie;
import com.sankuai.movie.gallery.library.Gallery;

import java.util.ArrayList;
import java.util.List;

/**
 * The posters of a cinema's movies in the trade show page's gallery, one item a movie; the
 * selected movie's poster is marked selected.
 */
public class TradeMovieGalleryAdapter extends BaseAdapter {
    private final Context context;
    private final ImageLoader imageLoader;
    private List<Movie> movies = new ArrayList<>();
    /**
     * Index into movies, starting at 0. It is not checked against the list size, so an
     * out-of-range value simply leaves no item selected.
     */
    private int selectedPosition;

    public TradeMovieGalleryAdapter(Context context) {
        this.context = context;
        this.imageLoader = ServiceLoaderFacade.load(context, ImageLoader.class);
    }

    public void setMovies(List<Movie> movies) {
        // A null list becomes an empty one, so getCount and getItem never see null.
        this.movies = movies != null ? movies : new ArrayList<>();
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.movies.size();
    }

    @Override
    public Movie getItem(int position) {
        return this.movies.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The movie's own id serves as the item id.
        return getItem(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Any recycled ImageView is reused. Layout, scale, description and selected state are set
        // again on each bind, so nothing carries over from its previous movie.
        ImageView poster = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(this.context);
        poster.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        poster.setScaleType(ImageView.ScaleType.CENTER_CROP);
        poster.setContentDescription(getItem(position).getName());
        poster.setSelected(position == this.selectedPosition);
        // With no image loader the posters stay without an image.
        if (this.imageLoader != null) {
            this.imageLoader.load(poster, getItem(position).getImg());
        }
        return poster;
    }
}
