/*
 * Stateless shared Func1 that maps each View to the click observable from RxViews.clicks, turning
 * a stream of views into streams of their clicks.
 */
package com.meituan.android.movie.tradebase.show.view;

import android.view.View;

import com.meituan.android.movie.tradebase.common.RxViews;

import rx.functions.Func1;

public final class ViewToHelperFunc implements Func1 {

    public static final ViewToHelperFunc INSTANCE = new ViewToHelperFunc();

    @Override
    public Object call(Object view) {
        return RxViews.clicks((View) view);
    }
}
