/*
 * Callback that receives the Movie a user selected.
 */
package com.sankuai.movie.movie.libary.view.widget;

import com.drarevel.android.common.model.Movie;

public abstract interface MovieSelectListener
{
  public abstract void onMovieSelected(Movie paramMovie);
}
