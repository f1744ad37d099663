/*
 * User data for an order: level and head image, plus two nested groups of texts, with no behavior.
 * One group holds the migrate and hotline benefit strings. The other holds the postfix order text
 * and image and a guide download link and text.
 */
package com.meituan.android.movie.tradebase.seatorder.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class NodeUser implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public int level;//用户等级
    public String headImage;//用户头像
    public Benefit benefit;
    public GroupTransform groupTransform;

    public static class Benefit implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;

        public String migrate;
        public String hotline;
    }

    public static class GroupTransform implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String postFixOrderText;
        public String postFixOrderImg;
        public String guideDownloadLink;
        public String guideDownloadText;
    }
}
