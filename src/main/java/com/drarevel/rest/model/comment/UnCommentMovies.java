/*
 * Holds the uncommented count next to the movie list. The count is its own field and is not
 * computed from the list size.
 */
package com.drarevel.rest.model.comment;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

/**
 * 未评论影片列表
 */
public class UnCommentMovies implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int uncomment;
    public List<UnCommentMovie> movies;
}
