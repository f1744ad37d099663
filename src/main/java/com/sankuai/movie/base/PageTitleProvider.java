/*
 * Contract for a paged source: a page count and a title for each page index.
 */
package com.sankuai.movie.base;

public interface PageTitleProvider {
    int getCount();

    String getPageTitle(int i);
}
