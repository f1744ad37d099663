package com.drarevel.android.business.movie.model;

/**
 * 回复具体answer时候,服务器需要其返回的东西
 */
public class AnswerReplyResult {
    //新纪录的编号
    public long id;
    //所属回答的编号
    public long answerId;
    //所属电影的编号
    public long movieId;
    //当前用户的编号
    public long userId;
    //回复的目标编号
    public long refReplyId;
    //回复的内容
    public String content;
}
