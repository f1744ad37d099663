/*
 * Merges five values into the array that MovieSearchFragment.createResultArray builds, acting as
 * an RxJava Func5. Arguments are cast strictly by position: notification model, rank data, hot-key
 * list, type tabs, then title area. Passing them in another order throws ClassCastException.
 */
package com.sankuai.movie.movie.search;

import com.drarevel.rest.model.ranking.TempNotificationModel;
import com.sankuai.movie.movie.search.model.SearchNewRankData;
import com.sankuai.movie.movie.search.model.SearchTypeTabs;
import com.sankuai.movie.movie.search.model.TitleAreaData;

import java.util.List;

import rx.functions.Func5;

public final class SearchDataCombiner implements Func5 {

    /**
     * Holds no state, so one shared instance can serve every call.
     */
    public static final SearchDataCombiner INSTANCE = new SearchDataCombiner();

    @Override
    public final Object call(Object o1, Object o2, Object o3, Object o4, Object o5) {
        final TempNotificationModel notificationRedirect =
                (TempNotificationModel) o1;
        final SearchNewRankData rankData =
                (SearchNewRankData) o2;
        final List hotKeys = (List) o3;
        final SearchTypeTabs typeTabEntrance =
                (SearchTypeTabs) o4;
        final TitleAreaData searchTitleArea =
                (TitleAreaData) o5;

        return MovieSearchFragment.createResultArray(notificationRedirect,
                rankData,
                hotKeys,
                typeTabEntrance,
                searchTitleArea);
    }

}
