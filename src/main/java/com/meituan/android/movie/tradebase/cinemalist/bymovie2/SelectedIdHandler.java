/*
 * Feeds each emitted number to setCinemaId on the held view. Casting to Number accepts Integer and
 * Long alike, so 7 becomes 7L; a null value throws when unboxed.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie2;

import com.meituan.android.movie.tradebase.cinemalist.bymovie2.contract.CinemaListView;

import rx.functions.Action1;

public final class SelectedIdHandler implements Action1 {
  public final CinemaListView selector;
  
  public SelectedIdHandler(CinemaListView paramCinemaListView) {
    this.selector = paramCinemaListView;
  }
  
  @Override
  public final void call(Object paramObject) {
    this.selector.setCinemaId(((Number)paramObject).longValue());
  }
}
