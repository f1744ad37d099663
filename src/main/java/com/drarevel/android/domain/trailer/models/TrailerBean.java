/*
 * Plain data holder for one entry with an id, video and image URLs, video size, counts, score,
 * publish time, movie name and a detail URL. @Keep stops shrinking from removing or renaming its
 * fields.
 */
package com.drarevel.android.domain.trailer.models;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;

@Keep
public class TrailerBean {
    public static ChangeQuickRedirect changeQuickRedirect;

    public long id;
    public String url;
    public String img;
    public long videoSize;
    public int type;
    public String tl;
    public int tm;
    public double score;
    public int wish;
    public long count;
    public int comment;
    public String pubTime;
    public String movieName;
    public int showSt;

    public String detailUrl;

}
