/*
 * Price-cell model whose ext payload holds a point card's display texts and a link, and each
 * getter reads one field through ext.
 */
package com.meituan.android.movie.tradebase.pay.model.model2;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class MoviePricePointCardBean extends MoviePriceCellsBean<MoviePricePointCardBean.MoviePointCardExt> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Each getter returns an empty string when ext is null, but a null field inside a present ext
     * is passed straight through.
     */
    public String getInstruction() {
        return ext != null ? ext.instruction : "";
    }

    public String getSellDesc() {
        return ext != null ? ext.sellDesc : "";
    }

    public String getCodePlaceholderDesc() {
        return ext != null ? ext.codePlaceholderDesc : "";
    }

    public String getInstructionTitle() {
        return ext != null ? ext.instructionTitle : "";
    }

    public String getUrl() {
        return ext != null ? ext.url : "";
    }


    /**
     * Payload type for the inherited ext field, and all its fields are plain strings.
     */
    public static class MoviePointCardExt implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String instruction;
        public String sellDesc;
        public String codePlaceholderDesc;
        public String instructionTitle;
        public String url;
    }
}
