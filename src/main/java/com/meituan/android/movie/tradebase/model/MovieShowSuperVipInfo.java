/*
 * Serializable model with four text fields, whose title and process getters return an empty string
 * in place of null.
 */
package com.meituan.android.movie.tradebase.model;

import java.io.Serializable;

public class MovieShowSuperVipInfo implements Serializable {
    /*超级会员图标 标题*/
    public String title;
    /*超级会员图标 跳转链接*/
    public String url;
    /*超级会员图标 标签*/
    public String tag;
    /*超级会员图标 进度*/
    public String process;

    public String getTitle() {
        return title == null ? "" : title;
    }

    public String getProcess() {
        return process == null ? "" : process;
    }
}
