package com.sankuai.movie.movie;

import java.util.Map;

/**
 * A page of the movie tabs: told when it is shown or hidden, and naming its analytics page id,
 * page type and parameters.
 */
public interface PageInfoProvider {
    void onPageShown();

    void onPageHidden();

    Map<String, Object> getAnalyticsParams();

    String getPageId();

    int getPageType();
}
