/*
 * One action entry made of plain public fields: title, two icon urls, a jump url, type, tag, guide
 * text, and a topic id with its comment count.
 */
package com.drarevel.rest.model.moviedetail;

import com.meituan.robust.ChangeQuickRedirect;

public class ActionVO {
   public static ChangeQuickRedirect changeQuickRedirect;
    public String title;
    public String newIconUrl;
    public int tag;
    public String iconUrl;
    public String jumpUrl;
    public int type;
    public String guideText;
    public long topicId;
    public long commentCount;

}
