/*
 * Serializable holder that pairs one deal's detail with the list of cinemas attached to it, with
 * no behavior beyond its two public fields.
 */
package com.meituan.android.movie.tradebase.deal.bean;

import androidx.annotation.Keep;

import com.meituan.android.movie.tradebase.cinema.MovieCinema;
import com.meituan.android.movie.tradebase.deal.model.MovieDeal;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

@Keep
public class MovieDealDetail implements Serializable {
  public static ChangeQuickRedirect changeQuickRedirect;
  public MovieDeal dealDetail;
  public List<MovieCinema> cinemaInfoList;
}
