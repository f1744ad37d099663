package com.sankuai.movie.movie;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The movie row of the older lists (layout movie_list_item_with_headline): its holder keeps the
 * views that the list adapters look up once and bind on each row.
 */
public final class MovieListItem {

    public static class ViewHolder {
        public ImageView image;
        public TextView title;
        public TextView smallStress;
        public TextView stress;
        public TextView firstSmall;
        public TextView comment;
        public TextView showings;
        public TextView action;
        public TextView description;
        public View ivTrailerPlay;
        public View flTrailerPlay;
    }
}
