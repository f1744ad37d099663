/*
 * Share data for a trailer video: a channel code, a title, a content string, an image and a URL,
 * all as public fields.
 */
package com.meituan.movie.model.datarequest.movie.bean;

import com.meituan.robust.ChangeQuickRedirect;

public class TrailerVideoShareInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int channel;
    public String content;
    public String img;
    public String title;
    public String url;
}
