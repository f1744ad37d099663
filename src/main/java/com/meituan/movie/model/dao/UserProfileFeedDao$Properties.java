/*
 * Column metadata for the user_profile_feed table, with one greenDAO Property constant for each of
 * the 25 columns. The ordinals 0 to 24 follow the same order as the CREATE TABLE statement in
 * UserProfileFeedDao. That order sets the statement bind positions (ordinal + 1) and the cursor
 * offsets (offset + ordinal) the DAO uses. Every constant passes false for the primary-key flag,
 * so the table declares no key column.
 */
package com.meituan.movie.model.dao;

import de.greenrobot.dao.Property;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Properties of entity UserProfileFeed.<br/>
 * Can be used for referencing column names.
*/
public class  UserProfileFeedDao$Properties {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Arguments are ordinal, Java type, entity field name, primary-key flag and SQL column name.
     * Reordering these constants without reordering the DAO's bind and read code would put values
     * into the wrong columns.
     */
    public static final Property Id = new Property(0, long.class,  "id" , false, "ID");
    public final static Property UserId = new Property(1, long.class,  "userId" , false, "USER_ID");
    public final static Property Type = new Property(2, int.class,  "type" , false, "TYPE");
    public final static Property Created = new Property(3, long.class,  "created" , false, "CREATED");
    public final static Property Score = new Property(4, float.class,  "score" , false, "SCORE");
    public final static Property CommentId = new Property(5, long.class,  "commentId" , false, "COMMENT_ID");
    /**
     * Text is the only column created without NOT NULL, so it is the only property whose value may
     * be null in the table.
     */
    public final static Property Text = new Property(6, String.class,  "text" , false, "TEXT");
    public final static Property UpCount = new Property(7, int.class,  "upCount" , false, "UP_COUNT");
    public final static Property CommentCount = new Property(8, int.class,  "commentCount" , false, "COMMENT_COUNT");
    public final static Property TopicId = new Property(9, long.class,  "topicId" , false, "TOPIC_ID");
    public final static Property Title = new Property(10, String.class,  "title" , false, "TITLE");
    public final static Property ImageStr = new Property(11, String.class,  "imageStr" , false, "IMAGE_STR");
    public final static Property TopicTitle = new Property(12, String.class,  "topicTitle" , false, "TOPIC_TITLE");
    public final static Property NewsCommentId = new Property(13, long.class,  "newsCommentId" , false, "NEWS_COMMENT_ID");
    public final static Property NewsId = new Property(14, long.class,  "newsId" , false, "NEWS_ID");
    public final static Property NewsTitle = new Property(15, String.class,  "newsTitle" , false, "NEWS_TITLE");
    public final static Property ReviewId = new Property(16, long.class,  "reviewId" , false, "REVIEW_ID");
    public final static Property Offset = new Property(17, int.class,  "offset" , false, "OFFSET");
    public final static Property VideoStr = new Property(18, String.class,  "videoStr" , false, "VIDEO_STR");
    public final static Property Url = new Property(19, String.class,  "url" , false, "URL");
    /**
     * The three boolean properties are stored as INTEGER columns holding 1 or 0.
     */
    public final static Property Pro = new Property(20, boolean.class,  "pro" , false, "PRO");
    public final static Property SupportComment = new Property(21, boolean.class,  "supportComment" , false, "SUPPORT_COMMENT");
    public final static Property SupportLike = new Property(22, boolean.class,  "supportLike" , false, "SUPPORT_LIKE");
    public final static Property JuryLevel = new Property(23, int.class,  "juryLevel" , false, "JURY_LEVEL");
    public final static Property MovieId = new Property(24, long.class,  "movieId" , false, "MOVIE_ID");
}
