/*
 * Plain holder for the movie linked from UserShortComment.movie, with each field set directly.
 */
package com.drarevel.android.domain.mc.bean;

public class UserShortCommentRelativeMovie {
    public long id;
    public String name;
    public String src;
    public String img;
    public String cat;
    public float sc;
    public int dur;
}
