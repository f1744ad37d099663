/*
 * Mutable holder for the campaign shown after a card is bound. Each of its four texts has a plain
 * getter and setter with no checks, so any of them may be null until set.
 */
package com.meituan.android.wallet.bankcard.append.bean;

import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * The campaign shown after a card is bound: a text, and two buttons, the right one opening a link.
 */
@JsonBean
public class CampaignInfo implements Serializable {
    /**
     * A fixed serial id keeps serialized copies readable after compatible changes to the fields.
     */
    private static final long serialVersionUID = 1L;
    private String content;
    private String leftContent;
    private String rightContent;
    private String rightUrl;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLeftContent() {
        return leftContent;
    }

    public void setLeftContent(String leftContent) {
        this.leftContent = leftContent;
    }

    public String getRightContent() {
        return rightContent;
    }

    public void setRightContent(String rightContent) {
        this.rightContent = rightContent;
    }

    public String getRightUrl() {
        return rightUrl;
    }

    public void setRightUrl(String rightUrl) {
        this.rightUrl = rightUrl;
    }
}
