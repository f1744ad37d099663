/*
 * Holds the reply to an answer submission. The repository reads its movie, question and answer ids
 * to post a sync event.
 */
package com.drarevel.android.data.qanswer.model;

import com.meituan.robust.ChangeQuickRedirect;

public class AnswerSubmitResult {

    public static ChangeQuickRedirect changeQuickRedirect;
    public long id;
    public long questionId;
    public long movieId;
    public long userId;
    public String content;
}
