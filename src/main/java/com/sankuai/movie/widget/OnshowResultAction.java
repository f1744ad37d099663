/*
 * Adapts an RxJava success callback to a widget provider: call casts the emitted object to
 * OnshowMovieResult and passes it, with the stored provider and context, to
 * BaseAppWidgetProvider.dispatchResult. A non-null value of another type fails with
 * ClassCastException.
 */
package com.sankuai.movie.widget;

import android.content.Context;

import com.drarevel.rest.model.main.OnshowMovieResult;

import rx.functions.Action1;

public final class OnshowResultAction implements Action1 {
    public final Context context;
    public final BaseAppWidgetProvider provider;

    public OnshowResultAction(BaseAppWidgetProvider baseAppWidgetProvider, Context context) {
        this.provider = baseAppWidgetProvider;
        this.context = context;
    }

    @Override // rx.functions.Action1
    public final void call(Object onshowMovieResult) {
        BaseAppWidgetProvider.dispatchResult(this.provider, this.context, (OnshowMovieResult) onshowMovieResult);
    }
}
