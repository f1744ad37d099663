/*
 * Page of UserRank items; getData returns userList to PageBase, possibly null.
 */
package com.drarevel.rest.model.idols;

import com.drarevel.android.domain.base.page.PageBase;

import java.util.List;

public class UserRankList extends PageBase<UserRank>{

    public List<UserRank> userList;

    @Override
    public List<UserRank> getData() {
        return userList;
    }
}
