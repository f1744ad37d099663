package com.sankuai.movie.mine.mine;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.meituan.movie.model.datarequest.community.bean.MyFilmReview;
import com.sankuai.movie.R;
import com.sankuai.movie.base.ItemListAdapter;
import com.sankuai.movie.movie.moviedetail.CommentApproveHelper;
import com.sankuai.movie.movie.moviedetail.MovieDetailHelper;
import com.sankuai.movie.movie.moviedetail.ctrl.RelativeTimeFormatter;

/**
 * Rows of the user's long film reviews: the film, the review's title and text, when it was written
 * and its like and reply counts; the like count is bound through the approve helper. A tap opens
 * the review from the fragment's screen.
 */
public class ReviewListAdapter extends ItemListAdapter<MyFilmReview> {
    private final Fragment fragment;
    private final CommentApproveHelper approveHelper;

    public ReviewListAdapter(Fragment fragment, Context context, CommentApproveHelper approveHelper) {
        super(context);
        this.fragment = fragment;
        this.approveHelper = approveHelper;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : this.inflater.inflate(R.layout.list_item_movie_review, parent, false);
        final MyFilmReview review = getItem(position);
        ((TextView) view.findViewById(R.id.realtitle)).setText(review.getMovie() != null ? review.getMovie().getName() : "");
        ((TextView) view.findViewById(R.id.tv_title)).setText(review.getTitle());
        ((TextView) view.findViewById(R.id.tv_desc)).setText(review.getText());
        ((TextView) view.findViewById(R.id.date)).setText(RelativeTimeFormatter.getRelativeTime(review.getCreated()));
        this.approveHelper.updateApproveView(review.getUpCount(), view, false, false);
        ((TextView) view.findViewById(R.id.tv_post_reply)).setText(String.valueOf(review.getCommentCount()));
        view.setOnClickListener(v -> MovieDetailHelper.getInstance().openFilmReview(this.fragment.getActivity(), review));
        return view;
    }
}
