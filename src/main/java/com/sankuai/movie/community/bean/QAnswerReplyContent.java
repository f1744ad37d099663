/*
 * Public-field data holder pairing an answer id with a movie's id, name and poster, plus question
 * text, channel and type.
 */
package com.sankuai.movie.community.bean;

import com.meituan.robust.ChangeQuickRedirect;

public class QAnswerReplyContent {
    public static ChangeQuickRedirect changeQuickRedirect;
    public long answerId;
    public String channelId;
    public long movieId;
    public String movieNm;
    public String moviePoster;
    public String questionContent;
    public String type;
}
