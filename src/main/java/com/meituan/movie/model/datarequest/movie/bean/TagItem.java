package com.meituan.movie.model.datarequest.movie.bean;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * One entry of a related-content tag of a movie: a related movie, an award, a highlight or a
 * soundtrack. Filled from the server's JSON.
 */
public class TagItem {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String title;
    public String desc;
    public String img;
    public String type;
    public double sc;
    public UGCProvider provider;
    public int wishNum;
    public int wishSt;
    public boolean globalReleased;
    public int musicType;
    public String musicLocation;
    public String url;
    public MovieVideoBean videoTagVO;

    public String getTitle() {
        return this.title;
    }

    public String getDesc() {
        return this.desc;
    }

    public String getImg() {
        return this.img;
    }

    public String getType() {
        return this.type;
    }

    public double getSc() {
        return this.sc;
    }

    public UGCProvider getProvider() {
        return this.provider;
    }

    public int getMusicType() {
        return this.musicType;
    }
}
