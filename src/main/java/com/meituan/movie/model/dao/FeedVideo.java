/*
 * Bare data holder for one feed video, with public fields and no methods.
 */
package com.meituan.movie.model.dao;

import com.meituan.robust.ChangeQuickRedirect;

public class FeedVideo {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String image;
    public String movieName;
    public String title;
    public String url;
    public long id;
}
