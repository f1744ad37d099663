/*
 * Holds one reputation item: a score level string and a proportion string.
 */
package com.drarevel.android.data.sharecard.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

public class ReputationItemModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Gson fills scoreLevel from either bookScoreLevel or movieScoreLevel, so one class reads both
     * payload shapes.
     */
    @SerializedName(value = "bookScoreLevel", alternate = {"movieScoreLevel"})
    public String scoreLevel;
    public String proportion;

}
