/*
 * Serializable record of a movie's place on a ranking board, with a review split into first and
 * second sentences and a jump URL.
 */
package com.drarevel.rest.model.pgc;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

/**
 * 电影相关评论
 */
public class MovieBoardVO implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public int movieRank;  // 榜单的排名
    public String content; // 精彩点评
    public String firstWord; // 短评的第一句
    public String secondWord;
    public String jumperUrl;
}
