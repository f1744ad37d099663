/*
 * A page of Community search results. getData returns the private data list, which has no setter
 * in this class.
 */
package com.drarevel.rest.model.community;

import com.drarevel.android.domain.base.page.PageBase;
import com.meituan.movie.model.dao.Community;

import java.util.List;

public class SearchResult extends PageBase<Community> {
    private List<Community> data;

    @Override
    public List<Community> getData() {
        return this.data;
    }
}
