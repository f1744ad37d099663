/*
 * Holds the isUp flag of a post, read by Gson from the key of the same name.
 */
package com.drarevel.rest.model.sns;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

public class PostIsUp {
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("isUp")
    public boolean isUp;
}
