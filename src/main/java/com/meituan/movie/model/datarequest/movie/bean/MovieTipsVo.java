/*
 * Pairs a tips title with a list of TipItem entries, both exposed through plain getters and
 * setters.
 */
package com.meituan.movie.model.datarequest.movie.bean;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class MovieTipsVo {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The list may stay null when the source omits it, because nothing here gives it a default.
     */
    public List<TipItem> tips;
    public String tipsTitle;

    public String getTipsTitle() {
        return this.tipsTitle;
    }

    public void setTipsTitle(String tipsTitle) {
        this.tipsTitle = tipsTitle;
    }

    public List<TipItem> getTips() {
        return this.tips;
    }

    public void setTips(List<TipItem> tips) {
        this.tips = tips;
    }
}
