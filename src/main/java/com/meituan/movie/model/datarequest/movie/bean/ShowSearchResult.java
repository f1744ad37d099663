/*
 * A paged search result that carries a total count and a list of ShowInfo items, which Gson fills
 * from the JSON key "list". As a Pageable it lets pages be merged: size reports how many items are
 * loaded so far, and append folds a later page's items into this one.
 */
package com.meituan.movie.model.datarequest.movie.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.pager.Pageable;

import java.util.List;

public class ShowSearchResult implements Pageable<ShowSearchResult> {
     public static ChangeQuickRedirect changeQuickRedirect;
     /**
      * Count as the server reported it; append never changes it, so it can differ from size().
      */
     public int total;
     @SerializedName("list")
     public List<ShowInfo> data;

     public int getTotal() {
          return this.total;
     }

     public void setTotal(int total) {
          this.total = total;
     }

     public List<ShowInfo> getData() {
          return this.data;
     }

     public void setData(List<ShowInfo> data) {
          this.data = data;
     }

     @Override
     public int size() {
          // When PatchProxy has a patch registered, it answers instead; otherwise a null list
          // counts as 0 items, and one page of 20 gives 20.
          return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2a763d7127e6f3bb1ed1aa6926501ffe", 4611686018427387904L) ? (Integer)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2a763d7127e6f3bb1ed1aa6926501ffe") : (this.data == null ? 0 : this.data.size());
     }

     @Override
     public Pageable<ShowSearchResult> append(Pageable<ShowSearchResult> pageable) {
          if (PatchProxy.isSupport(new Object[]{pageable}, this, changeQuickRedirect, false, "f54389eec81776d637274b7113387d09", 4611686018427387904L)) {
               return (Pageable)PatchProxy.accessDispatch(new Object[]{pageable}, this, changeQuickRedirect, false, "f54389eec81776d637274b7113387d09");
          } else {
               // The first page received adopts the incoming list itself, so later appends add
               // into that same list; an incoming null list is skipped. The argument is cast, so
               // it must be a ShowSearchResult.
               if (this.data == null) {
                    this.data = ((ShowSearchResult)pageable).getData();
               } else if (((ShowSearchResult)pageable).getData() != null) {
                    this.data.addAll(((ShowSearchResult)pageable).getData());
               }

               return this;
          }
     }
}
