/*
 * Summary of an article listed under an Entity, with its link, image, counts and created time.
 */
package com.drarevel.rest.model.sns;

import com.meituan.robust.ChangeQuickRedirect;

public class RelatedArticle {

    public static ChangeQuickRedirect changeQuickRedirect;

    public String author;
    public int commentCount;
    public long created;
    public String imageUrl;
    public String title;
    public int type;
    public String url;
    public int viewCount;
}
