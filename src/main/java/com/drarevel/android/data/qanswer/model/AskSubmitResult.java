/*
 * Holds the reply to a question submission. Its movieId and id feed the question-added sync event.
 */
package com.drarevel.android.data.qanswer.model;

import com.meituan.robust.ChangeQuickRedirect;

public class AskSubmitResult {
    public static ChangeQuickRedirect changeQuickRedirect;
    public long id;
    public long userId;
    public long movieId;
    public String content;
}
