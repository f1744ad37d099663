/*
 * A page of Community entries. getData returns the public data list, which stays null until
 * assigned.
 */
package com.drarevel.rest.model.community;

import com.drarevel.android.domain.base.page.PageBase;
import com.meituan.movie.model.dao.Community;

import java.util.List;

public class CommunityListVO extends PageBase<Community> {

    public List<Community> data;

    @Override
    public List<Community> getData() {
        return data;
    }
}
