package com.sankuai.common.utils;

/**
 * Labels of the long-press menu of a comment, review or feed, by category: 1 someone else's
 * comment, 2 one's own comment or feed, 5 someone else's review, 6 one's own review.
 */
public class MenuOptionUtils {

    public String[] getOptions(int category) {
        switch (category) {
            case 2:
                return new String[]{"删除"};
            case 5:
                return new String[]{"举报", "分享"};
            case 6:
                return new String[]{"删除", "分享"};
            default:
                return new String[]{"举报"};
        }
    }
}
