/*
 * Holds the title, content, URL and image used when sharing; HotTrailer and HotTrailerRank both
 * use it.
 */
package com.drarevel.rest.model.ranking;

import com.meituan.robust.ChangeQuickRedirect;

public class ShareInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String title;
    public String content;
    public String url;
    public String img;
}
