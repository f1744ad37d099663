/*
 * Error callback given to the MovieIntents parameter parsers when the activity reads its data URI;
 * on a parse error it shows the exception page.
 */
package com.sankuai.movie.recommend.more;

import com.drarevel.utils.MovieIntents;

public final class ParamLoadListener implements MovieIntents.ParseErrorCallback {

    public final RecommendMoreListActivity activity;

    public ParamLoadListener(RecommendMoreListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError() {
        this.activity.showExceptionPage();
    }
}
