/*
 * Feeds a Gallery with one ImageView per movie poster. setMovies swaps in a new list and redraws;
 * a null list becomes empty, so getCount never sees null. The image loader service is looked up
 * once, in the constructor. Each poster is loaded through it, and if no loader is found, the views
 * are shown without images.
 */
package com.sankuai.movie.cinema.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.drarevel.android.image.service.ImageLoader;
import com.meituan.movie.model.datarequest.cinema.bean.MovieShowBeanMovie;
import com.sankuai.movie.gallery.library.Gallery;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;

import java.util.ArrayList;
import java.util.List;

/**
 * The posters of a cinema's movies in the show page's gallery, one item a movie.
 */
public class MovieGalleryAdapter extends BaseAdapter {
    private final Context context;
    private final ImageLoader imageLoader;
    private List<MovieShowBeanMovie> movies = new ArrayList<>();

    public MovieGalleryAdapter(Context context, Gallery gallery) {
        this.context = context;
        this.imageLoader = ServiceLoaderFacade.load(context, ImageLoader.class);
    }

    public void setMovies(List<MovieShowBeanMovie> movies) {
        this.movies = movies != null ? movies : new ArrayList<>();
        notifyDataSetChanged();
    }

    public MovieShowBeanMovie getMovie(int position) {
        return this.movies.get(position);
    }

    @Override
    public int getCount() {
        return this.movies.size();
    }

    @Override
    public Object getItem(int position) {
        return getMovie(position);
    }

    @Override
    public long getItemId(int position) {
        // The movie id serves as the item id, so an item id stays tied to its movie rather than to
        // its position.
        return getMovie(position).id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled ImageView is reused; otherwise a new one is made.
        ImageView poster = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(this.context);
        // The Gallery lays out children with its own LayoutParams; each poster fills the gallery's
        // height and takes the width it needs.
        poster.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        poster.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The movie name is set as the content description, since the image itself carries no
        // text.
        poster.setContentDescription(getMovie(position).nm);
        if (this.imageLoader != null) {
            this.imageLoader.load(poster, getMovie(position).img);
        }
        return poster;
    }
}
