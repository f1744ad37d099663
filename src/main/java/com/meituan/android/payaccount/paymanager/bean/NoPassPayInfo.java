/*
 * A plain serializable bean for the pay manager page's no-password pay entry: a show flag plus
 * three texts, each with a getter and setter.
 */
package com.meituan.android.payaccount.paymanager.bean;

import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * The pay-without-password entry of the pay manager page: whether to show it, its title, content and tip.
 */
@JsonBean
public class NoPassPayInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    private boolean ifShow;
    private String title;
    private String content;
    private String tip;

    /**
     * Named ifShow rather than isIfShow. It returns false until set, because a boolean field
     * defaults to false.
     */
    public boolean ifShow() {
        return ifShow;
    }

    public void setIfShow(boolean ifShow) {
        this.ifShow = ifShow;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }
}
