/*
 * Page of push switch items plus a success flag; getData returns only pushSwitchList, so callers
 * read success from its field.
 */
package com.drarevel.rest.model;

import com.drarevel.android.domain.base.page.PageBase;
import com.meituan.movie.model.datarequest.community.bean.PushSwitchItem;

import java.util.List;

public class PushSwitchVo extends PageBase<PushSwitchItem> {
    public boolean success;
    public List<PushSwitchItem> pushSwitchList;

    @Override
    public List<PushSwitchItem> getData() {
        return pushSwitchList;
    }
}
