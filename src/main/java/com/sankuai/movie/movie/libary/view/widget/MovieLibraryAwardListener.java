/*
 * Callbacks for an award-winning film: a click on it, an action on it, and a request to build an
 * error view.
 */
package com.sankuai.movie.movie.libary.view.widget;

import com.meituan.movie.model.datarequest.movie.libary.MovieLibaryAwardWinningFilm;

public abstract interface MovieLibraryAwardListener
{
  public abstract void onAwardFilmClick(MovieLibaryAwardWinningFilm paramMovieLibaryAwardWinningFilm);

  public abstract void onAwardFilmAction(MovieLibaryAwardWinningFilm paramMovieLibaryAwardWinningFilm);

  public abstract void createErrorView();
}
