/*
 * Page of feeds; getData returns the feeds field as the page items.
 */
package com.drarevel.rest.model.community;

import com.drarevel.android.domain.base.page.PageBase;

import java.util.List;

public class FeedListVO extends PageBase<Feed> {
    public List<Feed> feeds;

    @Override
    public List<Feed> getData() {
        return feeds;
    }
}
