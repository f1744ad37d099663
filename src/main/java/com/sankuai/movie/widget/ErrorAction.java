/*
 * Adapts an RxJava error callback to a widget provider: call casts the incoming object to
 * Throwable and passes it, with the stored provider and context, to
 * BaseAppWidgetProvider.dispatchError.
 */
package com.sankuai.movie.widget;

import android.content.Context;

import rx.functions.Action1;

public final class ErrorAction implements Action1 {
    public final Context context;
    public final BaseAppWidgetProvider provider;

    public ErrorAction(BaseAppWidgetProvider baseAppWidgetProvider, Context context) {
        this.provider = baseAppWidgetProvider;
        this.context = context;
    }

    @Override // rx.functions.Action1
    public final void call(Object th) {
        BaseAppWidgetProvider.dispatchError(this.provider, this.context, (Throwable) th);
    }
}
