/*
 * Holds the state of a red-envelope bonus float: whether a bonus exists, its code, id, quantity
 * and lucky number, reload and query-count values, and share and popup links. An optional
 * RedEnvelopPop adds colour, icon, image and share-text settings. None of the classes has a
 * constructor, and every field is public with no validation.
 */
package com.meituan.android.movie.tradebase.seatorder.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class RedEnvelopFloat implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String bonusCode;
    public String bonusId;
    public int bonusQuantity;
    public boolean hasBonus;
    public int luckyNum;
    public boolean needReload;
    public String popupImgUrl;
    public int queryCount;
    public String shareUrl;
    /**
     * Null unless filled in, so callers must check it before reading theme colours or share text.
     */
    public RedEnvelopPop themeInfo;

    public static class RedEnvelopPop implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String deviderColor;
        public String leftIcon;
        public String luckShareTitle;
        public String popupImgUrl;
        public String resultBackground;
        public String resultFontColor;
        public String resultImg;
        public String resultTitleColor;
        public String rightIcon;
        public String shareContent;
        public String shareImg;
        public String shareTitle;
    }
}
