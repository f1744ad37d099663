/*
 * A page of SystemNoticeNew items. The messages JSON key maps to data through SerializedName, and
 * getData hands that list to PageBase.
 */
package com.drarevel.rest.model;

import com.google.gson.annotations.SerializedName;
import com.drarevel.android.domain.base.page.PageBase;
import com.meituan.movie.model.datarequest.community.bean.SystemNoticeNew;

import java.util.List;

public class PageMsgCenterVO extends PageBase<SystemNoticeNew> {

    @SerializedName("messages")
    public List<SystemNoticeNew> data;

    @Override
    public List<SystemNoticeNew> getData() {
        return data;
    }
}
