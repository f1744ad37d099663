/*
 * Serializable result of ContentApiPgc.getVideoInfo: flat video fields plus nested MovieModel,
 * CelebrityModel and UserModel objects, each of which stays null unless it is set.
 */
package com.drarevel.android.presentation.pgc.modle;

import java.io.Serializable;

public class PgcVideoData implements Serializable {
    public int videoType;
    public long created;
    public int count;
    public int comment;
    /**
     * isApprove and approve are separate fields, and no code here derives one from the other.
     */
    public boolean isApprove;
    public String img;
    public int showSt;
    public MovieModel movie;
    public CelebrityModel celebrity;
    public String tl;
    public String url;
    public int width;
    public int height;
    public int type;
    public int score;
    public int movieId;
    public long id;
    public int approve;
    public int tm;
    public int wish;

    public String shareUrl;
    public String shareIcon;
    public String shareTitle;
    public String secondTitle;

    public UserModel userModel;
}
