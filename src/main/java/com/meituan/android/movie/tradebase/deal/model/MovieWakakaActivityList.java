/*
 * Serializable model whose array of entries, each an image plus a jump URL, Gson fills from the
 * annotated JSON key rather than the field name.
 */
package com.meituan.android.movie.tradebase.deal.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MovieWakakaActivityList implements Serializable {

    @SerializedName("orderActivity")
    public MovieWakakaActivity[] activityList;

    public static class MovieWakakaActivity implements Serializable {

        public String image;
        public String jumpUrl;
    }
}
