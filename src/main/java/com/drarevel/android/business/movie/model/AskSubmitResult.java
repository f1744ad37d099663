package com.drarevel.android.business.movie.model;

/**
 * 提问的时候,服务器需要其返回的东西
 */
public class AskSubmitResult {
    //新纪录的编号
    public long id;
    //所属电影的编号
    public long movieId;
    //当前用户的编号
    public long userId;
    //问题的内容
    public String content;
}
