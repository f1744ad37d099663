/*
 * Receives the list position of a tag picked in the type, area or time row.
 */
package com.sankuai.movie.movie.libary.view.widget;

public abstract interface IMovieLibraryTagClick
{
  public abstract void onTypeSelected(int paramInt);

  public abstract void onAreaSelected(int paramInt);

  public abstract void onTimeSelected(int paramInt);
}
