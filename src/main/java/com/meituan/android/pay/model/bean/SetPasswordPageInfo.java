package com.meituan.android.pay.model.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * One page of setting a new pay password: its title and sub-title, and, on the confirm page, the
 * button's text and where the password is submitted.
 */
@JsonBean
public class SetPasswordPageInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    @SerializedName("main_title")
    private String mainTitle;
    @SerializedName("vice_title")
    private String viceTitle;
    @SerializedName("submit_text")
    private String submitText;
    @SerializedName("submit_url")
    private String submitUrl;

    public String getMainTitle() {
        return mainTitle;
    }

    public void setMainTitle(String mainTitle) {
        this.mainTitle = mainTitle;
    }

    public String getViceTitle() {
        return viceTitle;
    }

    public String getSubmitText() {
        return submitText;
    }

    public String getSubmitUrl() {
        return submitUrl;
    }
}
