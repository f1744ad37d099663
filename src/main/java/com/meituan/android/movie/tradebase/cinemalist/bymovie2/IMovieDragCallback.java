/*
 * Provider contract for attaching a drag decision to an AppBarLayout behavior; the Func0 supplies
 * a Boolean each time it is asked.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie2;

import com.google.android.material.appbar.AppBarLayout;
import com.drarevel.android.serviceloader.IProvider;

import rx.functions.Func0;

public interface IMovieDragCallback extends IProvider {

    void setDragCallBack(AppBarLayout.Behavior behavior, Func0<Boolean> dragAction);
}
