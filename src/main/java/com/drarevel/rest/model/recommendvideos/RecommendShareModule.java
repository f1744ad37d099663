/*
 * Share payload for a recommended movie card: text content, image, title and target URL.
 */
package com.drarevel.rest.model.recommendvideos;

import com.meituan.robust.ChangeQuickRedirect;

public class RecommendShareModule {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String content;
    public String img;
    public String title;
    public String url;
}
