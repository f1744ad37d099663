package com.sankuai.movie.trade.preinfo;

import android.content.Context;
import android.text.TextUtils;

import com.drarevel.utils.MovieIntents;
import com.meituan.android.movie.tradebase.model.PreInfo;

/**
 * Opens the page of a show's offer (its preInfoUrl); an offer without a page opens nothing.
 */
public final class PreInfoNavigator {
    private PreInfoNavigator() {
    }

    public static void open(Context context, PreInfo preInfo) {
        if (preInfo == null || TextUtils.isEmpty(preInfo.preInfoUrl)) {
            return;
        }
        MovieIntents.startIntent(context, MovieIntents.resolveIntent(preInfo.preInfoUrl));
    }
}
