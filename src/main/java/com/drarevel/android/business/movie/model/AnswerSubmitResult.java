package com.drarevel.android.business.movie.model;

/**
 * 回复具体ask的时候,服务器需要其返回的东西
 */
public class AnswerSubmitResult {
    //新纪录的编号
    public long id;
    //所属问题的编号
    public long questionId;
    //所属电影的编号
    public long movieId;
    //当前用户的编号
    public long userId;
    //回复的内容
    public String content;
}
