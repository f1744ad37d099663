/*
 * Keeps a previous selection as a plain list with a pending delta, and offers a static filter that
 * returns the entries with a positive quantity in their original order.
 */
package com.meituan.android.movie.tradebase.deal.bean;

import com.meituan.android.movie.tradebase.util.ListUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MovieChosenDealsParams2 implements Serializable, Cloneable {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Unlike MovieChosenDealsParams, the previous selection is an ordered list, so duplicate deals
   * may appear as separate items.
   */
  public ArrayList<MovieChosenDealItemParam> previousStateParams;
  public MovieChosenDealItemParam delta;

  public MovieChosenDealsParams2(ArrayList<MovieChosenDealItemParam> previousStateParams, MovieChosenDealItemParam delta) {
    if(PatchProxy.isSupport(new Object[]{previousStateParams, delta}, this, changeQuickRedirect, 11584983)) {
      PatchProxy.accessDispatch(new Object[]{previousStateParams, delta}, this, changeQuickRedirect, 11584983);
      return;
    }
    this.previousStateParams = previousStateParams;
    this.delta = delta;
  }

  /**
   * Returns a new list whose items are the same objects as in dealParams, so editing an item also
   * edits the caller's list.
   */
  public static List<MovieChosenDealItemParam> getRequestDealParams(ArrayList<MovieChosenDealItemParam> dealParams){
    if(PatchProxy.isSupport(new Object[]{dealParams}, null, changeQuickRedirect, 2180098)) {
      return (List)PatchProxy.accessDispatch(new Object[]{dealParams}, null, changeQuickRedirect, 2180098);
    }
    // Any list ListUtils reports as empty yields a fresh empty list.
    if(ListUtils.isListEmpty(dealParams)){
      return new ArrayList<>();
    }

    List<MovieChosenDealItemParam> chosenDealParams = new ArrayList<>(dealParams.size());
    for (int i = 0; i < dealParams.size(); i++) {
      // Items with quantity 0 or below are skipped; the rest keep their original order.
      if(dealParams.get(i).quantity > 0){
        chosenDealParams.add(dealParams.get(i));
      }
    }
    return chosenDealParams;
  }

}
