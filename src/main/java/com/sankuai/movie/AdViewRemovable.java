package com.sankuai.movie;

/**
 * A page that shows an ad banner and can take it out again, for example when no ad content came.
 */
public interface AdViewRemovable {
    void removeAdView();
}
