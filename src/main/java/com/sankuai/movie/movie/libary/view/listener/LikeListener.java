package com.sankuai.movie.movie.libary.view.listener;

/**
 * The host of a MovieLibaryLikeView, set through setiLikeView.
 */
public interface LikeListener {
}
