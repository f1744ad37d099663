/*
 * Serializable holder for a movie board entry: display text, two word fields, a jump link string
 * and the movie's rank.
 */
package com.drarevel.android.data.mc.bean;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class MCMovieBoardVO implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String content;
    public String firstWord;
    public String secondWord;
    public String jumperUrl;
    public int movieRank;

    public MCMovieBoardVO() {
    }
}
