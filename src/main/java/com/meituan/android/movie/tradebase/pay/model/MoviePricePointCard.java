/*
 * Exposes a point-card payload stored in a price entry's inherited ext field: the card number,
 * validity text, instructions, descriptions, a link and a colour. When ext is null, text getters
 * return an empty string and getPointCardNo returns 0. A missing payload therefore looks the same
 * to callers as a card numbered 0.
 */
package com.meituan.android.movie.tradebase.pay.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class MoviePricePointCard extends MoviePrice<MoviePricePointCard.MoviePointCardExt> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static class MoviePointCardExt implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String codePlaceholderDesc;
        public String color;
        public String desc;
        public String instruction;
        public String instructionTitle;
        public long pointCardNo;
        public String pointDesc;
        public String sellDesc;
        public String url;
        /**
         * Kept as text and not parsed; getValidEndDate passes it through unchanged.
         */
        public String validEndDate;
        public String validItemDesc;
    }

    public String getDesc() {
        return this.ext != null ? this.ext.desc : "";
    }

    public long getPointCardNo() {
        if (this.ext != null) {
            return this.ext.pointCardNo;
        }
        return 0L;
    }

    public String getValidEndDate() {
        return this.ext != null ? this.ext.validEndDate : "";
    }

    public String getValidItemDesc() {
        return this.ext != null ? this.ext.validItemDesc : "";
    }

    public String getInstruction() {
        return this.ext != null ? this.ext.instruction : "";
    }

    public String getSellDesc() {
        return this.ext != null ? this.ext.sellDesc : "";
    }

    public String getPointDesc() {
        return this.ext != null ? this.ext.pointDesc : "";
    }

    public String getCodePlaceholderDesc() {
        return this.ext != null ? this.ext.codePlaceholderDesc : "";
    }

    public String getInstructionTitle() {
        return this.ext != null ? this.ext.instructionTitle : "";
    }

    public String getUrl() {
        return this.ext != null ? this.ext.url : "";
    }

    public String getColor() {
        return this.ext != null ? this.ext.color : "";
    }
}
