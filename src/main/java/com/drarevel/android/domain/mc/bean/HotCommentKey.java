/*
 * Plain holder for one hot-comment tag plus its type and style constants. TAG_TYPE_HOT and
 * TAG_STYLE_HOT are both 1, so a bare value does not tell which set it came from.
 */
package com.drarevel.android.domain.mc.bean;

public class HotCommentKey {

    public static final int TAG_TYPE_HOT = 1;//热词
    public static final int TAG_TYPE_KEYWORDS = 2;//重点词

    public static final int TAG_STYLE_FIX = 0;//固定样式
    public static final int TAG_STYLE_HOT = 1;//热
    public static final int TAG_STYLE_TOPIC = 2;//话题

    public int type;
    public int tag;
    public String tagName;
    public int movieId;
    public int count;
    public boolean recommend;
    public int tagStyle;


}
