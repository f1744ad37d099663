/*
 * Binds each rated Movie to a user_rate_movie_item row. The poster is loaded through an
 * ImageLoader that is looked up once from ServiceLoaderFacade, and a row tap builds the movie
 * intent from the id, the name and the getEnm value. The delete button's visibility depends on
 * isOwner and its enabled state on the editable flag, and both are read only while a row is bound.
 * A caller that changes the flag with setEditable therefore needs notifyDataChanged before rows
 * that are already bound show the new state.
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
 * Rows of a user's rated movies: poster, name and score; a tap opens the movie. On the owner's own
 * list, while editing is allowed, the action button asks the fragment to delete the rating.
 */
public class UserMovieRatingAdapter extends HeaderFooterAdapter<Movie> {
    /**
     * Fixed at construction, and read on every bind to decide whether the action button takes any
     * space at all.
     */
    private final boolean isOwner;
    private final UserMovieListRatingFragment fragment;
    private final long userId;
    private final ImageLoader imageLoader;
    /**
     * Starts true and is read only in bindDataItem, so a change shows only on rows bound after it.
     */
    private boolean editable = true;

    public UserMovieRatingAdapter(Context context, boolean isOwner, UserMovieListRatingFragment fragment, long userId) {
        super(context);
        this.isOwner = isOwner;
        this.fragment = fragment;
        this.userId = userId;
        // Looked up once from the context and shared by every row this adapter binds.
        this.imageLoader = ServiceLoaderFacade.load(context, ImageLoader.class);
    }

    @Override
    public View createDataItemView(ViewGroup parent, int viewType) {
        return mInflater.inflate(R.layout.user_rate_movie_item, parent, false);
    }

    @Override
    public void bindDataItem(RecyclerViewHolder holder, int position) {
        final Movie movie = getItem(position);
        // A null item gets no poster, texts or listeners in this bind.
        if (movie == null) {
            return;
        }
        // Requests a 57 by 80 version of the poster URL, and the gray drawable shows until the
        // image arrives.
        imageLoader.loadWithPlaceHolder((ImageView) holder.getView(R.id.image), ImageUrlUtils.getResizedUrl(movie.getImg(), 57, 80), R.drawable.bg_default_cat_gray);
        holder.setText(R.id.title, movie.getNm());
        holder.setText(R.id.score_num, String.valueOf(movie.getScore()));
        holder.getItemView().setOnClickListener(v -> mContext.startActivity(MovieIntents.openMovie(movie.getId(), movie.getNm(), movie.getEnm())));
        holder.setText(R.id.action, R.string.delete);
        // GONE rather than INVISIBLE, so on another user's list the row leaves no gap where the
        // button would be.
        holder.setVisibility(R.id.action, isOwner ? View.VISIBLE : View.GONE);
        holder.getView(R.id.action).setEnabled(editable);
        // The index passed is the one captured at this bind, not one looked up at click time.
        holder.getView(R.id.action).setOnClickListener(v -> fragment.onDeleteClicked(movie, position));
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    /**
     * Public hook so the fragment can force a full rebind, for example after setEditable.
     */
    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    public void removeMovie(Movie movie) {
        remove(movie);
    }

    /**
     * Drops the shown rows before the list reloads.
     */
    public void resetState() {
        clear();
    }
}
