/*
 * Queue screen settings mapped by Gson from main_text, sleep_interval and button_text, and
 * Serializable so they travel as the activity's fluid intent extra.
 */
package com.drarevel.fluid.core;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class FluidParams implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("main_text")
    public String[] messages;
    @SerializedName("sleep_interval")
    public int sleep;
    @SerializedName("button_text")
    public String buttonText;
}
