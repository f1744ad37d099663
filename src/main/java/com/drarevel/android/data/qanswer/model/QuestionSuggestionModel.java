/*
 * One suggested question: its id, channel id, movie id, text and answer count, held as a long.
 */
package com.drarevel.android.data.qanswer.model;

import com.meituan.robust.ChangeQuickRedirect;

public class QuestionSuggestionModel {

    public static ChangeQuickRedirect changeQuickRedirect;
    public long id;
    public long channelId;
    public long movieId;
    public String content;
    public long answerCnt;

}
