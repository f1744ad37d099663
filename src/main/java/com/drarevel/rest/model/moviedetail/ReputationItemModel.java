/*
 * One rating distribution entry: a proportion string and a score level.
 */
package com.drarevel.rest.model.moviedetail;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

public class ReputationItemModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String proportion;
    /**
     * Gson writes this field as bookScoreLevel but reads either bookScoreLevel or movieScoreLevel,
     * so both payload shapes fill the same field.
     */
    @SerializedName(alternate = "movieScoreLevel", value = "bookScoreLevel")
    public String scoreLevel;
}
