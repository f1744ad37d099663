/*
 * Gives null-guarded access to a price entry's point-card guide payload, held in the inherited ext
 * field. The payload holds a description, sales text, an instruction with its title, a code
 * placeholder, a link and a colour. Each getter returns an empty string when ext is null, and a
 * present payload passes its field through unchanged, null included.
 */
package com.meituan.android.movie.tradebase.pay.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class MoviePriceGuidePointCard extends MoviePrice<MoviePriceGuidePointCard.MovieGuidePointCardExt> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static class MovieGuidePointCardExt implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String codePlaceholderDesc;
        public String color;
        public String desc;
        public String instruction;
        public String instructionTitle;
        public String sellDesc;
        public String url;
    }

    public String getDesc() {
        return this.ext != null ? this.ext.desc : "";
    }

    public String getInstruction() {
        return this.ext != null ? this.ext.instruction : "";
    }

    public String getSellDesc() {
        return this.ext != null ? this.ext.sellDesc : "";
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
