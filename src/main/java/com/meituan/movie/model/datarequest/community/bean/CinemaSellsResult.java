/*
 * Holds a titled list of CinemaSells parsed by Gson; the JSON key "deals" fills CinemaSellList,
 * and the two getters return the fields as stored.
 */
package com.meituan.movie.model.datarequest.community.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class CinemaSellsResult {
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("title")
    public String title;
    @SerializedName("deals")
    public List<CinemaSells> CinemaSellList;

    public String getTitle() {
        return title;
    }

    public List<CinemaSells> getCinemaSellList() {
        return CinemaSellList;
    }
}
