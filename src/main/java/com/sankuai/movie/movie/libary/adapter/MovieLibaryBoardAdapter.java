/*
 * Builds the rows of a board list, recycling any convertView that already is a MovieBoardItemView.
 * Each bind passes the movie along with the current board and the owning fragment.
 */
package com.sankuai.movie.movie.libary.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.drarevel.android.common.model.Movie;
import com.meituan.movie.model.datarequest.movie.bean.FixBoard;
import com.sankuai.movie.base.DrareVelBaseFragment;
import com.sankuai.movie.base.ItemListAdapter;
import com.sankuai.movie.movie.libary.view.MovieBoardItemView;

/**
 * Rows of one library board: each movie bound into a MovieBoardItemView, with the board it
 * belongs to.
 */
public class MovieLibaryBoardAdapter extends ItemListAdapter<Movie> {
    public final DrareVelBaseFragment fragment;
    /**
     * Read on every getView, so rows drawn before setBoard bind with a null board and rows drawn
     * after it get the new board.
     */
    public FixBoard board;

    public MovieLibaryBoardAdapter(Context context, DrareVelBaseFragment fragment) {
        super(context);
        this.fragment = fragment;
    }

    public void setBoard(FixBoard board) {
        this.board = board;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A convertView of any other type is dropped and a new item view is built.
        MovieBoardItemView itemView = convertView instanceof MovieBoardItemView
                ? (MovieBoardItemView) convertView : new MovieBoardItemView(this.context);
        itemView.bindData(getItem(position), this.board, this.fragment);
        return itemView;
    }
}
