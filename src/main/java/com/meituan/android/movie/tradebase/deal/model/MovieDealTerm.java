/*
 * Serializable holder pairing a title with its content text for a deal term.
 */
package com.meituan.android.movie.tradebase.deal.model;

import java.io.Serializable;

public class MovieDealTerm implements Serializable {

    public String title;
    public String content;

    public MovieDealTerm() {

    }
}
