/*
 * Turns a reference id and target state into an rx Observable request.
 */
package com.sankuai.movie.approve;

import android.content.Context;

import rx.Observable;

public interface RequestSource {
    Observable fetch(Context context, long refId, boolean isPraise);
}
