package com.meituan.android.movie.tradebase.show.view;

import android.view.View;

import com.meituan.android.movie.tradebase.selection.ListSelector;

import rx.Observable;

/**
 * Selector and state are pushed in through setters and reported back as change observables.
 */
public interface ShowCellHost<T> {
   boolean isReady();

   void setPosition(int position);

   void setSelector(ListSelector<T> selector);

   boolean isActive();

   void setRatio(float ratio);

   void setState(boolean state);

   View getView();

   Observable<ListSelector<T>> selectorChanges();

   Observable<Boolean> stateChanges();
}
