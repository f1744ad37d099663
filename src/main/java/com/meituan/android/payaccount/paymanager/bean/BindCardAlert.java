/*
 * A plain serializable bean holding a server alert's message and the captions of its left and
 * right buttons, each with a getter and setter.
 */
package com.meituan.android.payaccount.paymanager.bean;

import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * A two-button alert the server sends after the password check (bind a card, or the success notice).
 */
@JsonBean
public class BindCardAlert implements Serializable {
    /**
     * A fixed version id keeps serialized alerts readable as long as the fields stay compatible.
     */
    private static final long serialVersionUID = 1L;
    private String content;
    private String leftContent;
    private String rightContent;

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
}
