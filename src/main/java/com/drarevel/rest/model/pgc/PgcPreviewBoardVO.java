/*
 * Serializable preview-board entry with an ordering sequence, a title, body content and the route
 * schema opened for reading more.
 */
package com.drarevel.rest.model.pgc;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

/**
 * 预览版评论
 */
public class PgcPreviewBoardVO implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public int sequence;
    public String title;
    public String content; // 具体的内容
    public String schema; // 阅读更多跳转的路由
}
