/*
 * Binds each wished Movie to the same user_rate_movie_item layout that the rating list uses, but
 * sets only the poster and the title. The score and action views keep whatever the layout defines
 * for them. The poster goes through an ImageLoader looked up once from ServiceLoaderFacade,
 * resized to 57 by 80 with a gray placeholder. A row tap builds the movie intent from the id, the
 * name and the getEnm value.
 */
package com.sankuai.movie.mine.mine;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.drarevel.android.common.model.Movie;
import com.drarevel.android.common.view.recyclerview.adapter.HeaderFooterAdapter;
import com.drarevel.android.common.view.recyclerview.adapter.RecyclerViewHolder;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.MovieIntents;
import com.sankuai.movie.R;

/**
 * Rows of a user's wished movies: poster and name; a tap opens the movie.
 */
public class WishMovieAdapter extends HeaderFooterAdapter<Movie> {
    private final long userId;
    private final ImageLoader imageLoader;

    public WishMovieAdapter(Context context, long userId) {
        super(context);
        this.userId = userId;
        // One loader per adapter, reused for every row.
        this.imageLoader = ServiceLoaderFacade.load(context, ImageLoader.class);
    }

    @Override
    public View createDataItemView(ViewGroup parent, int viewType) {
        return mInflater.inflate(R.layout.user_rate_movie_item, parent, false);
    }

    @Override
    public void bindDataItem(RecyclerViewHolder holder, int position) {
        final Movie movie = getItem(position);
        // A null item gets no poster, title or click listener in this bind.
        if (movie == null) {
            return;
        }
        imageLoader.loadWithPlaceHolder((ImageView) holder.getView(R.id.image), ImageUrlUtils.getResizedUrl(movie.getImg(), 57, 80), R.drawable.bg_default_cat_gray);
        holder.setText(R.id.title, movie.getNm());
        holder.getItemView().setOnClickListener(v -> mContext.startActivity(MovieIntents.openMovie(movie.getId(), movie.getNm(), movie.getEnm())));
    }

    /**
     * Drops the shown rows before the list reloads.
     */
    public void resetData() {
        clear();
    }
}
