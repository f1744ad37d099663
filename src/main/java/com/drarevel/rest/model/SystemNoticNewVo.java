/*
 * A page of SystemNoticeNew items. getData returns the public data list as is, which is null until
 * set.
 */
package com.drarevel.rest.model;

import com.drarevel.android.domain.base.page.PageBase;
import com.meituan.movie.model.datarequest.community.bean.SystemNoticeNew;

import java.util.List;

public class SystemNoticNewVo extends PageBase<SystemNoticeNew> {

    public List<SystemNoticeNew> data;

    @Override
    public List<SystemNoticeNew> getData() {
        return data;
    }
}
