/*
 * Holds three public string fields named for a GIF image, a selection image and a voice URL.
 */
package com.meituan.movie.model.datarequest.cinema.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.JsonBean;

@JsonBean
public class SelectImageBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String gifImageUrl;
    public String selectImageUrl;
    public String voiceUrl;
}
