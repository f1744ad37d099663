/*
 * Turns each MovieAskAndAnswer item into a full-width MovieAskAndAnswerView, and the card renders
 * the item itself, so binding takes a single call per row.
 */
package com.drarevel.android.business.movie.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.drarevel.android.business.movie.model.MovieAskAndAnswer;
import com.drarevel.android.business.movie.view.MovieAskAndAnswerView;
import com.drarevel.android.common.view.recyclerview.holder.ChainViewHolder;
import com.drarevel.android.common.view.recyclerview.holder.RecyclerAdapter;

/**
 * The questions of one movie, each shown as a card with its first answer.
 */
public class MovieAskAdapter extends RecyclerAdapter<MovieAskAndAnswer> {
    /**
     * Set once at construction and read by nothing in this class.
     */
    public final long movieId;

    public MovieAskAdapter(Context context, long movieId) {
        super(context);
        this.movieId = movieId;
    }

    @Override
    public View createItemView(ViewGroup parent, int viewType) {
        MovieAskAndAnswerView view = new MovieAskAndAnswerView(parent.getContext());
        // The card spans the list's width and wraps its content height.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public void bindItemView(ChainViewHolder holder, int position) {
        ((MovieAskAndAnswerView) holder.itemView).bind(getItem(position));
    }
}
