/*
 * One episode of a series: title, episode number, URL, name, intro text and a long id.
 */
package com.meituan.movie.model.datarequest.movie.bean;

import com.meituan.robust.ChangeQuickRedirect;

public class Episodes {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String title;
    public int episode;
    public String url;
    public String name;
    public String intro;
    public long id;
}
