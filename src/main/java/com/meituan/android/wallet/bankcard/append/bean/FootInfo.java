/*
 * Footer content for the start page: a text, plus an icon value read from the JSON key "footIcon".
 */
package com.meituan.android.wallet.bankcard.append.bean;

import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.android.wallet.annotation.JsonMapping;

import java.io.Serializable;

@JsonBean
public class FootInfo implements Serializable {
    @JsonMapping(key = "footText")
    private String footText;
    /**
     * The key is "footIcon" but the field and its accessors say footUrl; renaming the field does
     * not change which key is read.
     */
    @JsonMapping(key = "footIcon")
    private String footUrl;

    public String getFootText() {
        return footText;
    }

    public void setFootText(String footText) {
        this.footText = footText;
    }

    public String getFootUrl() {
        return footUrl;
    }

    public void setFootUrl(String footUrl) {
        this.footUrl = footUrl;
    }
}
