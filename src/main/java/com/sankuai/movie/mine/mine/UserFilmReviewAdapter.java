/*
 * Binds MyFilmReview items into list_item_movie_review rows, writing each field straight into its
 * TextView and wiring a click that opens the review through MovieDetailHelper.
 */
package com.sankuai.movie.mine.mine;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarevel.android.common.view.recyclerview.holder.ChainViewHolder;
import com.drarevel.android.common.view.recyclerview.holder.RecyclerAdapter;
import com.drarevel.android.image.service.ImageLoader;
import com.meituan.movie.model.datarequest.community.bean.MyFilmReview;
import com.sankuai.movie.R;
import com.sankuai.movie.movie.moviedetail.MovieDetailHelper;
import com.sankuai.movie.movie.moviedetail.ctrl.RelativeTimeFormatter;

/**
 * Rows of one user's film reviews: the film, the review's title and text, when it was written and
 * its like and reply counts. A tap opens the review.
 */
public class UserFilmReviewAdapter extends RecyclerAdapter<MyFilmReview> {
    private final MovieDetailHelper detailHelper;

    public UserFilmReviewAdapter(Context context, MovieDetailHelper detailHelper, ImageLoader imageLoader, long userId) {
        super(context);
        this.detailHelper = detailHelper;
    }

    @Override
    public View createItemView(ViewGroup parent, int viewType) {
        // The holder is generic, so each bind finds the row's views by id.
        return mInflater.inflate(R.layout.list_item_movie_review, parent, false);
    }

    @Override
    public void bindItemView(ChainViewHolder holder, int position) {
        final MyFilmReview review = getDataItem(position);
        // Every field is set on each bind so no value survives from a recycled row; a review with
        // no movie gets an empty film name.
        View view = holder.itemView;
        ((TextView) view.findViewById(R.id.realtitle)).setText(review.getMovie() != null ? review.getMovie().getName() : "");
        ((TextView) view.findViewById(R.id.tv_title)).setText(review.getTitle());
        ((TextView) view.findViewById(R.id.tv_desc)).setText(review.getText());
        ((TextView) view.findViewById(R.id.date)).setText(RelativeTimeFormatter.getRelativeTime(review.getCreated()));
        ((TextView) view.findViewById(R.id.tv_post_like_num)).setText(String.valueOf(review.getUpCount()));
        ((TextView) view.findViewById(R.id.tv_post_reply)).setText(String.valueOf(review.getCommentCount()));
        // The listener captures this bind's review, so a recycled row opens the item it now shows.
        view.setOnClickListener(v -> this.detailHelper.openFilmReview(mContext, review));
    }
}
