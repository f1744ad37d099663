/*
 * Describes one movie in the list of movies not yet commented on: image, name, id, a commented
 * marker, a description and a time text.
 */
package com.drarevel.rest.model.comment;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

/**
 * 单个影片
 */
public class UnCommentMovie implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String movieImg;
    public String movieName;
    public long movieId;
    public int commented;
    public String desc;
    public String time;
}
