package com.sankuai.movie.movie.moviedetail;

/**
 * Posted on the default event bus to turn the reputation block's score area arrow back to its
 * unselected state.
 */
public class ScoreArrowResetEvent {
}
