/*
 * A page of ShowInfo items that exposes its Gson-bound list to PageBase through getData.
 */
package com.meituan.movie.model.datarequest.movie.bean;

import com.google.gson.annotations.SerializedName;
import com.drarevel.android.domain.base.page.PageBase;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class MovieSearchShowInfoPageWrap extends PageBase<ShowInfo> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * This list is accepted under either the "data" or the "list" key of the response.
     */
    @SerializedName(alternate = {"list"}, value = "data")
    public List<ShowInfo> data;

    @Override
    public List<ShowInfo> getData() {
        return this.data;
    }
}
