/*
 * One score distribution entry: a proportion string and a score level that Gson reads from either
 * the bookScoreLevel or the movieScoreLevel key.
 */
package com.drarevel.android.data.sharecard.beam;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

public class ReputationItemModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String proportion;
    @SerializedName(alternate = {"movieScoreLevel"}, value = "bookScoreLevel")
    public String scoreLevel;
}
