/*
 * Gson-filled page of ActorInfo entries, exposed to the PageBase paging type through getData.
 */
package com.meituan.movie.model.datarequest.movie.bean;

import com.google.gson.annotations.SerializedName;
import com.drarevel.android.domain.base.page.PageBase;
import com.meituan.movie.model.dao.ActorInfo;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class ActorSearchResultPageWrap extends PageBase<ActorInfo> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Bound from the "data" key, or from "list" when a response names it so.
     */
    @SerializedName(alternate = {"list"}, value = "data")
    public List<ActorInfo> data;

    @Override
    public List<ActorInfo> getData() {
        return data;
    }
}
