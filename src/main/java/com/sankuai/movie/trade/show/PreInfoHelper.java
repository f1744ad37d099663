package com.sankuai.movie.trade.show;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.movie.tradebase.model.PreInfo;
import com.meituan.android.movie.tradebase.route.MovieRouter;

/**
 * Opens the page of a show's offer: its button link first, else its own link.
 */
final class PreInfoHelper {
    private PreInfoHelper() {
    }

    static void open(Context context, PreInfo preInfo) {
        String url = !TextUtils.isEmpty(preInfo.btnUrl) ? preInfo.btnUrl : preInfo.preInfoUrl;
        if (!TextUtils.isEmpty(url)) {
            context.startActivity(MovieRouter.webPageIntent2(context, url));
        }
    }
}
