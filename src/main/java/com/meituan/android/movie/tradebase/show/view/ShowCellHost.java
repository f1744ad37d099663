/*
 * Contract for a host of a selectable cell over items of type T: callers push data and display
 * state in, and data and selection changes come back as RxJava Observables.
 */
package com.meituan.android.movie.tradebase.show.view;

import android.view.View;

import com.meituan.android.movie.tradebase.selection.ListSelector;

import rx.Observable;

public interface ShowCellHost<T> {
   boolean isReady();

   void setCount(int count);

   void setData(ListSelector<T> selector);

   boolean isVisibleNow();

   void setRatio(float ratio);

   void setChecked(boolean checked);

   View getContentView();

   Observable<ListSelector<T>> observeData();

   Observable<Boolean> observeSelected();
}
