package com.sankuai.ehwebview.view;

/**
 * Makes the pages of the web pager.
 */
public interface PageContract {
    PageViewHolder createPageView();
}
