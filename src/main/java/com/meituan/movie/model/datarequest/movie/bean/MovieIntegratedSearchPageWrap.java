/*
 * Page of integrated search results for the PageBase paging type, with side data: tracking fields,
 * login status, spelling correction type and text, last type, a banner ad and an intent prompt.
 */
package com.meituan.movie.model.datarequest.movie.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.drarevel.android.domain.base.page.PageBase;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

/*
 * 综合搜索的wrap
 * */
public class MovieIntegratedSearchPageWrap extends PageBase<MovieIntegratedResult> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Bound from "data" or from the alternate key "list".
     */
    @SerializedName(alternate = {"list"}, value = "data")
    public List<MovieIntegratedResult> data;
    public BuriedPoint buriedPoint;
    public int loginStatus;
    public int correctionTypeV2;
    public String correctionV2;
    @Expose
    public int lastType;

    public Banner banner;
    public Intent intent;

    @Override
    public List<MovieIntegratedResult> getData() {
        return data;
    }

    public static class BuriedPoint implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String requestStypes;
        public int correctionType;
        public String returnList;
    }

    /**
     * Ad banner: ad, material and position ids, plus an image URL and a jump URL.
     */
    public static class Banner implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;

        public long adId;

        public long materialId;

        public long positionId;

        public String imageUrl;

        public String jumpUrl;

    }

    public static class Intent implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;

        public String sentence;

        public String jumpDesc;

        public String intentUrl;

        public String icon;

        public String intentPrompt;

        public int styleType;
    }
}
