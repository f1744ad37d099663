/*
 * Holds the play data for one video: ids, counts, duration, media URL and size, plus three schema
 * strings (app, h5 and small app) for opening it in different targets.
 */
package com.drarevel.android.domain.repository.onlinemovie.model;

import com.meituan.robust.ChangeQuickRedirect;

public class PlayInfoModel {
    public long id;
    public long movieId;
    public int count;
    public int time;
    public String img;
    public String pubTime;
    public String movieName;
    public int dur;
    public String url;
    public String mark;
    public int type;
    public long videoSize;
    public String appSchema;
    public String h5Schema;
    public String smallAppSchema;

    public static ChangeQuickRedirect changeQuickRedirect;
}
