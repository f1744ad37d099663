/*
 * Four display strings for one VIP entry of a show date: tag, title, url and process. It has no
 * behavior.
 */
package com.meituan.movie.model.datarequest.cinema.bean;

import com.meituan.robust.ChangeQuickRedirect;

public class MovieShowVipInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String tag;
    public String title;
    public String url;
    public String process;
}
