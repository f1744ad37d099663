/*
 * Ad slot data: a display flag, icon and content texts, a skip URL, and list-view icon and data
 * content strings.
 */
package com.meituan.movie.model.datarequest.movie.bean;

import com.meituan.robust.ChangeQuickRedirect;

public class CommonAdBean {
    public static ChangeQuickRedirect changeQuickRedirect;

    public boolean display;
    public String icon;
    public String content;
    public String skipUrl;
    public String listInfoIcon;
    public String dataContent;
}
