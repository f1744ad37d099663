/*
 * Serializable audience word-of-mouth summary: a comment text and its count, which is kept as a
 * String rather than a number.
 */
package com.drarevel.rest.model.pgc;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

/**
 * 电影相关观众口碑评论
 */
public class MovieReputationVO implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String content;      // 观众口碑评论
    public String count;        // 口碑数
}
