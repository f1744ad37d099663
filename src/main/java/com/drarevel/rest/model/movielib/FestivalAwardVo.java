/*
 * Holds a page of FestivalAward items for PageBase, read from JSON under the key awards rather
 * than data.
 */
package com.drarevel.rest.model.movielib;

import com.meituan.movie.model.dao.FestivalAward;
import com.google.gson.annotations.SerializedName;
import com.drarevel.android.domain.base.page.PageBase;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class FestivalAwardVo extends PageBase<FestivalAward> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Gson maps the awards key onto data; without this annotation Gson would look for a data key
     * instead.
     */
    @SerializedName("awards")
    public List<FestivalAward> data;

    @Override
    public List<FestivalAward> getData() {
        return data;
    }
}
