package com.meituan.android.pay.model.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * A pay page's help line (as "can't receive the code") and the dialog it opens.
 */
@JsonBean
public class PageHelp implements Serializable {
    private static final long serialVersionUID = 1L;
    @SerializedName("help_text")
    private String helpText;
    @SerializedName("help_info")
    private HelpInfo helpInfo;

    public String getHelpText() {
        return helpText;
    }

    public HelpInfo getHelpInfo() {
        return helpInfo;
    }
}
