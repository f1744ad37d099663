package com.meituan.movie.model.dao;

import b.a.a.f;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Properties of entity UserProfileFeed.<br/>
 * Can be used for referencing column names.
*/
public class  UserProfileFeedDao$Properties {

    /**
     * Stays null unless a hot patch is installed.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The first argument equals the column's position in createTable and its offset in readEntity.
     * The last string must match the SQL column name exactly, so change all of them together.
     */
    public static final f Id = new f(0, long.class,  "id" , false, "ID");
    public final static f UserId = new f(1, long.class,  "userId" , false, "USER_ID");
    public final static f Type = new f(2, int.class,  "type" , false, "TYPE");
    public final static f Created = new f(3, long.class,  "created" , false, "CREATED");
    public final static f Score = new f(4, float.class,  "score" , false, "SCORE");
    public final static f CommentId = new f(5, long.class,  "commentId" , false, "COMMENT_ID");
    /**
     * Text is the only entry whose column allows NULL.
     */
    public final static f Text = new f(6, String.class,  "text" , false, "TEXT");
    public final static f UpCount = new f(7, int.class,  "upCount" , false, "UP_COUNT");
    public final static f CommentCount = new f(8, int.class,  "commentCount" , false, "COMMENT_COUNT");
    public final static f TopicId = new f(9, long.class,  "topicId" , false, "TOPIC_ID");
    public final static f Title = new f(10, String.class,  "title" , false, "TITLE");
    public final static f ImageStr = new f(11, String.class,  "imageStr" , false, "IMAGE_STR");
    public final static f TopicTitle = new f(12, String.class,  "topicTitle" , false, "TOPIC_TITLE");
    public final static f NewsCommentId = new f(13, long.class,  "newsCommentId" , false, "NEWS_COMMENT_ID");
    public final static f NewsId = new f(14, long.class,  "newsId" , false, "NEWS_ID");
    public final static f NewsTitle = new f(15, String.class,  "newsTitle" , false, "NEWS_TITLE");
    public final static f ReviewId = new f(16, long.class,  "reviewId" , false, "REVIEW_ID");
    public final static f Offset = new f(17, int.class,  "offset" , false, "OFFSET");
    public final static f VideoStr = new f(18, String.class,  "videoStr" , false, "VIDEO_STR");
    public final static f Url = new f(19, String.class,  "url" , false, "URL");
    /**
     * The boolean entries map to INTEGER columns holding 1 or 0.
     */
    public final static f Pro = new f(20, boolean.class,  "pro" , false, "PRO");
    public final static f SupportComment = new f(21, boolean.class,  "supportComment" , false, "SUPPORT_COMMENT");
    public final static f SupportLike = new f(22, boolean.class,  "supportLike" , false, "SUPPORT_LIKE");
    public final static f JuryLevel = new f(23, int.class,  "juryLevel" , false, "JURY_LEVEL");
    public final static f MovieId = new f(24, long.class,  "movieId" , false, "MOVIE_ID");
}
