/*
 * Serializable holder for super-VIP display text and a link. getTitle and getProcess return an
 * empty string in place of null, while tag and url are read directly.
 */
package com.drarevel.android.cinema.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class MovieShowSuperVipInfo implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String process;
    public String tag;
    public String title;
    public String url;

    public String getTitle() {
        String title = this.title;
        return title == null ? "" : title;
    }

    public String getProcess() {
        String process = this.process;
        return process == null ? "" : process;
    }
}
