package com.sankuai.movie.pgcandtrailer.model;

import java.io.Serializable;

/**
 * The author of a comment on a video or trailer.
 */
public class PGCOrTrailerUserModel implements Serializable {
    public long userId;
    public String nick;
    public String avatarUrl;
    public int userLevel;

    public long getUserId() {
        return userId;
    }

    public String getNick() {
        return nick;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public int getUserLevel() {
        return userLevel;
    }
}
