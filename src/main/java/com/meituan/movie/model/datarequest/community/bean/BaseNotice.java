/*
 * Shared int codes for notice types. Values run 0 through 6, then 8 and 9; 7 is not assigned in
 * this interface.
 */
package com.meituan.movie.model.datarequest.community.bean;

public interface BaseNotice {
    int NOTICE_CENTER = 0;
    int SYS_NOTICE = 1;
    int ACTIVE_NOTICE = 2;
    int LIKE = 3;
    int COMMENT_REPLY = 4;
    int FORUM_REPLY = 5;
    int FILM_QUICK_REPORT = 6;
    /**
     * 公共口碑相关消息 type
     */
    int REVIEW = 8;

    int CHAT_MSG = 9;

}
