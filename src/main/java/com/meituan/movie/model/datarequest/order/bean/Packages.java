/*
 * Pairs two price variants of a package read from JSON: the "base" key fills base and the
 * "activity" key fills activity. Both are PackagePriceInfo and stay null when their key is absent.
 */
package com.meituan.movie.model.datarequest.order.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class Packages implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("base")
    public PackagePriceInfo base;

    @SerializedName("activity")
    public PackagePriceInfo activity;

    public PackagePriceInfo getBase() {
        return base;
    }

    public void setBase(PackagePriceInfo base) {
        this.base = base;
    }

    public PackagePriceInfo getActivity() {
        return activity;
    }

    public void setActivity(PackagePriceInfo activity) {
        this.activity = activity;
    }
}
